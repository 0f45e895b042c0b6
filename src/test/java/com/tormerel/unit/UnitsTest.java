/*
 * Covers conversion among length, area, resolution and angle units. LengthUnits supplies unit
 * constants, lookups by name or numeric code, and user-defined units. Lengths holds a value in a
 * unit and offers arithmetic and comparison. Resolutions relates pixel counts to physical sizes,
 * UnitUtil converts between area units, and Angles normalizes into 0..360 degrees.
 */
package com.tormerel.unit;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.measure.AreaUnit;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.angle.Angles;
import com.tormerel.unit.length.LengthUnits;
import com.tormerel.unit.length.Lengths;
import com.tormerel.unit.resolution.Resolutions;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class UnitsTest {

    @Test
    public void units() {
        // The multiplier is the number of target units in one source unit: 1 km = 1000 m.
        assertEquals(1000d, LengthUnits.getConversionMultiplier(LengthUnits.KILOMETER, LengthUnits.METER), 0d);
        assertSame(LengthUnits.FOOT_US_SURVEY, LengthUnits.fromRestUnit(Enum_Length_Unit.ESRI_FEET));
        // fromRestUnit accepts either the enum constant or a plain int code.
        assertSame(LengthUnits.METER, LengthUnits.fromRestUnit(9001));
        assertSame(LengthUnits.METER, LengthUnits.fromName("meter"));
        assertSame(LengthUnits.YARD, LengthUnits.fromName("yard"));
        // A user-defined unit of 5.0292 meters converts to meters by exactly that factor.
        ILengthUnit rod = LengthUnits.create(5.0292, "ROD", "rd", 0, -1, Enum_Length_Unit.ESRI_UNKNOWN_UNITS);
        assertEquals(5.0292, LengthUnits.getConversionMultiplier(rod, LengthUnits.METER), 1e-12);

        ILength kilometer = Lengths.create(1, LengthUnits.KILOMETER);
        assertEquals(1000d, kilometer.getMeterValue(), 0d);
        // kilometer itself is left unchanged: after divide(4) gives 250, multiply(2) still works
        // from 1000 and gives 2000.
        assertEquals(250d, kilometer.divide(4).getMeterValue(), 0d);
        assertEquals(2000d, kilometer.multiply(2).getValue(LengthUnits.METER), 0d);
        assertSame(LengthUnits.KILOMETER, kilometer.scale(3).getOriginalUnit());
        // getScale is the ratio of the two lengths: 1000 m / 250 m = 4.
        assertEquals(4d, kilometer.getScale(Lengths.create(250, LengthUnits.METER)), 0d);
        assertTrue(kilometer.compareTo(Lengths.create(999, LengthUnits.METER)) > 0);
        assertEquals("Cannot divide by zero!", assertThrows(IllegalArgumentException.class, () -> kilometer.divide(0)).getMessage());
        // LOW means 96 pixels per inch, so one pixel is 25.4/96 mm.
        assertEquals(25.4 / 96, Lengths.pixelsize(Resolutions.LOW).getValue(LengthUnits.MILLIMETER), 1e-12);
        assertEquals(96d, Lengths.create(1, LengthUnits.INCH_US_SURVEY).getPixelcount(Resolutions.LOW), 1e-9);

        // At 254 dpi one dot is 25.4 mm / 254 = 0.1 mm.
        assertEquals(0.1, Resolutions.fromDpiValue(254).getValue(EResolutionUnit.MMPD), 1e-12);
        // 100 pixels at LOW become 300 at HIGH, so HIGH has three times the density of LOW.
        assertEquals(300d, Resolutions.getScaledDimension(Resolutions.LOW, 100, Resolutions.HIGH), 0d);
        assertEquals(0.75, Resolutions.MULT_72_96, 0d);

        assertEquals(1e6, UnitUtil.getConversionMultiplier(AreaUnit.SQUARE_KILOMETER, AreaUnit.SQUARE_METER), 1e-6);
        // A square kilometer equals 100 hectares.
        assertEquals(100d, UnitUtil.getConversionMultiplier(new AreaUnit(LengthUnits.KILOMETER), AreaUnit.SQUARE_HECTARE), 1e-9);

        // 370 degrees normalizes to 10.
        assertEquals(10d, Angles.fromDegreeValue(370).normalize().getDegreeValue(), 1e-12);
        assertEquals(1d, Angles.fromDegreeValue(90).sin(), 1e-12);
        assertTrue(Angles.zero().isZero());
    }

    @Test
    public void lengthUnitsRefuseOrFallBack() {
        // An unknown name falls back to UNKNOWN, while an unknown numeric code throws.
        assertSame(LengthUnits.UNKNOWN, LengthUnits.fromName("furlong"));
        assertSame(LengthUnits.DECIMAL_DEGREE, LengthUnits.fromRestUnit(9105));
        assertThrows(IllegalArgumentException.class, () -> LengthUnits.fromRestUnit(4711));
        assertTrue(LengthUnits.UNKNOWN_DEGREE.isAngular());
        assertFalse(LengthUnits.METER.isAngular());
        assertEquals(1e-6, LengthUnits.METER.getMinValidPolygonArea(), 1e-18);
    }

    @Test
    public void lengthSignAndZero() {
        assertTrue(Lengths.create(0, LengthUnits.KILOMETER).isZero());
        assertTrue(Lengths.create(-1, LengthUnits.METER).isNegative());
        assertFalse(Lengths.create(-1, LengthUnits.METER).isZero());
        // A tiny nonzero length is still not zero.
        assertFalse(Lengths.create(1e-6, LengthUnits.MILLIMETER).isZero());
        // Lengths compare equal by physical size across units.
        assertEquals(Lengths.create(1, LengthUnits.KILOMETER), Lengths.create(1000, LengthUnits.METER));
    }

    @Test
    public void anglesNormalizeAndCompareByValue() {
        assertEquals(270d, Angles.fromDegreeValue(-90).normalize().getDegreeValue(), 1e-12);
        assertEquals(0d, Angles.fromDegreeValue(720).normalize().getDegreeValue(), 0d);
        assertEquals(Angles.fromDegreeValue(45), Angles.fromDegreeValue(45));
        assertEquals(Angles.fromDegreeValue(45).hashCode(), Angles.fromDegreeValue(45).hashCode());
        // 45 and 405 degrees are unequal, so equals works on the raw value without normalizing.
        assertNotEquals(Angles.fromDegreeValue(45), Angles.fromDegreeValue(405));
        assertEquals(-1d, Angles.fromDegreeValue(180).cos(), 1e-12);
    }
}
