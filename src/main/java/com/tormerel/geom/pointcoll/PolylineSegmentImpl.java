/*
 * Holds the two end points of one polyline segment. It can give the change in Z between them and
 * print both.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.coordinate.ICoordinate;

/**
 * Represents a finite line between two points in 3D space.
 */
public class PolylineSegmentImpl implements IPolylineSegment {

  private final ICoordinate<Double> start;
  private final ICoordinate<Double> end;

  public PolylineSegmentImpl(ICoordinate<Double> start, ICoordinate<Double> end) {
    this.start = start;
    this.end = end;
  }

  @Override
  public ICoordinate<Double> getStart() {
    return start;
  }

  @Override
  public ICoordinate<Double> getEnd() {
    return end;
  }

  @Override
  public double deltaZ() {
    // The result is positive when the end is higher than the start. Both coordinates must carry a
    // Z value.
    return end.getValue(EAxis.Z) - start.getValue(EAxis.Z);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[");
    // Start and end are printed back to back inside brackets, with no separator.
    sb.append(start);
    sb.append(end);
    sb.append("]");
    return sb.toString();
  }
}
