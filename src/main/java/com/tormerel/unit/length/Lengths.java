/*
 * Static factories for lengths: create wraps a value and unit in LengthImpl, and pixelsize builds
 * a millimeter length from a resolution's EResolutionUnit.MMPD value.
 */
package com.tormerel.unit.length;

import com.tormerel.unit.EResolutionUnit;
import com.tormerel.unit.ILength;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

public class Lengths {
    private Lengths() {
    }

    public static ILength pixelsize(IResolution resolution) {
        return create(resolution.getValue(EResolutionUnit.MMPD), LengthUnits.MILLIMETER);
    }

    public static ILength create(double value, ILengthUnit unit) {
        return new LengthImpl(value, unit);
    }
}
