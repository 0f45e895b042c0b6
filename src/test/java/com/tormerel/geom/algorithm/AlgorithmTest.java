/*
 * Checks the geometry algorithms with small hand-worked cases: point-to-point and point-to-segment
 * distances, the closest segment to a point, interpolation along a segment by M, and the mean,
 * centroid and signed area of point lists.
 */
package com.tormerel.geom.algorithm;

import com.tormerel.TestCaller;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.IPolylineSegment;
import com.tormerel.geom.pointcoll.PointCollPoint;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

public class AlgorithmTest {

    private static final ICoordinate<Double> ORIGIN = Coordinate.xy(0d, 0d);

    private final TestCaller caller = new TestCaller();

    /**
     * Corners run clockwise, so the signed area below comes out as -100.
     */
    private static List<ICoordinate<Double>> clockwiseSquare() {
        return Arrays.asList(ORIGIN, Coordinate.xy(0d, 10d), Coordinate.xy(10d, 10d), Coordinate.xy(10d, 0d));
    }

    @Test
    public void distancesAndInterpolation() {
        assertEquals(5d, PointToPointDistance.compute(ORIGIN, Coordinate.xy(3d, 4d)), 0d);
        // The perpendicular from (5, 5) meets the segment at (5, 0), 5 away.
        assertEquals(5d, PointToSegmentDistance.compute(Coordinate.xy(5d, 5d), ORIGIN, Coordinate.xy(10d, 0d)), 0d);
        // Z and M are left out here: with z = 1 against 0 the answer is still 5, not √26. The XYZ
        // case below passes the reference system explicitly to take Z into account.
        assertEquals(5d, PointToSegmentDistance.compute(Coordinate.xyzm(5d, 5d, 1d, 1d),
                Coordinate.xyzm(0d, 0d, 0d, 0d), Coordinate.xyzm(10d, 0d, 0d, 10d)), 1e-12);

        // With M expected, the third numbers 0, 10 and 20 become M values.
        IPointCollPolyline mLine = (IPointCollPolyline) caller.parse("0 0 0;10 0 10;10 10 20", EPointCollType.POLYLINE, false, true, false);
        // (9, 6) lies 6 from the first segment (y = 0) and 1 from the second (x = 10), so the
        // second segment is returned.
        IPolylineSegment closest = ClosestSegmentToPoint.compute(mLine, PointCollPoint.singlepart(Coordinate.xy(9d, 6d), null));
        assertEquals(Coordinate.xym(10d, 0d, 10d), closest.getStart());
        assertEquals(Coordinate.xym(10d, 10d, 20d), closest.getEnd());

        // M goes from 0 to 10 while x goes from 0 to 10, so M 2.5 lies at x 2.5.
        assertEquals(Coordinate.xym(2.5, 0d, 2.5), new CoordinateOnSegment(Coordinate.xym(0d, 0d, 0d), Coordinate.xym(10d, 0d, 10d)).atM(2.5));
        // M 5 is halfway, so x is 5 and z is 10.
        assertEquals(Coordinate.xyzm(5d, 0d, 10d, 5d),
                new CoordinateOn3dSegment(Coordinate.xyzm(0d, 0d, 0d, 0d), Coordinate.xyzm(10d, 0d, 20d, 10d)).atM(5));
        assertEquals(Coordinate.xy(2d, 1d), ArithmeticMean.compute(Arrays.asList(ORIGIN, Coordinate.xy(4d, 2d))));
        assertEquals(Coordinate.xy(5d, 5d), CentroidOfShape.compute(clockwiseSquare()));
        assertEquals(-100d, AreaOfPolygon.computeSigned(clockwiseSquare()), 0d);
        assertEquals(100d, AreaOfPolygon.computeUnsigned(clockwiseSquare()), 0d);
    }

    @Test
    public void pointToSegmentBeyondItsEnds() {
        ICoordinate<Double> end = Coordinate.xy(10d, 0d);
        // (-3, 4) lies before the start and is measured to (0, 0): √(9 + 16) = 5. (13, -4) lies
        // past the end and is measured to (10, 0), also 5. A zero-length segment falls back to the
        // distance between the points.
        assertEquals(5d, PointToSegmentDistance.compute(Coordinate.xy(-3d, 4d), ORIGIN, end), 0d);
        assertEquals(5d, PointToSegmentDistance.compute(Coordinate.xy(13d, -4d), ORIGIN, end), 0d);
        assertEquals(5d, PointToSegmentDistance.compute(Coordinate.xy(3d, 4d), ORIGIN, ORIGIN), 0d);
        // √(9 + 16 + 144) = 13.
        assertEquals(13d, PointToPointDistance.compute(Coordinate.xyz(0d, 0d, 0d), Coordinate.xyz(3d, 4d, 12d),
                com.tormerel.geom.coordinate.ECoordRefSystem.XYZ), 0d);
    }

    @Test
    public void closestSegmentAmongPolylines() {
        IPointCollPolyline near = (IPointCollPolyline) caller.parse("0 0;10 10", EPointCollType.POLYLINE);
        IPointCollPolyline far = (IPointCollPolyline) caller.parse("0 50;10 60", EPointCollType.POLYLINE);
        // The near line wins even though the far one comes first in the list.
        IPolylineSegment closest = ClosestSegmentToPoint.compute(Arrays.asList(far, near), PointCollPoint.singlepart(Coordinate.xy(5d, 4d), null));
        assertEquals(Coordinate.xy(10d, 10d), closest.getEnd());
        assertNull(ClosestSegmentToPoint.compute(Collections.<IPointCollPolyline>emptyList(), PointCollPoint.singlepart(ORIGIN, null)));
    }

    @Test
    public void interpolationIsBoundToTheSegmentAndIgnoresItsDirection() {
        // Direction does not matter: M 2.5 lands at x 2.5, and M values outside 0..10 stick to the
        // end with the nearer M.
        CoordinateOnSegment reversed = new CoordinateOnSegment(Coordinate.xym(10d, 0d, 10d), Coordinate.xym(0d, 0d, 0d));
        assertEquals(Coordinate.xym(2.5, 0d, 2.5), reversed.atM(2.5));
        assertEquals(Coordinate.xym(10d, 0d, 10d), reversed.atM(99));
        assertEquals(Coordinate.xym(0d, 0d, 0d), reversed.atM(-1));
    }

    @Test
    public void centroidOfFewOrDegeneratePoints() {
        // Expected centroids: the origin for no points, the point itself for one, the midpoint for
        // two, and (1, 1) for three collinear points that enclose no area.
        assertEquals(ORIGIN, CentroidOfShape.compute(Collections.<ICoordinate<Double>>emptyList()));
        assertEquals(Coordinate.xy(4d, 2d), CentroidOfShape.compute(Collections.singletonList(Coordinate.xy(4d, 2d))));
        assertEquals(Coordinate.xy(2d, 1d), CentroidOfShape.compute(Arrays.asList(ORIGIN, Coordinate.xy(4d, 2d))));
        assertEquals(Coordinate.xy(1d, 1d), CentroidOfShape.compute(Arrays.asList(Coordinate.xy(1d, 1d), Coordinate.xy(2d, 2d), Coordinate.xy(3d, 3d))));
        // Unlike the centroid, the arithmetic mean refuses an empty list.
        assertThrows(IllegalArgumentException.class, () -> ArithmeticMean.compute(Collections.<ICoordinate<Double>>emptyList()));
    }
}
