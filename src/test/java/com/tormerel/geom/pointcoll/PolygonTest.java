/*
 * Checks polygon behavior on parsed and constructed polygons: signed area and orientation,
 * closing, multipart assembly, holes, point-in-polygon tests, self-intersection, circles and
 * margin squares around points. Coordinates go through the shared TestCaller, where ";" separates
 * vertices and "G" starts a new part or ring. The tests treat a clockwise ring as exterior with
 * negative signed area and a counterclockwise ring as a hole.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.TestCaller;
import com.tormerel.TestCaller.Refusal;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.algorithm.pointinpolygon.PointInPolygonCheckLegacy;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.log.ELogCode;
import org.junit.Test;

import java.util.Arrays;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class PolygonTest {

    private final TestCaller caller = new TestCaller();

    private IPointCollPolygon polygon(String coordinates) {
        return (IPointCollPolygon) caller.parse(coordinates, EPointCollType.POLYGON);
    }

    /**
     * Builds the polygon from an envelope; only its unsigned area is checked, so its direction
     * does not matter here.
     */
    private static IPointCollPolygon rectangle(double xMin, double yMin, double xMax, double yMax) {
        return PointCollPolygon.fromEnvelope(new EnvelopeSyn(Coordinate.xy(xMin, yMin), Coordinate.xy(xMax, yMax), null));
    }

    @Test
    public void polygons() {
        IPointCollPolygon square = polygon("0 0;0 10;10 10;10 0");
        // The vertex order runs up, then right, then down, which is clockwise and gives -100.
        assertEquals(-100d, square.getSignedArea(), 1e-9);
        assertEquals(100d, square.getUnsignedArea(), 1e-9);
        // The length of 40 includes the closing edge from (10,0) back to (0,0), although the
        // parsed ring lists only four points.
        assertEquals(40d, square.getLength(ECoordRefSystem.XY), 0d);
        assertEquals(Coordinate.xy(5d, 5d), square.getCentroid());
        assertTrue(square.isExterior());
        IPointCollPolygon reversed = PointCollPolygon.reverse(square);
        assertFalse(reversed.isExterior());
        assertTrue(PointCollPolygon.exterior(reversed).isExterior());
        // exterior returns its input itself when that input is already exterior, and a turned
        // polygon when it is not.
        assertSame(square, PointCollPolygon.exterior(square));
        assertEquals(100d, rectangle(0, 0, 10, 10).getUnsignedArea(), 1e-9);
        IPointCollPolygon closed = square.createClosedPolygon();
        // Closing appends a copy of the first vertex, so four vertices become five.
        assertEquals(5, closed.getPointCount());
        assertEquals(closed.getFirstNode(), closed.getLastNode());
        IPointCollPolygon twoParts = PointCollPolygon.multipart(Arrays.asList(square, rectangle(20, 20, 30, 30)), null);
        assertEquals(2, ((IPartCollMulti<?>) twoParts).getParts().size());
        // Area and length of a multipart polygon are the sums over its parts: 100+100 and 40+40.
        assertEquals(200d, twoParts.getUnsignedArea(), 1e-9);
        assertEquals(80d, twoParts.getLength(ECoordRefSystem.XY), 0d);

        // After "G" comes an inner square from 2 to 8 that acts as a hole: (1,1) lies between the
        // rings, while (5,5) lies in the hole.
        IPointCollPolygon holed = polygon("0 0;0 10;10 10;10 0G2 2;8 2;8 8;2 8");
        assertTrue(holed.contains(Coordinate.xy(1d, 1d)));
        assertFalse(holed.contains(Coordinate.xy(5d, 5d)));
        assertTrue(new PointInPolygonCheckLegacy().isInside(Coordinate.xy(5d, 5d), (PointCollPolygonSP) square));
        assertFalse(new PointInPolygonCheckLegacy().isInside(Coordinate.xy(15d, 5d), (PointCollPolygonSP) square));
        assertTrue(square.intersects(rectangle(5, 5, 30, 30)));
        assertFalse(square.intersects(rectangle(20, 20, 30, 30)));

        // In this vertex order the first and third edges cross at (5,5).
        IPointCollPolygon bowtie = polygon("0 0;10 10;10 0;0 10");
        assertTrue(bowtie.isSelfIntersecting());
        assertFalse(square.isSelfIntersecting());
        // checkIfGeometryIsIntersecting reports the same crossing by throwing.
        assertThrows(RuntimeException.class, bowtie::checkIfGeometryIsIntersecting);

        // The outline is passed counterclockwise, yet afterwards it is exterior and the hole is
        // not, so the constructor turns each ring to its role.
        PointCollPolygonSPWithHoles withHole = new PointCollPolygonSPWithHoles(reversed.getPointColl(), rectangle(2, 2, 4, 4), null);
        assertTrue(withHole.isExterior());
        assertFalse(withHole.getHoles().get(0).isExterior());
        PointCollCircle circle = new PointCollCircle(Coordinate.xy(5d, 5d), 2, null);
        // A circle of radius 2 has area π·2², about 12.566, which is matched within 0.01.
        assertEquals(4 * Math.PI, circle.getUnsignedArea(), 0.01);
        assertEquals(Coordinate.xy(5d, 5d), circle.getCenter());
        // A margin of 1 around the point (1,1) gives the square from (0,0) to (2,2).
        assertEquals("0.0 0.0;2.0 0.0;2.0 2.0;0.0 2.0", coords(PointColl.getMarginPointColl(PointCollPoint.singlepart(Coordinate.xy(1d, 1d), null), 1, caller)));
    }

    @Test
    public void trailingCopiesOfTheFirstPointAreDropped() {
        // A polygon loses its trailing copies of the first point (6 parsed points become 4), while
        // a polyline keeps its closing point (5).
        assertEquals(4, polygon("0 0;0 10;10 10;10 0;0 0;0 0").getPointCount());
        assertEquals(5, caller.parse("0 0;0 10;10 10;10 0;0 0", EPointCollType.POLYLINE).getPointCount());
    }

    @Test
    public void multipartContainsOutsideItsHoles() {
        // A multipart polygon contains a point if any of its parts does: (25,5) lies in the second
        // island and (15,5) in the gap.
        IPointCollPolygon twoIslands = PointCollPolygon.multipart(Arrays.asList(polygon("0 0;0 10;10 10;10 0"), polygon("20 0;20 10;30 10;30 0")), null);
        assertTrue(twoIslands.contains(Coordinate.xy(25d, 5d)));
        assertFalse(twoIslands.contains(Coordinate.xy(15d, 5d)));
        IPointCollPolygon onlyPart = PointCollPolygon.multipart(Arrays.asList(polygon("2 2;8 2;8 8;2 8")), null);
        assertTrue(onlyPart.contains(Coordinate.xy(5d, 5d)));
        // (10,11) lies straight above the corner (10,10), and it is still outside.
        assertFalse(polygon("0 0;0 10;10 10;10 0").contains(Coordinate.xy(10d, 11d)));
        // The slanted left edge from (2,0) to (0,10) has x=1 at y=5, so (2,5) lies inside.
        assertTrue(polygon("2 0;0 10;10 10;10 0").contains(Coordinate.xy(2d, 5d)));
    }

    @Test
    public void holesAndOutlinesAreTurnedToTheirDirection() {
        IPointCollPolygon clockwise = polygon("0 0;0 10;10 10;10 0");
        // An outline that is already clockwise comes back from correctDirection equal to its
        // input.
        assertEquals(clockwise.getPointColl(), PointCollPolygonSPWithHoles.correctDirection(clockwise.getPointColl(), null));
        assertFalse(PointCollPolygonSPWithHoles.createHole(clockwise.getPointColl(), null).isExterior());
        assertTrue(new PointCollPolygonSPWithHoles(PointCollPolygon.reverse(clockwise).getPointColl(), null).isExterior());
        IPointCollPolygon reversedParts = PointCollPolygon.reverse(polygon("0 0;0 10;10 10;10 0G20 0;20 10;30 10;30 0"));
        // Reversing turns each part on its own: two clockwise squares of -100 each add up to +200.
        assertEquals(200d, reversedParts.getSignedArea(), 1e-9);
    }

    @Test
    public void marginsAroundPointsOnly() {
        IPointColl line = caller.parse("0 0;5 5", EPointCollType.POLYLINE);
        // A line comes back as the same instance; only point collections get margin squares.
        assertSame(line, PointColl.getMarginPointColl(line, 1, caller));
        IPointColl margins = PointColl.getMarginPointColl(PointCollPoint.multipart(Arrays.asList(Coordinate.xy(1d, 1d), Coordinate.xy(5d, 5d)), null), 1, caller);
        // Each point gets its own 2-by-2 square as a separate part.
        assertEquals("0.0 0.0;2.0 0.0;2.0 2.0;0.0 2.0G4.0 4.0;6.0 4.0;6.0 6.0;4.0 6.0", coords(margins));
        // An empty collection is refused with ERROR_GEOMETRY.
        assertEquals(ELogCode.ERROR_GEOMETRY,
                assertThrows(Refusal.class, () -> PointColl.getMarginPointColl(EmptyPointColl.getInstance(), 1, caller)).code);
    }
}
