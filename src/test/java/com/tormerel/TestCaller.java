/*
 * Plays the calling program in tests. Errors the library asks for become Refusal exceptions that
 * carry the log code and the formatted message, log messages pile up in a public list, and the
 * parse helpers pass this object as the context to GeometryStringParser, with null for the
 * argument before it. The static helpers give a fixed text form of a geometry for comparisons and
 * build an ISpatialReference from plain values.
 */
package com.tormerel;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.GeometryStringParser;
import com.tormerel.geom.IGeographicCoordinateSystem;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.pointcoll.CoordFormat;
import com.tormerel.geom.pointcoll.ECoordStringParams;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;
import com.tormerel.unit.ILengthUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * What a calling program hands in: an {@link IContext} that records its log and a plain {@link ISpatialReference}.
 */
public class TestCaller implements IContext {

    /**
     * getLog writes every message here in call order and drops the category.
     */
    public final List<String> logged = new ArrayList<>();

    /**
     * Keeps the log code so tests can check which error was raised, not only its text.
     */
    public static class Refusal extends RuntimeException {
        public final ELogCode code;

        Refusal(Throwable cause, ELogCode code, String message) {
            super(message, cause);
            this.code = code;
        }
    }

    @Override
    public RuntimeException getUncheckedException(Throwable cause, ELogCode code, String message, Object... args) {
        // String.format fills the %s placeholders; a message without placeholders, such as
        // "Malformed coordinates", comes through unchanged.
        return new Refusal(cause, code, String.format(message, args));
    }

    @Override
    public ILog getLog() {
        // Each call returns a new lambda, but all of them append to the same list.
        return (category, message) -> logged.add(message);
    }

    public IPointColl parse(String coordinates, EPointCollType type, boolean expectZ, boolean expectM, boolean expectID) {
        return GeometryStringParser.parse(coordinates, type, expectZ, expectM, expectID, null, this);
    }

    /**
     * Expects no Z, M or identifier, so a third number on any coordinate is refused.
     */
    public IPointColl parse(String coordinates, EPointCollType type) {
        return parse(coordinates, type, false, false, false);
    }

    /**
     * Tests compare geometries through this default coordinate text, such as "0.0 0.0;1.0 1.0".
     */
    public static String coords(IPointColl pointColl) {
        return pointColl.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full());
    }

    /**
     * The geographic coordinate system and the length unit come back null; the other getters
     * return the given values or fixed flags.
     */
    public static ISpatialReference spatialReference(int epsg, String name, String wkt, boolean geographic) {
        return new ISpatialReference() {
            public IGeographicCoordinateSystem getGeographicCoordinateSystem() { return null; }
            public String getName() { return name; }
            public int getEPSGCode() { return epsg; }
            public String getWKT() { return wkt; }
            public boolean isGeographicSystem() { return geographic; }
            public ILengthUnit getLengthUnit() { return null; }
            public boolean isUnknown() { return false; }
            public boolean isMeasurable() { return true; }
        };
    }
}
