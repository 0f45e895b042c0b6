/*
 * Represents one polygon ring and answers questions about it. Point-in-polygon checks go through
 * one checker shared by every instance. Closing appends the first point when the ring does not
 * already end on it, and getPaths and createClosedOutline both work on the closed ring. The
 * self-intersection test compares every pair of edges, and the last edge wraps from the last point
 * back to the first.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.algorithm.pointinpolygon.IPointInPolygonCheck;
import com.tormerel.geom.algorithm.pointinpolygon.PointInPolygonCheckRosettaCodeOrg;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.matrix.SpatialReferenceTransformed;

import java.util.Collections;
import java.util.List;

public class PointCollPolygonSP extends APointCollPolygon<PointCollPolygonSP> implements IPartCollSingle<PointCollPolygonSP> {

  private static final IPointInPolygonCheck POINT_IN_POLYGON_CHECK = new PointInPolygonCheckRosettaCodeOrg();

  public PointCollPolygonSP(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    super(pointColl, spatialReference);
  }

  @Override
  public EDimension getDimension() {
    return EDimension.TWO_DIMENSION;
  }

  @Override
  public PointCollPolygonSP createClosedPolygon() {
    // An empty or already closed ring returns this same instance. Only an open ring gets a new
    // polygon with its first node appended.
    PointCollPolygonSP result = this;
    if (getPointColl().isEmpty()) {
      return result;
    }
    if (!getFirstNode().equals(getLastNode())) {
      result = new PointCollPolygonSP(getPointColl(), getSpatialReference());
      result.getPointColl().add(getFirstNode());
    }
    return result;
  }

  @Override
  public PointCollPolygonSP transform(IMatrixTransform transform) {
    return new PointCollPolygonSP(Coordinates.transform(getPointColl(), transform), SpatialReferenceTransformed.INSTANCE);
  }

  public PointCollPolyLineSP createClosedOutline() {
    // The outline is the closed ring as a polyline with this polygon's spatial reference.
    return new PointCollPolyLineSP(createClosedPolygon().getPointColl(), getSpatialReference());
  }

  @Override
  public boolean isSelfIntersecting() {
    List<ICoordinate<Double>> pointColl = getPointColl();
    // Every edge is checked against each later edge. The modulo index makes the last edge run from
    // the last point back to the first.
    for (int a = 0; a < pointColl.size(); a++) {
      ICoordinate<Double> pAA = pointColl.get((a + 0) % pointColl.size());
      ICoordinate<Double> pAB = pointColl.get((a + 1) % pointColl.size());
      for (int b = a + 1; b < pointColl.size(); b++) {
        ICoordinate<Double> pBA = pointColl.get((b + 0) % pointColl.size());
        ICoordinate<Double> pBB = pointColl.get((b + 1) % pointColl.size());
        double x1 = pAA.getX();
        double x2 = pAB.getX();
        double x3 = pBA.getX();
        double x4 = pBB.getX();
        double y1 = pAA.getY();
        double y2 = pAB.getY();
        double y3 = pBA.getY();
        double y4 = pBB.getY();
        // ua and ub give the position of the crossing point of the two infinite lines along edge A
        // and along edge B. Parallel or degenerate pairs give a zero denominator and an infinite
        // or NaN ratio, and such pairs never pass the test below.
        double ua = ((x4 - x3) * (y1 - y3) - (y4 - y3) * (x1 - x3)) / ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1));
        double ub = ((x2 - x1) * (y1 - y3) - (y2 - y1) * (x1 - x3)) / ((y4 - y3) * (x2 - x1) - (x4 - x3) * (y2 - y1));
        // The strict bounds leave out edges that only meet at endpoints. Neighbouring edges 0-1
        // and 1-2 give ua = 1 and ub = 0, so they are not counted.
        if (ua > 0 && ua < 1 && ub > 0 && ub < 1) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean contains(ICoordinate<Double> coord) {
    return POINT_IN_POLYGON_CHECK.isInside(coord, this);
  }

  @Override
  public PointCollPolygonSP getPart() {
    return this;
  }

  @Override
  public List<List<ICoordinate<Double>>> getPaths() {
    return Collections.singletonList(getSinglePath());
  }

  protected List<ICoordinate<Double>> getSinglePath() {
    // Paths always come out closed, even when the stored ring is open.
    return createClosedPolygon().getPointColl();
  }

  @Override
  public String toString() {
    StringBuilder tsb = new StringBuilder();
    tsb.append(super.toString());
    tsb.append(",");
    // The envelope is appended to the superclass text.
    tsb.append("envelope=" + super.getEnvelope());
    return tsb.toString();
  }
}
