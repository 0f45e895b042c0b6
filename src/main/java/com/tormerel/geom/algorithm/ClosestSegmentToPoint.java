package com.tormerel.geom.algorithm;

import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.geom.pointcoll.IPolylineSegment;

import java.util.Iterator;
import java.util.List;

/**
 * Picks the segment with the smallest XY distance computed by PointToSegmentDistance.
 */
public class ClosestSegmentToPoint {
    
    private ClosestSegmentToPoint() {
    }
    
    /**
     * Given a list of polylines and a point, find the closest segment.
     * 
     * @param polylines The polylines with the segments.
     * @param point The point to be checked.
     * 
     * @return The closest segment. If the polylines have no segments, the result will be null.
     */
    public static IPolylineSegment compute(
            final List<IPointCollPolyline> polylines,
            final IPointCollSinglepoint point) {
        final Result result = new Result();
        // Starting from MAX_VALUE lets any finite distance win. The segment stays null for an
        // empty list or polylines with no segments.
        result.minDistance = Double.MAX_VALUE;
        for (IPointCollPolyline p: polylines) {
            final Result s = closest(p, point);
            // Strict comparison keeps the earliest polyline on ties. A NaN distance never replaces
            // the current best.
            if (s.minDistance < result.minDistance) {
                result.minDistance = s.minDistance;
                result.segment = s.segment;
            }
        }
        return result.segment;
    }
    
    /**
     * Given a polyline and a point, find the closest segment.
     * 
     * @param polyline The polyline with the segments.
     * @param point The point to be checked.
     * 
     * @return The closest segment. If the polyline has no segments, the result will be null.
     */
    public static IPolylineSegment compute(
            final IPointCollPolyline polyline,
            final IPointCollSinglepoint point) {
        return closest(polyline, point).segment;
    }
    
    private static Result closest(
            final IPointCollPolyline polyline,
            final IPointCollSinglepoint point) {
        final Iterator<IPolylineSegment> iter = polyline.getSegmentIterator();
        final Result result = new Result();
        result.minDistance = Double.MAX_VALUE;
        while (iter.hasNext()) {
            final IPolylineSegment segment = iter.next();
            final double distance = PointToSegmentDistance.compute(point.getCoordinate(), segment.getStart(), segment.getEnd());
            // Strict comparison keeps the earliest segment when distances tie.
            if (distance < result.minDistance) {
                result.minDistance = distance;
                result.segment = segment;
            }
        }
        return result;
    }
    
    /**
     * Mutable pair. segment stays null until some distance falls below minDistance.
     */
    private static class Result {
        IPolylineSegment segment;
        double minDistance;
    }
}
