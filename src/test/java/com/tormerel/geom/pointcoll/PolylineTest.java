/*
 * Covers polyline measurement and editing on collections parsed by TestCaller: length, label
 * point, removing duplicate vertices, densifying, segment iteration, closest point and distance,
 * subcurves between M values, and adding and dropping Z, M and ID values. The three booleans
 * passed to parse choose whether the third number of each vertex is read as Z, M or ID, as the
 * status checks in zAndMValues show. caller.logged collects the messages logged by the calls, and
 * it is shared by every call in a test, so its size rises across assertions.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.TestCaller;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.IAxisAware.EGeometryStatus;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import org.junit.Test;

import java.util.Arrays;
import java.util.Iterator;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PolylineTest {

    private final TestCaller caller = new TestCaller();

    private IPointCollPolyline line(String coordinates) {
        return (IPointCollPolyline) caller.parse(coordinates, EPointCollType.POLYLINE);
    }

    /**
     * The third number of each vertex becomes its M value.
     */
    private IPointCollPolyline mLine(String coordinates) {
        return (IPointCollPolyline) caller.parse(coordinates, EPointCollType.POLYLINE, false, true, false);
    }

    @Test
    public void polylines() {
        IPointCollPolyline line = line("0 0;10 0;10 10");
        // Length is the sum of the segments: 10+10.
        assertEquals(20d, line.getLength(ECoordRefSystem.XY), 0d);
        assertEquals(20d, line("0 0;10 0G0 5;10 5").getLength(ECoordRefSystem.XY), 0d);
        assertEquals(0d, caller.parse("0 0;10 0;10 10", EPointCollType.MULTIPOINT).getLength(ECoordRefSystem.XY), 0d);
        // The line is 14 long, and its midpoint at 7 lies 4 along the first segment and 3 up the
        // second, giving (4,3).
        assertEquals(Coordinate.xy(4d, 3d), line("0 0;4 0;4 10").getLabelpoint());
        // Runs of equal consecutive vertices collapse to a single vertex.
        assertEquals("0.0 0.0;5.0 0.0;5.0 5.0", coords(line("0 0;0 0;5 0;5 0;5 5").withoutDuplicateCoordinates()));
        // The zero-length segment is dropped, and each 5-long segment is split at 2.5 so that no
        // piece exceeds 3.
        assertEquals("0.0 0.0;2.5 0.0;5.0 0.0;5.0 2.5;5.0 5.0", coords(line("0 0;0 0;5 0;5 5").densifiedCopyWithoutZeroLengthSegments(3, 100)));
        Iterator<IPolylineSegment> segments = ((IPointCollPolyline) caller.parse("0 0 1;5 0 4;5 5 2", EPointCollType.POLYLINE, true, false, false))
                .getSegmentIterator();
        // deltaZ is end Z minus start Z: 4-1=3, then 2-4=-2; three vertices give just two
        // segments.
        assertEquals(3d, segments.next().deltaZ(), 0d);
        assertEquals(-2d, segments.next().deltaZ(), 0d);
        assertFalse(segments.hasNext());
        // With tolerance 0.5, (10.1,0) snaps onto the vertex (10,0), and the vertices from there
        // to (10,10) are returned.
        assertEquals(Arrays.asList(Coordinate.xy(10d, 0d), Coordinate.xy(10d, 10d)), line.getPoints(Coordinate.xy(10.1, 0d), Coordinate.xy(10d, 10d), 0.5));

        IPointCollPolyline mLine = mLine("0 0 0;10 0 10;10 10 20");
        assertEquals("0.0 0.0;5.0 0.0;10.0 0.0;10.0 5.0;10.0 10.0", coords(mLine.getDensifiedCopy(5, 100)));
        // (10,5) lies halfway between M 10 and M 20, so its M is 15.
        assertEquals(15d, mLine.getMValueAtCoord(Coordinate.xy(10d, 5d), caller), 0d);
        // The closest point to (12,5) is (10,5), carrying the M value 15, and the distance is 2.
        assertEquals(Coordinate.xym(10d, 5d, 15d), mLine.getClosestPoint(Coordinate.xy(12d, 5d), caller));
        assertEquals(2d, mLine.getDistance(Coordinate.xy(12d, 5d), caller), 0d);
        // The subcurve starts at the interpolated (5,0) for M 5, keeps the vertex (10,0), and ends
        // at (10,5) for M 15.
        assertEquals("5.0 0.0 5.0;10.0 0.0 10.0;10.0 5.0 15.0", coords(mLine.getSubcurveBetweenMs(5, 15, caller)));
        // The range spans both parts, so each part is clipped on its own side and "G" still
        // separates them.
        assertEquals("5.0 0.0 5.0;10.0 0.0 10.0G10.0 10.0 20.0;15.0 10.0 25.0",
                coords(mLine("0 0 0;10 0 10G10 10 20;20 10 30").getSubcurveBetweenMs(5, 25, caller)));
        // A line without M values comes back unchanged, and one message is logged.
        assertSame(line, line.getSubcurveBetweenMs(2, 5, caller));
        assertEquals(1, caller.logged.size());
    }

    @Test
    public void subcurveRangeIsClampedAndFollowsTheMValues() {
        IPointCollPolyline twoParts = mLine("0 0 0;10 0 10G10 10 20;20 10 30");
        // A range of -5..50 covers all the M values from 0 to 30, so the same instance comes back,
        // and a second message is logged.
        assertSame(twoParts, twoParts.getSubcurveBetweenMs(-5, 50, caller));
        assertEquals(2, caller.logged.size());
        assertEquals("2.0 0.0 2.0;8.0 0.0 8.0", coords(twoParts.getSubcurveBetweenMs(2, 8, caller)));
        // M 12..18 falls in the gap between the parts (the first ends at M 10, the second starts
        // at M 20), which gives an invalid point.
        assertTrue(twoParts.getSubcurveBetweenMs(12, 18, caller) instanceof PointCollInvalidPoint);
        // The M values fall along this line, and the result runs in rising M order: from (10,5)
        // with M 5 back to (5,0) with M 15.
        assertEquals("10.0 5.0 5.0;10.0 0.0 10.0;5.0 0.0 15.0", coords(mLine("0 0 20;10 0 10;10 10 0").getSubcurveBetweenMs(5, 15, caller)));
        // Equal bounds on a vertex give two copies of that vertex.
        assertEquals("10.0 0.0 10.0;10.0 0.0 10.0", coords(mLine("0 0 0;10 0 10;10 10 20").getSubcurveBetweenMs(10, 10, caller)));
    }

    @Test
    public void densifyingKeepsToTheSegmentLimit() {
        // With a limit of 2, the 1-unit densifying is not applied, and the vertices stay as they
        // were.
        assertEquals("0.0 0.0;10.0 0.0;10.0 10.0", coords(line("0 0;10 0;10 10").getDensifiedCopy(1, 2)));
        // Each part is densified on its own: the 10-long first part is split, and the 5-long
        // second part is left as it is.
        assertEquals("0.0 0.0;5.0 0.0;10.0 0.0G0.0 5.0;0.0 10.0", coords(line("0 0;10 0G0 5;0 10").getDensifiedCopy(5, 100)));
        // Every part collapses to a single point, and the result is null.
        assertNull(line("0 0;0 0G1 1;1 1").withoutDuplicateCoordinates());
    }

    @Test
    public void closestPointMeasuresAlongLinesWithoutM() {
        IPointCollPolyline line = line("0 0;10 0;10 10");
        // Without M values, the M of the closest point is its distance along the line: 10 on the
        // first segment plus 3 up the second gives 13.
        assertEquals(Coordinate.xym(10d, 3d, 13d), line.getClosestPoint(Coordinate.xy(14d, 3d), caller));
        // A point before the start clamps to the first vertex, M 0, at distance 5 = √(4²+3²).
        assertEquals(Coordinate.xym(0d, 0d, 0d), line.getClosestPoint(Coordinate.xy(-4d, -3d), caller));
        assertEquals(5d, line.getDistance(Coordinate.xy(-4d, -3d), caller), 0d);
        IPointCollPolygon square = (IPointCollPolygon) caller.parse("0 0;0 10;10 10;10 0", null);
        // On a ring the walk from (10,0) wraps past the last vertex through (0,0) to (0,10).
        assertEquals(Arrays.asList(Coordinate.xy(10d, 0d), Coordinate.xy(0d, 0d), Coordinate.xy(0d, 10d)),
                square.getPoints(Coordinate.xy(10d, 0d), Coordinate.xy(0d, 10d), 0));
        // (3,3) is no vertex within tolerance 0, so the result is empty.
        assertTrue(square.getPoints(Coordinate.xy(3d, 3d), Coordinate.xy(0d, 10d), 0).isEmpty());
        // On a line, an end vertex that comes before the start gives an empty list, because lines
        // do not wrap.
        assertTrue(line.getPoints(Coordinate.xy(10d, 10d), Coordinate.xy(10d, 0d), 0).isEmpty());
    }

    @Test
    public void zAndMValues() {
        IPointColl line = line("0 0;5 0;5 5");
        assertEquals(EGeometryStatus.HAS_NO_VALUES, line.getZStatus());
        // addZValues fills each missing Z with 0.
        line.addZValues();
        assertEquals(EGeometryStatus.HAS_COMPLETE_VALUES, line.getZStatus());
        assertEquals("0.0 0.0 0.0;5.0 0.0 0.0;5.0 5.0 0.0", coords(line));
        line.addMValues();
        assertTrue(line.getLastNode().hasAxisM());
        line.dropZValues();
        line.dropMValues();
        assertEquals(EGeometryStatus.HAS_NO_VALUES, line.getZStatus());
        assertEquals("0.0 0.0;5.0 0.0;5.0 5.0", coords(line));

        // Only the first and last vertices carry a third number, so the Z status is partial.
        assertEquals(EGeometryStatus.HAS_PARTIAL_VALUES, caller.parse("0 0 1;5 0;5 5 3", EPointCollType.POLYLINE, true, false, false).getZStatus());
        assertEquals(EGeometryStatus.HAS_COMPLETE_VALUES, caller.parse("0 0 1;5 5 2", EPointCollType.POLYLINE, false, false, true).getIDStatus());
        assertEquals(EGeometryStatus.HAS_COMPLETE_VALUES, mLine("0 0 1;5 5 2").getMStatus());

        IPointColl twoParts = caller.parse("0 0;0 10;10 10G20 20;20 30;30 30", null);
        twoParts.addZValues();
        // The part fetched here reflects later changes to the whole collection, so dropping Z from
        // twoParts also clears it in secondPart.
        PointCollPolygonSP secondPart = ((PointCollPolygonMP) twoParts).getParts().get(1);
        assertEquals(EGeometryStatus.HAS_COMPLETE_VALUES, secondPart.getZStatus());
        twoParts.dropZValues();
        assertEquals(EGeometryStatus.HAS_NO_VALUES, secondPart.getZStatus());
        IPointColl twoLines = mLine("0 0 0;10 0 10G10 10 20;20 10 30");
        twoLines.dropMValues();
        // Dropping M clears it from every part.
        assertEquals("0.0 0.0;10.0 0.0G10.0 10.0;20.0 10.0", coords(twoLines));
    }
}
