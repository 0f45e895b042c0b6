/*
 * Stores an immutable length as a meter value, converted once at construction, and keeps the unit
 * it was given in so it can report the value back in that unit. Reads in any unit go through the
 * unit's fromUnitValue. Arithmetic builds a new instance through Lengths.create in the original
 * unit. equals, hashCode and compareTo look only at the meter value.
 */
package com.tormerel.unit.length;

import com.tormerel.comm.util.DoubleUtil;
import com.tormerel.unit.ILength;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

public class LengthImpl implements ILength {
    private final double meterValue;
    private final ILengthUnit originalUnit;

    public LengthImpl(double value, ILengthUnit originalUnit) {
        // toUnitValue multiplies by the unit's meters per unit, e.g. 2 in FOOT_I18 gives 0.6096 m;
        // a null unit throws NullPointerException here.
        meterValue = originalUnit.toUnitValue(value);
        this.originalUnit = originalUnit;
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // ILength
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public double getPixelcount(IResolution resolution) {
        // Converts to US survey inches, then multiplies by dots per inch, so 1 in(US) at 96 dpi
        // gives 96 pixels.
        return getValue(LengthUnits.INCH_US_SURVEY) * resolution.getDpiValue();
    }

    @Override
    public boolean isZero() {
        return DoubleUtil.isZero(meterValue);
    }

    @Override
    public boolean isNegative() {
        // The comparison is strict, so negative zero does not count as negative.
        return meterValue < 0;
    }

    @Override
    public ILengthUnit getOriginalUnit() {
        return originalUnit;
    }

    @Override
    public double getOriginalValue() {
        return getValue(getOriginalUnit());
    }

    @Override
    public Double getValue(ILengthUnit unit) {
        // Divides the stored meters by the unit's meters per unit, e.g. 0.6096 m in FOOT_I18 gives
        // 2.0.
        return unit.fromUnitValue(meterValue);
    }

    @Override
    public double getMeterValue() {
        return getValue(LengthUnits.METER);
    }

    @Override
    public ILength scale(double scale) {
        return multiply(scale);
    }

    @Override
    public double getScale(ILength displayLength) {
        // Ratio of the two meter values, e.g. 2 m against 0.5 m gives 4.0; a zero display length
        // yields infinity or NaN, not an exception.
        return getMeterValue() / displayLength.getMeterValue();
    }

    @Override
    public ILength multiply(double multiplier) {
        // Works on the original value, so the product keeps the original unit, e.g. 2 ft times 3
        // gives 6 ft.
        return Lengths.create(getOriginalValue() * multiplier, originalUnit);
    }

    @Override
    public ILength divide(double divisor) {
        // Divisors that DoubleUtil.isZero treats as zero are rejected before the quotient is
        // formed.
        if (DoubleUtil.isZero(divisor)) {
            throw new IllegalArgumentException("Cannot divide by zero!");
        }
        return Lengths.create(getOriginalValue() / divisor, originalUnit);
    }

    @Override
    public String toString() {
        // Prints the original value six characters wide with two decimals, plus the unit label,
        // e.g. LengthImpl[  2.00 ft].
        return String.format("%s[%6.2f %s]",
                getClass().getSimpleName(), getOriginalValue(), getOriginalUnit().getLabel());
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Java: Object
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 31;
        long temp;
        temp = Double.doubleToLongBits(meterValue);
        result += (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final LengthImpl that = (LengthImpl) obj;
        // Compares meter values bitwise: lengths in different units are equal when their meters
        // match exactly, NaN equals NaN, and 0.0 differs from -0.0, which matches hashCode.
        return Double.doubleToLongBits(this.meterValue) == Double.doubleToLongBits(that.meterValue);
    }

    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // Java: Comparable<ILength>
    // --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int compareTo(ILength other) {
        // Orders by meters whatever the unit, so 1 km sorts after 999 m.
        return Double.compare(this.getMeterValue(), other.getMeterValue());
    }
}
