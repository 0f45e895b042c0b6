/*
 * Measures the shortest 2D distance from a point to a segment. It uses the nearest endpoint when
 * the point's projection falls outside the segment, and the perpendicular distance otherwise.
 */
package com.tormerel.geom.algorithm;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.coordinate.Vector;

/**
 * Evaluates the distance between a point and a segment (all within a 2D plane). 
 */
public class PointToSegmentDistance {
    /**
     * Prevents the instantiation.
     */
    private PointToSegmentDistance() {
    }
    
    public static double compute(
            final ICoordinate<Double> p,
            final ICoordinate<Double> sa,
            final ICoordinate<Double> sb
    ) {
        // A segment whose endpoints are equal degenerates to a point, which also keeps the
        // division by segment length below from seeing zero.
        if (isSegmentLengthEqualsToZero(sa, sb)) {
            return PointToPointDistance.compute(p, sa);
        } else {
            return computeWithValidSegment(p, sa, sb);
        }
    }
    
    private static double computeWithValidSegment(
            final ICoordinate<Double> p,
            final ICoordinate<Double> sa,
            final ICoordinate<Double> sb
    ) {
        final double dot1 = DotProduct.compute(
                Vector.betweenCoords(sa, p), Vector.betweenCoords(sa, sb));
        // A negative dot product means the angle at sa is obtuse, so the projection lies before sa
        // and sa is the nearest point.
        if (dot1 < 0) {
            return PointToPointDistance.compute(sa, p);
        }
        final double dot2 = DotProduct.compute(
                Vector.betweenCoords(sb, p), Vector.betweenCoords(sb, sa));
        // The same test at sb catches points whose projection lies beyond sb.
        if (dot2 < 0) {
            return PointToPointDistance.compute(sb, p);
        }
        // The cross product's magnitude is twice the triangle area of p, sa and sb, so dividing by
        // the base length gives the height; for example, p=(1,1), sa=(0,0) and sb=(2,0) give |2|/2
        // = 1.
        final double result = CrossProduct.compute(
                Vector.betweenCoords(p, sa), Vector.betweenCoords(p, sb)
                ) / PointToPointDistance.compute(sa, sb);
        return Math.abs(result);
    }

    private static boolean isSegmentLengthEqualsToZero(final ICoordinate<Double> sa, final ICoordinate<Double> sb) {
        return sa.equals(sb);
    }
}
