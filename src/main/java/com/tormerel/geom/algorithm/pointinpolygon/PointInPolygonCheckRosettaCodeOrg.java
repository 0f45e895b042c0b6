package com.tormerel.geom.algorithm.pointinpolygon;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.PointCollPolygonSP;

import java.util.List;

/**
 * Ray casting point inclusion test: toggles the result for every polygon
 * edge crossed by a ray from the point along the +X axis.
 */
public class PointInPolygonCheckRosettaCodeOrg implements IPointInPolygonCheck
{
    /**
     * checks if a point lies inside of a polygon.
     */
    @Override
    public boolean isInside(ICoordinate<Double> point,
                            PointCollPolygonSP polygon)
    {
        // Only collections of fewer than two points are rejected here. A point outside the
        // envelope is rejected as well.
        if (isNotPolygonOrIsOutsideOfEnvelope(point, polygon)) return false;

        boolean result = false;
        int count = polygon.getPointCount();
        List<ICoordinate<Double>> points = polygon.getPointColl();

        for (int i = 0; i < count; i++)
        {
            // toCoords makes a new array for every call, so the Y shift inside intersects never
            // changes the caller's point or the next edge's test.
            if (intersects(toCoords(points.get(i)),
                           toCoords(points.get((i + 1) % count)),
                           toCoords(point)))
            {
                result = !result;
            }
        }

        return result;
    }

    private static double[] toCoords(ICoordinate<Double> p) {
        return new double[]{p.getX(), p.getY()};
    }

    static boolean intersects(double[] a, double[] b, double[] p)
    {
        // After the swap, a is always the lower-Y vertex, and every test below depends on that
        // order.
        if (a[1] > b[1]) return intersects(b, a, p); // reversed call required

        // shift the point off the vertex heights to avoid counting a vertex twice
        if (p[1] == a[1] || p[1] == b[1]) p[1] += 0.0001;

        // The +X ray misses when p is outside the edge's Y span or right of both endpoints.
        if (p[1] > b[1] || p[1] < a[1] || p[0] > Math.max(a[0], b[0])) return false;

        // Within the Y span and left of both endpoints, the ray always crosses.
        if (p[0] < Math.min(a[0], b[0])) return true;

        // straight above the lower vertex the point is left of the edge only if the edge leans right
        if (p[0] == a[0]) return b[0] >= a[0];

        // Both denominators are non-zero here, because a vertical edge with p on it already
        // returned above. For example, a=(0,0), b=(2,2), p=(1,1.5) gives 1.5 >= 1, so the edge
        // counts.
        double slopeToPoint = (p[1] - a[1]) / (p[0] - a[0]);
        double slopeOfEdge  = (b[1] - a[1]) / (b[0] - a[0]);

        return slopeToPoint >= slopeOfEdge;
    }

    private static boolean isNotPolygonOrIsOutsideOfEnvelope(ICoordinate<Double> point,
                                                             PointCollPolygonSP polygon) {
        return isNotPolygon(polygon) || isOutsideOfEnvelope(point, polygon);
    }

    private static boolean isNotPolygon(PointCollPolygonSP polygon) {
        return polygon.getPointCount() < 2;
    }

    private static boolean isOutsideOfEnvelope(ICoordinate<Double> point,
                                               PointCollPolygonSP polygon) {
        return !polygon.getEnvelope().contains(point);
    }
}
