/*
 * Represents one polyline as an ordered list of coordinates and derives new geometries from it
 * without changing it. The label point is the XY midpoint: getMidpoint walks the segments, adding
 * up their lengths until half the total falls inside a segment, and then calculateCoord
 * interpolates along that segment. Densifying splits each original segment into equal pieces no
 * longer than a length chosen from a target and a maximum count.
 * densifiedCopyWithoutZeroLengthSegments first removes repeated neighbouring points and returns
 * null when fewer than two distinct points remain.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.algorithm.PointToPointDistance;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.coordinate.IVector;
import com.tormerel.geom.coordinate.Vector;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.matrix.SpatialReferenceTransformed;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class PointCollPolyLineSP extends APointCollPolyLine<PointCollPolyLineSP> implements IPartCollSingle<PointCollPolyLineSP> {

  PointCollPolyLineSP(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    super(pointColl, spatialReference);
  }

  @Override
  public EDimension getDimension() {
    return EDimension.ONE_DIMENSION;
  }

  /**
   * Returns the midpoint of this linestring.
   */
  @Override
  public ICoordinate<Double> getLabelpoint() {
    return getMidpoint();
  }

  @Override
  public PointCollPolyLineSP transform(IMatrixTransform transform) {
    // The copy gets SpatialReferenceTransformed.INSTANCE instead of this polyline's reference.
    return new PointCollPolyLineSP(Coordinates.transform(getPointColl(), transform), SpatialReferenceTransformed.INSTANCE);
  }

  private ICoordinate<Double> getMidpoint() {
    // Only X and Y count toward the length; Z does not.
    double totalDistance = getLength(ECoordRefSystem.XY);
    // A zero total length means there is a single point or all points coincide, so the first point
    // is returned and the division in calculateCoord is never reached.
    if (totalDistance == 0) {
      return getPointColl().get(0);
    }
    double midDistance = totalDistance / 2;
    ICoordinate<Double> start = null;
    ICoordinate<Double> end = null;
    double distance = 0;
    for (int i = 0; i < getPointColl().size() - 1; i++) {
      start = getPointColl().get(i);
      end = getPointColl().get(i + 1);
      double segmentDistance = PointToPointDistance.compute(start, end, ECoordRefSystem.XY);
      // Strict less-than stops the walk on the segment whose end reaches the half length. With
      // segment lengths 2 and 2, the half length is 2, so the walk stops on the first segment and
      // the result is its end point. A zero-length segment can never stop the walk, because
      // distance stays below midDistance after every addition.
      if (segmentDistance + distance < midDistance) {
        distance += segmentDistance;
      } else {
        break;
      }
    }
    // This is how far into the chosen segment the midpoint lies. With segment lengths 1 and 3,
    // distance is 1 and the remainder is 1, which is one third of the way along the second
    // segment.
    double segmentDistance = midDistance - distance;
    return calculateCoord(start, end, segmentDistance);
  }

  @Override
  public PointCollPolyLineSP withoutDuplicateCoordinates() {
    // Only neighbouring duplicates are removed, compared with equals, so A,A,B,A becomes A,B,A.
    if (getPointCount() > 0) {
      List<ICoordinate<Double>> withoutDuplicates = new ArrayList<>();
      ICoordinate<Double> referenceCoord = getPointColl().get(0);
      withoutDuplicates.add(referenceCoord);
      for (int i = 1; i < getPointColl().size(); i++) {
        ICoordinate<Double> candidateCoord = getPointColl().get(i);
        if (!candidateCoord.equals(referenceCoord)) {
          referenceCoord = candidateCoord;
          withoutDuplicates.add(candidateCoord);
        }
      }
      // A result with fewer than two points would not be a line, so null is returned and callers
      // must check for it.
      if (withoutDuplicates.size() > 1) {
        return new PointCollPolyLineSP(withoutDuplicates, getSpatialReference());
      } else {
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public IPointCollPolyline densifiedCopyWithoutZeroLengthSegments(double targetSegmentLength, int maxSegments) {
    // Removing repeated points first keeps zero-length segments out of the densified result.
    IPointCollPolyline withoutDuplicates = withoutDuplicateCoordinates();
    if (withoutDuplicates != null) {
      return withoutDuplicates.getDensifiedCopy(targetSegmentLength, maxSegments);
    } else {
      return null;
    }
  }

  @Override
  public IPointCollPolyline getDensifiedCopy(double targetSegmentLength, int maxSegments) {
    double length2D = getLength(ECoordRefSystem.XY);
    // This is the piece length that would give exactly maxSegments pieces. Taking the larger of it
    // and the target keeps the count near the cap: with a length of 100, maxSegments 10 and a
    // target of 5, pieces are up to 10 long, while a target of 20 gives pieces up to 20 long.
    double calcSegmentLength = length2D / maxSegments;
    double maxSegmentLength = Math.max(targetSegmentLength, calcSegmentLength);
    List<ICoordinate<Double>> densifiedPoints = new ArrayList<>();
    Iterator<ICoordinate<Double>> pointIterator = getPointCollIterator();
    ICoordinate<Double> segmentPointA = pointIterator.next();
    // Original vertices are rebuilt from X and Y only and tagged with ORIGINAL_SEGMENT_MARKER, so
    // they can be told apart from inserted points.
    densifiedPoints.add(CoordinateBuilder.xy(segmentPointA.getX(), segmentPointA.getY())
        .id(PointColl.ORIGINAL_SEGMENT_MARKER).build());
    while (pointIterator.hasNext()) {
      ICoordinate<Double> segmentPointB = pointIterator.next();
      IVector segmentVector = Vector.betweenCoords(segmentPointA, segmentPointB);
      IVector segmentUnitVector = segmentVector.getUnitVector(ECoordRefSystem.XY);
      double segmentLength = segmentVector.getLength(ECoordRefSystem.XY);
      // Rounding up keeps every piece no longer than maxSegmentLength. A segment of 25 with a
      // maximum of 10 gives 3 pieces of about 8.33 each, which means 2 inserted points.
      int subsegmentCount = (int) Math.ceil(segmentLength / maxSegmentLength);
      double subsegmentLength = segmentLength / subsegmentCount;
      // intermediate points between the original segment endpoints
      for (int i = 1; i < subsegmentCount; i++) {
        // The i-th inserted point lies i piece lengths from A along the unit direction of the
        // segment.
        double xCoord = segmentPointA.getX() + (i * subsegmentLength * segmentUnitVector.getX());
        double yCoord = segmentPointA.getY() + (i * subsegmentLength * segmentUnitVector.getY());
        densifiedPoints.add(CoordinateBuilder.xy(xCoord, yCoord).build());
      }
      densifiedPoints.add(CoordinateBuilder.xy(segmentPointB.getX(), segmentPointB.getY())
          .id(PointColl.ORIGINAL_SEGMENT_MARKER).build());
      // next
      segmentPointA = segmentPointB;
    }
    return new PointCollPolyLineSP(densifiedPoints, getSpatialReference());
  }

  private static ICoordinate<Double> calculateCoord(ICoordinate<Double> start, ICoordinate<Double> end, double distanceFromStart) {
    // Linear interpolation: a ratio of 0 gives start and a ratio of 1 gives end. start and end
    // must differ in XY, or len is zero.
    double len = PointToPointDistance.compute(start, end, ECoordRefSystem.XY);
    double ratio = distanceFromStart / len;
    double x = ratio * end.getX() + (1 - ratio) * start.getX();
    double y = ratio * end.getY() + (1 - ratio) * start.getY();
    return CoordinateBuilder.xy(x, y).build();
  }

  @Override
  public PointCollPolyLineSP getPart() {
    return this;
  }

  @Override
  public IPointColl getSubcurveBetweenMs(double from, double to, IContext context) {
    // Building the part of the line between two M values is left to SubcurveBuilder, with this
    // polyline as the curve.
    return new SubcurveBuilder().context(context).curve(this).from(from).to(to).build();
  }

  @Override
  public List<List<ICoordinate<Double>>> getPaths() {
    // The single path is whatever getPointColl returns, wrapped in a one-element immutable outer
    // list.
    return Collections.singletonList(getPointColl());
  }
}
