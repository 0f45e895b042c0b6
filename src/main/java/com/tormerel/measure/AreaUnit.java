package com.tormerel.measure;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.length.LengthUnit;
import com.tormerel.unit.length.LengthUnits;

/**
 * AreaUnits are meant to express areas of map shapes (polygons) in a particular unit. Instances of this class
 * are based on lengths units; they are identical with them but have their scales computed in square mm
 * What does that mean:
 * linear length unit: foot - 1 ft = 12 inch
 * square length unit: square foot - sq ft = 144 sq inch
 */
public class AreaUnit extends LengthUnit {

    private static final String AREA_UNIT_PREFIX = "SQUARE_";

    public static final AreaUnit SQUARE_KILOMETER = new AreaUnit(1000000, "SQUARE_KILOMETER", "sq.km");
    public static final AreaUnit SQUARE_METER = new AreaUnit(1000, "SQUARE_METER", "sq.m");
    public static final AreaUnit SQUARE_MILE_I18 = new AreaUnit(1609344, "SQUARE_MILE_I18", "sq.mi");
    public static final AreaUnit SQUARE_MILE_US_SURVEY = new AreaUnit(1609347.219d, "SQUARE_MILE_US_SURVEY", "sq.mi(US)");
    public static final AreaUnit SQUARE_FOOT_I18 = new AreaUnit(304.8, "SQUARE_FOOT_I18", "sq.ft");
    public static final AreaUnit SQUARE_FOOT_US_SURVEY = new AreaUnit(304.80061, "SQUARE_FOOT_US_SURVEY", "sq.ft(US)");
    public static final AreaUnit SQUARE_ACRE = new AreaUnit(63614.9072340753, "SQUARE_ACRE", "acre");
    public static final AreaUnit SQUARE_HECTARE = new AreaUnit(100000, "SQUARE_HECTARE", "hectare");
    public static final AreaUnit SQUARE_AR = new AreaUnit(10000, "SQUARE_AR", "ar");

    /**
     * millimeters is the linear side length of the unit, squared by getSquareMillimeters.
     * SQUARE_METER's 1000 gives 1,000,000 square mm.
     */
    public AreaUnit(final double millimeters, final String name, final String unitLabel) {
        super(millimeters, name, unitLabel, 0, LengthUnits.ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    }

    /**
     * Keeps the length unit's scale and unit codes and prefixes name and label with SQUARE_.
     */
    public AreaUnit(final ILengthUnit lengthUnit) {
        super(lengthUnit.getMillimeters(),
                AREA_UNIT_PREFIX + lengthUnit.getName(),
                AREA_UNIT_PREFIX + lengthUnit.getLabel(),
                lengthUnit.getEsriUnit(),
                lengthUnit.getEsriSrUnit(),
                lengthUnit.getRestUnit());
    }

    /**
     * SQUARE_FOOT_I18: 304.8 * 304.8 = 92903.04 square mm.
     */
    public double getSquareMillimeters() {
        return getMillimeters() * getMillimeters();
    }

    @Override
    public String toString() {
        return "AreaUnit [getEsriUnit()=" + getEsriUnit() + ", getName()=" + getName() + "]";
    }
}
