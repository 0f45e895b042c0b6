package com.tormerel.geom;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.PointColl;

import java.util.ArrayList;
import java.util.List;

/**
 * Container class which handles several {@link IPointColl} of all supported types
 */
public class PartCollMixed
{
  /** All appearing {@link ICoordinate}'s in one collection */
  private List<ICoordinate<Double>> pointColl;

  private final List<IPointColl> partsColl;

  /**
   * Initialize a mixed collection of {@link IPointColl} geometries
   */
  public PartCollMixed( final List<IPointColl> partsColl )
  {
    // Merged points are computed once here. The parts list is then copied, so later changes to the
    // caller's list do not reach getPartsColl.
    this.pointColl = PointColl.getMergedPoints( partsColl );
    this.partsColl = new ArrayList<>( partsColl );
  }

  /**
   * @return All points in a homogenous collection
   */
  public List<ICoordinate<Double>> getPointColl()
  {
    return pointColl;
  }

  /**
   * Get all parts of this collection
   */
  public List<IPointColl> getPartsColl()
  {
    return partsColl;
  }

  /**
   * Returns a list of all paths of all geometries in this collection. Maybe you have to handle {@link PartCollMixed#getPointColl()} for
   * point geometries
   */
  public List<List<ICoordinate<Double>>> getPaths()
  {
    // Part boundaries are lost: the result concatenates each part's paths in list order.
    final List<List<ICoordinate<Double>>> result = new ArrayList<>( partsColl.size() );

    for( final IPointColl geom : getPartsColl() )
    {
      result.addAll( geom.getPaths() );
    }

    return result;
  }
}
