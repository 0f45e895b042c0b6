/*
 * Splits multipart polylines and polygons into single parts, and checks how PartCollMixed counts
 * points, part collections and paths across mixed inputs.
 */
package com.tormerel.geom;

import com.tormerel.TestCaller;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import org.junit.Test;

import java.util.Arrays;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class PartCollectionUtilTest {

    private final TestCaller caller = new TestCaller();

    @Test
    public void partCollections() {
        IPointCollPolyline twoLines = (IPointCollPolyline) caller.parse("0 0;5 5G1 0;2 2", EPointCollType.POLYLINE);
        assertEquals("1.0 0.0;2.0 2.0", coords(PartCollectionUtil.toSinglepartPolylines(twoLines).get(1)));
        IPointCollPolyline oneLine = (IPointCollPolyline) caller.parse("0 0;5 5", EPointCollType.POLYLINE);
        // A polyline with one part is returned as the same object, not as a copy.
        assertSame(oneLine, PartCollectionUtil.toSinglepartPolylines(oneLine).get(0));
        IPointCollPolygon twoPolygons = (IPointCollPolygon) caller.parse("0 0;0 10;10 10G20 20;20 30;30 30", null);
        assertEquals(2, PartCollectionUtil.toSinglepartPolygons(twoPolygons).size());
        assertEquals("20.0 20.0;20.0 30.0;30.0 30.0", coords(PartCollectionUtil.toSingleparts(twoPolygons.getAsPartColl()).get(1)));
        assertEquals(1, PartCollectionUtil.toSingleparts(oneLine.getAsPartColl()).size());

        IPointColl points = caller.parse("1 2;4 5;7 9", EPointCollType.MULTIPOINT);
        PartCollMixed mixed = new PartCollMixed(Arrays.asList(twoLines, twoPolygons, points));
        // 4 polyline points + 6 polygon points + 3 multipoint points = 13.
        assertEquals(13, mixed.getPointColl().size());
        assertEquals(3, mixed.getPartsColl().size());
        // Two polyline parts and two polygon rings make 4 paths, so the multipoint adds none; the
        // third path, the first triangle, holds 4 coordinates, one more than its three input
        // points.
        assertEquals(4, mixed.getPaths().size());
        assertEquals(4, mixed.getPaths().get(2).size());
    }
}
