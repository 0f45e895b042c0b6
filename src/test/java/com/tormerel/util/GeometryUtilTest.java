/*
 * Checks GeometryUtil helpers on lists of Type_Point beans: midpoint, averaging, signed area and
 * centroid. point builds a bean with only x and y set.
 */
package com.tormerel.util;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class GeometryUtilTest {

    private static Type_Point point(double x, double y) {
        Type_Point point = new Type_Point();
        point.setX(x);
        point.setY(y);
        return point;
    }

    @Test
    public void esriPointGeometry() {
        List<Type_Point> counterClockwise = Arrays.asList(point(1000, 1000), point(1010, 1000), point(1010, 1010), point(1000, 1010));
        // Only the first point gets a spatial reference, and the midpoint carries that same
        // instance.
        counterClockwise.get(0).setSpatialReference(new Type_Spatial_Reference());
        Type_Point midpoint = GeometryUtil.getMidpoint(counterClockwise.get(0), counterClockwise.get(2));
        assertEquals(1005d, midpoint.getX(), 0d);
        assertEquals(1005d, midpoint.getY(), 0d);
        assertSame(counterClockwise.get(0).getSpatialReference(), midpoint.getSpatialReference());
        assertEquals(1005d, GeometryUtil.getGeomtricAverage(counterClockwise).getY(), 0d);
        // Each averaged point is its offset from the average: 1000-1005 = -5.
        assertEquals(-5d, GeometryUtil.getAveragedPoints(counterClockwise).get(0).getX(), 0d);
        // Counterclockwise gives +100 and clockwise -100, the same sign rule the polygon classes
        // use.
        assertEquals(100d, GeometryUtil.getSignedArea(counterClockwise), 1e-9);
        assertEquals(-100d, GeometryUtil.getSignedArea(Arrays.asList(point(0, 0), point(0, 10), point(10, 10), point(10, 0))), 1e-9);
        // The triangle repeats its first point at the end, and its centroid is (0+6+0)/3 = 2 on
        // each axis.
        List<Type_Point> triangle = Arrays.asList(point(0, 0), point(6, 0), point(0, 6), point(0, 0));
        Type_Point centroid = GeometryUtil.getCentroid(triangle);
        assertEquals(2d, centroid.getX(), 1e-9);
        assertEquals(2d, centroid.getY(), 1e-9);
    }
}
