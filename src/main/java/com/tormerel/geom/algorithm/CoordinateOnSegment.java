package com.tormerel.geom.algorithm;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;

/**
 * Computes coordinates on a segment within a 2D plane.
 * <pre>
 *                   Y               X, Y interpolated coordinates correspond to the measure M in
 *                   |               the relation to the segment.
 *                   |               
 *               E - + E1            This class is used to get X, Y coordinate values on a segment
 *              /    |               if only measure M is known. 
 *             /     |               
 *            /      || I - interpolated coordinate
 *           /       |
 *          /_ _ _ _ I + - - - - - - M
 *         A         |
 *                   |
 * </pre>
 */
public class CoordinateOnSegment {
    /**
     * After construction, M of start is never greater than M of end.
     */
    private final ICoordinate<Double> start;
    private final ICoordinate<Double> end;
    
    /**
     * 
     * @param start The start point of the segment with X, Y, M values.
     * @param end The end point of the segment with X, Y, M values.

     * The start/end might get swapped if the 'start' has a bigger M than
     * the 'end'.
     */
    public CoordinateOnSegment(final ICoordinate<Double> start, final ICoordinate<Double> end) {
        // Orders the ends by M so atM can clamp and interpolate in one direction. Equal M values
        // keep the given order.
        if (hasReversedMValues(start, end)) {
            this.start = end;
            this.end = start;
        } else {
            this.start = start;
            this.end = end;
        }
    }
    
    private static boolean hasReversedMValues(final ICoordinate<Double> start, final ICoordinate<Double> end) {
        return getM(start) > getM(end);
    }
    
    /**
     * @param m The M value we are interested in.
     * 
     * @return The first, last or interpolated coordinate. If the m value is outside
     * of the segment, it is bound to the segment. The resulting coordinate is always real instance.
     */
    public ICoordinate<Double> atM(double m) {
        // Clamping returns the stored end instances themselves, including any extra axes, rather
        // than a new XYM coordinate.
        if (isBeforeOrAtStart(start, m)) {
            return start;
        }
        if (isAfterOrAtEnd(end, m)) {
            return end;
        }
        final double xDelta = getX(end) - getX(start);
        final double yDelta = getY(end) - getY(start);
        final double mDelta = getM(end) - getM(start);
        
        // Both ends return early when their M values are equal, so mDelta is positive whenever
        // interpolation is reached.
        double fraction = 0;
        if (mDelta > 0) {
            // Example: start (0,0,M=0), end (4,8,M=4), m=1 gives fraction 0.25 and (1,2,1).
            fraction = (m - getM(start)) / mDelta;
        }
        
        final double xNew = getX(start) + fraction * xDelta;
        final double yNew = getY(start) + fraction * yDelta;
        // Only X, Y and M are set, so any Z on the ends is not interpolated.
        return CoordinateBuilder.xym(xNew, yNew, m).build();
    }
    
    private static boolean isBeforeOrAtStart(final ICoordinate<Double> start, final double m) {
        return m <= getM(start);
    }
    
    private static boolean isAfterOrAtEnd(final ICoordinate<Double> end, final double m) {
        return m >= getM(end);
    }
    
    private static Double getX(final ICoordinate<Double> value) {
        return value.getX();
    }
    
    private static Double getY(final ICoordinate<Double> value) {
        return value.getY();
    }
    
    private static Double getM(final ICoordinate<Double> value) {
        return value.getValue(EAxis.M);
    }
}
