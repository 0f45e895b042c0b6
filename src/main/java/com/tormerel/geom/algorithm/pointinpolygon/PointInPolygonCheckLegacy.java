package com.tormerel.geom.algorithm.pointinpolygon;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.PointCollPolygonSP;

import java.util.List;

/**
 * Point inclusion test: shoots a test ray along the +X axis and counts
 * the polygon edges it crosses. An odd number of crossings means the
 * point lies inside of the polygon.
 */
@Deprecated
public class PointInPolygonCheckLegacy implements IPointInPolygonCheck
{
    /**
     * checks if a point lies inside of a polygon.
     */
    @Override
    public boolean isInside(ICoordinate<Double> point,
                            PointCollPolygonSP polygon)
    {
        // A collection of fewer than three points, or a point outside the envelope, returns false
        // before any edge is examined.
        if (isNotPolygonOrIsOutsideOfEnvelope(point, polygon)) return false;

        int count = polygon.getPointCount();
        List<ICoordinate<Double>> points = polygon.getPointColl();
        int crossings = 0;

        for (int i = 0; i < count; i++)
        {
            // The i + 1 index wraps to 0, so the last point connects back to the first and the
            // ring is closed.
            if (intersects(points.get(i % count),
                           points.get((i + 1) % count),
                           point))
            {
                crossings++;
            }
        }

        // even number of crossings means not inside of polygon
        return (crossings % 2 != 0);
    }

    /**
     * An edge counts when p's Y lies in the half-open range between the edge's endpoint Ys and p
     * is left of the edge at that Y. A horizontal edge never counts because both ranges are empty,
     * so its undefined slope does not affect the result.
     */
    private static boolean intersects(ICoordinate<Double> a,
                                      ICoordinate<Double> b,
                                      ICoordinate<Double> p)
    {
        double slope = (b.getX() - a.getX()) / (b.getY() - a.getY());
        boolean cond1 = (a.getY() <= p.getY()) && (p.getY() < b.getY());
        boolean cond2 = (b.getY() <= p.getY()) && (p.getY() < a.getY());
        // This is the edge's X at p's Y. For example, edge (0,0)-(2,4) at y=2 gives 0.5*2+0 = 1,
        // so p counts only if its X is below 1.
        boolean cond3 = (p.getX() < slope * (p.getY() - a.getY()) + a.getX());

        return (cond1 || cond2) && cond3;
    }

    private static boolean isNotPolygonOrIsOutsideOfEnvelope(ICoordinate<Double> point,
                                                             PointCollPolygonSP polygon) {
        return isNotPolygon(polygon) || isOutsideOfEnvelope(point, polygon);
    }

    private static boolean isNotPolygon(PointCollPolygonSP polygon) {
        return (polygon.getPointCount() <= 2);
    }

    private static boolean isOutsideOfEnvelope(ICoordinate<Double> point,
                                               PointCollPolygonSP polygon) {
        return !polygon.getEnvelope().contains(point);
    }
}
