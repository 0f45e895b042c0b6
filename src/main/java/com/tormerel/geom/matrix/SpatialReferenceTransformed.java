/*
 * Shared single spatial reference whose geographic coordinate system and WKT are both null, so
 * callers reading them must handle null. It reports itself as non-geographic, known and not
 * measurable, with points as its length unit.
 */
package com.tormerel.geom.matrix;

import com.tormerel.geom.IGeographicCoordinateSystem;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.length.LengthUnits;

public class SpatialReferenceTransformed implements ISpatialReference {

    /**
     * Fixed negative code returned by getEPSGCode in place of a registry code.
     */
    private static final int TRANSFORMED_EPSG = -654987132;

    public static final SpatialReferenceTransformed INSTANCE = new SpatialReferenceTransformed();

    private SpatialReferenceTransformed() {
    }

    @Override
    public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
        return null;
    }

    @Override
    public String getName() {
        return "TRANSFORMED";
    }

    @Override
    public int getEPSGCode() {
        return TRANSFORMED_EPSG;
    }

    @Override
    public String getWKT() {
        return null;
    }

    @Override
    public boolean isGeographicSystem() {
        return false;
    }

    @Override
    public ILengthUnit getLengthUnit() {
        return LengthUnits.POINT;
    }

    @Override
    public boolean isUnknown() {
        return false;
    }

    @Override
    public boolean isMeasurable() {
        return false;
    }

}
