/*
 * Defines the shared length unit constants with their meters-per-unit factors and ESRI codes. It
 * also maps names, ESRI enum values and spatial reference factory codes back to those constants. A
 * static block fills a name map once at class initialization, and fromName reads that map. The two
 * fromRestUnit overloads are plain switches. getConversionMultiplier and create also accept units
 * that are not among these constants.
 */
package com.tormerel.unit.length;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.unit.ILengthUnit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LengthUnits {
    /**
     * Spatial reference code for units that have none; fromRestUnit(int) has no case for it.
     */
    public static final int ESRI_SR_UNIT_UNKNOWN = -1;

    /**
     * The arguments are meters per unit, name, label, ESRI unit code, spatial reference factory
     * code and ESRI enum value. The factory code is the value fromRestUnit(int) switches on.
     */
    public static final ILengthUnit CENTIMETER = new LengthUnit(0.01, "CENTIMETER", "cm", 8, 1033, Enum_Length_Unit.ESRI_CENTIMETERS);
    public static final ILengthUnit DECIMAL_DEGREE = new LengthUnit(111195d, "DECIMAL_DEGREE", "deg", 11, 9102, Enum_Length_Unit.ESRI_DECIMAL_DEGREES);
    public static final ILengthUnit DECIMETER = new LengthUnit(0.1, "DECIMETER", "dm", 12, 109005, Enum_Length_Unit.ESRI_DECIMETERS);
    /**
     * Its enum value is ESRI_UNKNOWN_UNITS, so fromRestUnit(Enum_Length_Unit) maps it back to
     * UNKNOWN, not to FOOT_I18; the same holds for the other constants with that enum value.
     */
    public static final ILengthUnit FOOT_I18 = new LengthUnit(0.3048, "FOOT_I18", "ft", 0, 9002, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit FOOT_US_SURVEY = new LengthUnit(0.30480061, "FOOT_US_SURVEY", "ft(US)", 3, 9003, Enum_Length_Unit.ESRI_FEET);
    public static final ILengthUnit INCH_I18 = new LengthUnit(0.0254, "INCH_I18", "in", 0, ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit INCH_US_SURVEY = new LengthUnit(0.0254000508001, "INCH_US_SURVEY", "in(US)", 1, 109009, Enum_Length_Unit.ESRI_INCHES);
    public static final ILengthUnit KILOMETER = new LengthUnit(1000d, "KILOMETER", "km", 10, 9036, Enum_Length_Unit.ESRI_KILOMETERS);
    public static final ILengthUnit METER = new LengthUnit(1d, "METER", "m", 9, 9001, Enum_Length_Unit.ESRI_METERS);
    public static final ILengthUnit MILE_I18 = new LengthUnit(1609.344, "MILE_I18", "mi", 0, ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit MILE_US_SURVEY = new LengthUnit(1609.347219, "MILE_US_SURVEY", "mi(US)", 5, 9035, Enum_Length_Unit.ESRI_MILES);
    public static final ILengthUnit NAUTICAL_MILE_I18 = new LengthUnit(1852, "NAUTICAL_MILE_I18", "nm", 6, 9030, Enum_Length_Unit.ESRI_NAUTICAL_MILES);
    public static final ILengthUnit NAUTICAL_MILE_UK = new LengthUnit(1853.184, "NAUTICAL_MILE_UK", "nm(adm)", 0, ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit MILLIMETER = new LengthUnit(0.001, "MILLIMETER", "mm", 7, 1025, Enum_Length_Unit.ESRI_MILLIMETERS);
    public static final ILengthUnit POINT = new LengthUnit(-1d, "POINT", "pt", 2, ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit YARD = new LengthUnit(0.9144, "YARD", "yd", 4, 9096, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit CLARKE_LINK = new LengthUnit(0.201166195164, "CLARKE_LINK", "link (cla)", 0, 9039, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit CLARKE_YARD = new LengthUnit(0.9143917962, "CLARKE_YARD", "yd (cla)", 0, 9037, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit CLARKE_FOOT = new LengthUnit(0.3047972654, "CLARKE_FOOT", "ft (cla)", 0, 9005, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit SEARS_YARD = new LengthUnit(0.914398414616029, "SEARS_YARD", "yd (se)", 0, 9040, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit SEARS_FOOT = new LengthUnit(0.304799471538676, "SEARS_FOOT", "ft (se)", 0, 9041, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit SEARS_CHAIN = new LengthUnit(20.1167651215526, "SEARS_CHAIN", "chain (se)", 0, 9042, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit SEARS_CHAIN_TRUNCATED = new LengthUnit(20.116756, "SEARS_CHAIN_TRUNCATED", "chain (set)", 0, 9301, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit BENOIT_CHAIN = new LengthUnit(20.1167824943759, "BENOIT_CHAIN", "chain (bnb)", 0, 9062, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit INDIAN_YARD = new LengthUnit(0.914398530744441, "INDIAN_YARD", "yd (ind)", 0, 9084, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    public static final ILengthUnit GOLDCOAST_FOOT = new LengthUnit(0.304799710181509, "GOLDCOAST_FOOT", "ft (gc)", 0, 9094, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);

    public static final ILengthUnit UNKNOWN = new LengthUnit(-1d, "UNKNOWN", "unknown", 0, ESRI_SR_UNIT_UNKNOWN, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
    /**
     * UNKNOWN_METER and UNKNOWN_DEGREE repeat the factors and codes of METER and DECIMAL_DEGREE
     * but are separate objects. Of the lookups here, only fromName returns them, and isAngular
     * recognises UNKNOWN_DEGREE by identity.
     */
    public static final ILengthUnit UNKNOWN_METER = new LengthUnit(1d, "UNKNOWN_METER", "m", 9, 9001, Enum_Length_Unit.ESRI_METERS);
    public static final ILengthUnit UNKNOWN_DEGREE = new LengthUnit(111195d, "UNKNOWN_DEGREE", "deg", 11, 9102, Enum_Length_Unit.ESRI_DECIMAL_DEGREES);

    /**
     * Keyed by each constant's name; written only in the static block below and read by fromName.
     */
    private static final Map<String, ILengthUnit> nameUnitMap = new HashMap<>();

    static {
        // Static initializers run in textual order, so this block runs after the constants above
        // are set; moved before them, it would call getName on null.
        nameUnitMap.put(CENTIMETER.getName(), CENTIMETER);
        nameUnitMap.put(DECIMAL_DEGREE.getName(), DECIMAL_DEGREE);
        nameUnitMap.put(DECIMETER.getName(), DECIMETER);
        nameUnitMap.put(FOOT_I18.getName(), FOOT_I18);
        nameUnitMap.put(FOOT_US_SURVEY.getName(), FOOT_US_SURVEY);
        nameUnitMap.put(INCH_I18.getName(), INCH_I18);
        nameUnitMap.put(INCH_US_SURVEY.getName(), INCH_US_SURVEY);
        nameUnitMap.put(KILOMETER.getName(), KILOMETER);
        nameUnitMap.put(METER.getName(), METER);
        nameUnitMap.put(MILE_I18.getName(), MILE_I18);
        nameUnitMap.put(MILE_US_SURVEY.getName(), MILE_US_SURVEY);
        nameUnitMap.put(NAUTICAL_MILE_I18.getName(), NAUTICAL_MILE_I18);
        nameUnitMap.put(NAUTICAL_MILE_UK.getName(), NAUTICAL_MILE_UK);
        nameUnitMap.put(MILLIMETER.getName(), MILLIMETER);
        nameUnitMap.put(POINT.getName(), POINT);
        nameUnitMap.put(YARD.getName(), YARD);

        nameUnitMap.put(CLARKE_LINK.getName(), CLARKE_LINK);
        nameUnitMap.put(CLARKE_YARD.getName(), CLARKE_YARD);
        nameUnitMap.put(CLARKE_FOOT.getName(), CLARKE_FOOT);
        nameUnitMap.put(SEARS_YARD.getName(), SEARS_YARD);
        nameUnitMap.put(SEARS_FOOT.getName(), SEARS_FOOT);
        nameUnitMap.put(SEARS_CHAIN.getName(), SEARS_CHAIN);
        nameUnitMap.put(SEARS_CHAIN_TRUNCATED.getName(), SEARS_CHAIN_TRUNCATED);
        nameUnitMap.put(BENOIT_CHAIN.getName(), BENOIT_CHAIN);
        nameUnitMap.put(INDIAN_YARD.getName(), INDIAN_YARD);
        nameUnitMap.put(GOLDCOAST_FOOT.getName(), GOLDCOAST_FOOT);

        // UNKNOWN is registered like the others, so both the name UNKNOWN and any unmatched name
        // resolve to it.
        nameUnitMap.put(UNKNOWN.getName(), UNKNOWN);
        nameUnitMap.put(UNKNOWN_METER.getName(), UNKNOWN_METER);
        nameUnitMap.put(UNKNOWN_DEGREE.getName(), UNKNOWN_DEGREE);
    }

    private LengthUnits() {
    }

    public static double getConversionMultiplier(ILengthUnit source, ILengthUnit target) {
        // Both factors are meters per one unit, so a source value times this ratio is the target
        // value, e.g. KILOMETER to METER gives 1000 / 1 = 1000.
        return source.toUnitValue(1d) / target.toUnitValue(1d);
    }

    public static ILengthUnit create(double unitValue, String name, String unitLabel, int esriUnit, int esriSrUnit, Enum_Length_Unit restUnit) {
        // The new unit is not added to the name map, so fromName does not find it, and isAngular
        // returns false for it.
        return new LengthUnit(unitValue, name, unitLabel, esriUnit, esriSrUnit, restUnit);
    }

    public static ILengthUnit fromRestUnit(Enum_Length_Unit unit) {
        // ESRI_FEET, ESRI_INCHES and ESRI_MILES map to the US survey units, and ESRI_UNKNOWN_UNITS
        // maps to UNKNOWN. Enum values not listed throw, and a null argument throws
        // NullPointerException at the switch.
        switch (unit) {
            case ESRI_CENTIMETERS:
                return CENTIMETER;
            case ESRI_DECIMAL_DEGREES:
                return DECIMAL_DEGREE;
            case ESRI_DECIMETERS:
                return DECIMETER;
            case ESRI_FEET:
                return FOOT_US_SURVEY;
            case ESRI_INCHES:
                return INCH_US_SURVEY;
            case ESRI_KILOMETERS:
                return KILOMETER;
            case ESRI_METERS:
                return METER;
            case ESRI_MILES:
                return MILE_US_SURVEY;
            case ESRI_MILLIMETERS:
                return MILLIMETER;
            case ESRI_NAUTICAL_MILES:
                return NAUTICAL_MILE_I18;
            // POINT itself carries ESRI_UNKNOWN_UNITS, so POINT does not round-trip through this
            // method.
            case ESRI_POINTS:
                return POINT;
            case ESRI_YARDS:
                return YARD;
            case ESRI_UNKNOWN_UNITS:
                return UNKNOWN;
            default:
                throw new IllegalArgumentException("Unsupported ESRI Length Unit: " + unit);
        }
    }

    public static ILengthUnit fromRestUnit(int esriUnitFactoryCode) {
        // Cases match the constants' esriSrUnit values. Code 0 gives UNKNOWN, while
        // ESRI_SR_UNIT_UNKNOWN (-1) falls to the default and throws.
        switch (esriUnitFactoryCode) {
            case 0:
                return UNKNOWN;
            case 1025:
                return MILLIMETER;
            case 1033:
                return CENTIMETER;
            case 9001:
                return METER;
            case 9002:
                return FOOT_I18;
            case 9003:
                return FOOT_US_SURVEY;
            case 9005:
                return CLARKE_FOOT;
            case 9030:
                return NAUTICAL_MILE_I18;
            case 9035:
                return MILE_US_SURVEY;
            case 9036:
                return KILOMETER;
            case 9037:
                return CLARKE_YARD;
            case 9039:
                return CLARKE_LINK;
            case 9040:
                return SEARS_YARD;
            case 9041:
                return SEARS_FOOT;
            case 9042:
                return SEARS_CHAIN;
            case 9062:
                return BENOIT_CHAIN;
            case 9084:
                return INDIAN_YARD;
            case 9094:
                return GOLDCOAST_FOOT;
            case 9096:
                return YARD;
            case 9102:
            // 9105 has no constant of its own and also maps to DECIMAL_DEGREE.
            case 9105:
                return DECIMAL_DEGREE;
            case 9301:
                return SEARS_CHAIN_TRUNCATED;
            case 109005:
                return DECIMETER;
            case 109009:
                return INCH_US_SURVEY;
            default:
                throw new IllegalArgumentException("Unsupported ESRI Spatial Reference Length Unit Factory Code: " + esriUnitFactoryCode);
        }
    }

    public static ILengthUnit fromName(String unitName) {
        // Locale.ROOT keeps upper-casing independent of the default locale, e.g. meter becomes
        // METER; a null name throws NullPointerException.
        String key = unitName.toUpperCase(Locale.ROOT);
        // Unmatched names give UNKNOWN, never null.
        return nameUnitMap.containsKey(key) ? nameUnitMap.get(key) : UNKNOWN;
    }
}
