/*
 * Holds a single polygon whose outer ring is stored in exterior orientation, with hole rings
 * stored in the opposite orientation. correctDirection fixes the outer ring before the superclass
 * gets it, and createHole turns a hole ring the other way when needed. Holes are kept in their own
 * list, apart from the inherited point collection.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

public class PointCollPolygonSPWithHoles extends PointCollPolygonSP{

  /**
   * The list starts empty. The two-argument constructor leaves it empty, and setHoles replaces it
   * with the caller's list without copying.
   */
  private List<PointCollPolygonSP> holes = new ArrayList<>();

  /**
   * The order of coordinates does not matter.
   * The rings are corrected, so the direction isn't important.
   */
  public PointCollPolygonSPWithHoles(List<ICoordinate<Double>> pointColl, IPointCollPolygon holePolygon, ISpatialReference
      spatialReference) {
    super(correctDirection(pointColl, spatialReference), spatialReference);
    // Only the coordinates of holePolygon are used; its own spatial reference is replaced by the
    // given one.
    PointCollPolygonSP hole = createHole(holePolygon.getPointColl(), spatialReference);
    holes.add(hole);
  }

  public PointCollPolygonSPWithHoles(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    super(correctDirection(pointColl, spatialReference), spatialReference);
  }

  public static List<ICoordinate<Double>> correctDirection(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    // The temporary polygon is built only to test orientation. An exterior list is returned
    // unchanged, and any other list is returned as a reversed copy.
    PointCollPolygonSP polygonSP = new PointCollPolygonSP(pointColl, spatialReference);
    if (polygonSP.isExterior()) {
      return pointColl;
    } else {
      return PointCollPolygon.reverse(polygonSP).getPointColl();
    }
  }

  public static PointCollPolygonSP createHole(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    PointCollPolygonSP polygonSP = new PointCollPolygonSP(pointColl, spatialReference);
    if (polygonSP.isExterior()) {
      // Reversing a single-part polygon goes through PointCollPolygon.singlepart, which returns a
      // PointCollPolygonSP, so the cast matches.
      return (PointCollPolygonSP)PointCollPolygon.reverse(polygonSP);
    } else {
      return polygonSP;
    }
  }

  public List<PointCollPolygonSP> getHoles() {
    return holes;
  }

  public void setHoles(List<PointCollPolygonSP> holes) {
    this.holes = holes;
  }
}
