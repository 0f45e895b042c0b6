/*
 * Turns an iterator over points into an iterator over the segments between neighbouring points.
 * Each segment's end becomes the next segment's start, so n points give n-1 segments.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.ICoordinate;

import java.util.Iterator;

public class PolylineSegmentIterator implements Iterator<IPolylineSegment> {

  private final Iterator<ICoordinate<Double>> pointIterator;
  private ICoordinate<Double> prevPoint;

  PolylineSegmentIterator(Iterator<ICoordinate<Double>> pointIterator) {
    this.pointIterator = pointIterator;
    // The first point is read here, so later calls need only one more point per segment. An empty
    // iterator or a single point gives no segments.
    if (pointIterator.hasNext()) {
      prevPoint = pointIterator.next();
    }
  }

  @Override
  public boolean hasNext() {
    // A segment remains exactly when another point remains after prevPoint.
    return pointIterator.hasNext();
  }

  @Override
  public IPolylineSegment next() {
    if (hasNext()) {
      ICoordinate<Double> curPoint = pointIterator.next();
      PolylineSegmentImpl result = new PolylineSegmentImpl(prevPoint, curPoint);
      prevPoint = curPoint;
      return result;
    } else {
      // Reading past the end throws a plain RuntimeException, not NoSuchElementException.
      throw new RuntimeException("SegmentIterator out of bounds");
    }
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException();
  }
}
