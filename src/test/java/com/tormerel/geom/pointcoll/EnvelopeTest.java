/*
 * Tests EnvelopeSyn, an axis-aligned box built from a lower and an upper corner: padding around a
 * point, containment, overlap, intersection, union, expansion and emptiness. It then clips point
 * collections against envelopes. One TestCaller serves each test: its parse turns "x y;x y"
 * strings into typed collections, and it is also the caller argument that intersect uses to
 * refuse. Refusals arrive as TestCaller.Refusal carrying an ELogCode, so the tests check that code
 * rather than a message.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.TestCaller;
import com.tormerel.TestCaller.Refusal;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.log.ELogCode;
import com.tormerel.unit.angle.Angles;
import org.junit.Test;

import java.util.Arrays;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** Envelopes, and the intersection of point collections with them (through the package's own types). */
public class EnvelopeTest {

    private final TestCaller caller = new TestCaller();

    /**
     * The null third argument leaves the spatial reference unset, which is why toString ends in
     * "sr=null".
     */
    private static EnvelopeSyn envelope(double xMin, double yMin, double xMax, double yMax) {
        return new EnvelopeSyn(Coordinate.xy(xMin, yMin), Coordinate.xy(xMax, yMax), null);
    }

    @Test
    public void envelopes() throws CloneNotSupportedException {
        // At 90 degrees the padded box is 4 wide and 10 high, while at zero degrees it is 10 wide,
        // so the angle decides which of the two lengths runs along x.
        EnvelopeSyn padded = EnvelopeSyn.getPaddedEnvelope(Coordinate.xy(0d, 0d), null, 10, 4, Angles.fromDegreeValue(90));
        assertEquals(4d, padded.getWidth(), 1e-9);
        assertEquals(10d, padded.getHeight(), 1e-9);
        assertEquals(10d, EnvelopeSyn.getPaddedEnvelope(Coordinate.xy(0d, 0d), null, 10, 4, Angles.zero()).getWidth(), 0d);

        EnvelopeSyn square = envelope(0, 0, 10, 10);
        EnvelopeSyn overlapping = envelope(5, 5, 20, 20);
        EnvelopeSyn disjoint = envelope(50, 50, 60, 60);
        // A point on the edge at x=10 counts as inside but x=10.5 does not, so the bounds are
        // inclusive.
        assertTrue(square.contains(Coordinate.xy(10d, 5d)));
        assertFalse(square.contains(Coordinate.xy(10.5, 5d)));
        assertTrue(square.contains(envelope(1, 1, 2, 2)));
        assertFalse(square.contains(overlapping));
        assertTrue(square.overlaps(overlapping));
        // A horizontal band and a vertical band cross without either holding a corner of the
        // other, and they still count as overlapping.
        assertTrue(envelope(0, 4, 10, 6).overlaps(envelope(4, 0, 6, 10)));
        assertTrue(square.intersects(overlapping));
        assertFalse(square.intersects(disjoint));
        // The intersection keeps the larger lower corner (5,5) and the smaller upper corner
        // (10,10); disjoint boxes give null rather than an empty envelope.
        assertEquals("lower=X=5.0, Y=5.0, upper=X=10.0, Y=10.0, sr=null", square.intersection(overlapping).toString());
        assertNull(square.intersection(disjoint));
        assertEquals(envelope(0, 0, 60, 60).toString(), square.union(disjoint).toString());
        // unionAll reaches the same 0..60 bounds whatever the order of the list.
        assertEquals(envelope(0, 0, 60, 60).toString(), EnvelopeSyn.unionAll(Arrays.asList(overlapping, disjoint, square)).toString());
        assertEquals(Coordinate.xy(5d, 5d), square.getCenter());
        EnvelopeSyn copy = square.clone();
        // A margin of 1 takes the 10-wide square to -5..15, so its width doubles from 10 to 20
        // around the unchanged center 5.
        copy.expandByMargin(1);
        assertEquals(envelope(-5, -5, 15, 15).toString(), copy.toString());
        // expandByDistance adds an absolute 1 on every side, taking -5..15 to -6..16.
        copy.expandByDistance(1);
        assertEquals(envelope(-6, -6, 16, 16).toString(), copy.toString());
        assertEquals(10d, square.getWidth(), 0d);
        assertFalse(square.isEmpty());
        // A zero-size envelope counts as empty.
        assertTrue(envelope(0, 0, 0, 0).isEmpty());
        assertEquals(envelope(0, 0, 10, 5).toString(), caller.parse("0 0;10 0;10 5", EPointCollType.POLYLINE).getEnvelope().toString());

        PointCollPolygonSP inside = (PointCollPolygonSP) caller.parse("1 1;1 2;2 2", EPointCollType.POLYGON);
        // A polygon lying wholly inside the envelope comes back as the same instance, not as a
        // copy.
        assertSame(inside, inside.intersect(square, caller));
        // A polygon wholly outside is refused with ERROR_GEOMETRY instead of giving null.
        assertEquals(ELogCode.ERROR_GEOMETRY, assertThrows(Refusal.class, () -> inside.intersect(disjoint, caller)).code);
        PointCollPolyLineSP line = (PointCollPolyLineSP) caller.parse("5 5;15 15;20 30", EPointCollType.POLYLINE);
        // Only the vertices inside the 5..20 box are kept: (20,30) lies above y=20 and is dropped,
        // and no point is added where that segment crosses the edge.
        assertEquals("5.0 5.0;15.0 15.0", coords(line.intersect(overlapping, caller)));
        PointCollPointMP points = (PointCollPointMP) caller.parse("1 1;2 2;30 30", EPointCollType.MULTIPOINT);
        // Clipping a multipoint is refused as not implemented, while a single point inside comes
        // back unchanged.
        assertEquals(ELogCode.ERROR_NOT_IMPLEMENTED, assertThrows(Refusal.class, () -> points.intersect(square, caller)).code);
        assertEquals("1.0 1.0", coords(new PointCollPointSP(Coordinate.xy(1d, 1d), null).intersect(square, caller)));
    }

    @Test
    public void intersectingWithAnExtent() {
        PointCollPolyLineSP leavesAndReturns = (PointCollPolyLineSP) caller.parse("1 1;20 20;2 2", EPointCollType.POLYLINE);
        // The inside vertices (1,1) and (2,2) are separated by the outside vertex (20,20), and
        // this line is refused.
        assertEquals(ELogCode.ERROR_GEOMETRY, assertThrows(Refusal.class, () -> leavesAndReturns.intersect(envelope(0, 0, 10, 10), caller)).code);
        // Only the single vertex (20,20) lies in the 15..25 box, and the result is null.
        assertNull(leavesAndReturns.intersect(envelope(15, 15, 25, 25), caller));
        assertNull(new PointCollPointSP(Coordinate.xy(1d, 1d), null).intersect(envelope(5, 5, 6, 6), caller));
        // An invalid point is refused as bad input, not as a geometry error.
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT,
                assertThrows(Refusal.class, () -> new PointCollInvalidPoint(null).intersect(envelope(0, 0, 1, 1), caller)).code);
    }
}
