/*
 * Tests when SpatialReferenceCompatibilityUtil treats two spatial references as the same: by code,
 * through a table of compatible and legacy codes, by WKT text, or by name. epsg builds a reference
 * from a code alone, and bean builds the Type_Spatial_Reference form. The mapping table is static
 * and shared, so mappings added in one test (990001, the 8000000 range) remain for the others.
 */
package com.tormerel.util;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.geom.ISpatialReference;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static com.tormerel.TestCaller.spatialReference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SpatialReferenceCompatibilityUtilTest {

    /**
     * The PROJCS name in this WKT is what the name comparison is matched against.
     */
    private static final String MERCATOR_WKT = "PROJCS[\"WGS_1984_Web_Mercator\",GEOGCS[\"GCS_WGS_1984\"],UNIT[\"Meter\",1.0]]";

    private static ISpatialReference epsg(int code) {
        // Only the code is set; the name and the WKT are null and the last flag is false.
        return spatialReference(code, null, null, false);
    }

    private static Type_Spatial_Reference bean(Integer wkid, String wkt) {
        Type_Spatial_Reference bean = new Type_Spatial_Reference();
        bean.setWkid(wkid);
        bean.setWkt(wkt);
        return bean;
    }

    @Test
    public void spatialReferenceCompatibility() {
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(3857, 102100));
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(epsg(900913), epsg(3857)));
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(bean(31467, null), bean(31493, null)));
        // A reference with only a WKT matches one with only a name, because the name equals the
        // WKT's PROJCS name apart from case.
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWktOrName(
                spatialReference(-1, null, MERCATOR_WKT, false), spatialReference(-1, "wgs_1984_web_mercator", null, false)));
        // The compatible list holds the other codes, not 3857 itself.
        assertEquals(new HashSet<>(Arrays.asList(102100, 102113, 900913)), new HashSet<>(SpatialReferenceCompatibilityUtil.getCompatible(3857)));
        assertEquals(Integer.valueOf(31466), SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(31492));
        SpatialReferenceCompatibilityUtil.addEpsgLegacyMapping(990001, 990002);
        // A mapping added in one direction is found in both.
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(990002, 990001));
        assertTrue(SpatialReferenceCompatibilityUtil.isProjectedMercator(102113));
        assertTrue(SpatialReferenceCompatibilityUtil.isGeographicMercator(epsg(4326)));
        assertTrue(SpatialReferenceCompatibilityUtil.isGeographic(spatialReference(4326, null, null, true)));
    }

    @Test
    public void legacyMappingsWorkBothWaysButDoNotChain() {
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(31463, 31493));
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(31493, 31463));
        // Both codes map to 3857, yet they are not compatible with each other, so mappings do not
        // chain.
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(102113, 900913));
        // 31466 is the standard code for 31492 but has no mapping to 31467.
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsg(31466, 31467));
        assertNull(SpatialReferenceCompatibilityUtil.getStandardFromLegacyCode(4326));
        assertEquals(Arrays.asList(4647), SpatialReferenceCompatibilityUtil.getCompatible(102362));
        assertFalse(SpatialReferenceCompatibilityUtil.isProjectedMercator(4326));
        assertFalse(SpatialReferenceCompatibilityUtil.isGeographicMercator(epsg(3857)));
        assertFalse(SpatialReferenceCompatibilityUtil.isGeographic(null));
    }

    @Test
    public void mappingsAddedFromSeveralThreadsAreAllKept() throws InterruptedException {
        // Eight threads each map the same 2000 codes to their own legacy code 0..7; after join,
        // every code must have all eight entries, so concurrent additions must not be lost.
        Thread[] threads = new Thread[8];
        for (int t = 0; t < threads.length; t++) {
            final int legacy = t;
            threads[t] = new Thread(() -> {
                for (int epsg = 8000000; epsg < 8002000; epsg++) {
                    SpatialReferenceCompatibilityUtil.addEpsgLegacyMapping(epsg, legacy);
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        for (int epsg = 8000000; epsg < 8002000; epsg++) {
            assertEquals(threads.length, SpatialReferenceCompatibilityUtil.getCompatible(epsg).size());
        }
    }

    @Test
    public void wktAndNamesWhereCodesAreMissing() {
        // With the code null or 0, the WKT texts are compared, and case is ignored.
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(bean(null, MERCATOR_WKT), bean(0, MERCATOR_WKT.toLowerCase())));
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(bean(null, MERCATOR_WKT), bean(null, null)));
        // Two codes with no mapping and no WKT are not compatible.
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(bean(31467, null), bean(31468, null)));
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWkt(epsg(3857), null));
        // The name must equal the projected name, not the GEOGCS name nested inside the WKT.
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWktOrName(
                spatialReference(-1, null, MERCATOR_WKT, false), spatialReference(-1, "GCS_WGS_1984", null, false)));
        // A blank name on the first side does not block the match taken from its WKT.
        assertTrue(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWktOrName(
                spatialReference(-1, " ", MERCATOR_WKT, false), spatialReference(-1, "WGS_1984_Web_Mercator", null, false)));
        // Text that is not WKT does not match a name equal to it.
        assertFalse(SpatialReferenceCompatibilityUtil.isCompatibleByEpsgOrWktOrName(
                spatialReference(-1, null, "no wkt", false), spatialReference(-1, "no wkt", null, false)));
    }
}
