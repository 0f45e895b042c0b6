package com.tormerel.measure;

import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;
import com.tormerel.unit.length.Lengths;

/**
 * Utility for unit conversions.
 */
public class UnitUtil {

    private UnitUtil() {
        // intentional empty
    }

    /**
     * Returns the number of element units per display DOT defined for the specified properties. This
     * tells you, how many units a single dot represents.
     *
     * @param resolution the display resolution
     * @param unit the target element units
     * @param scale the corresponding scale
     * @return the number of element units represented by a single device DOT.
     */
    public static double getUnitsPerDot(final IResolution resolution, final ILengthUnit unit, final double scale) {
        // Size of one pixel at the given resolution, multiplied by scale, expressed in unit.
        return Lengths.pixelsize(resolution).scale(scale).getValue(unit).doubleValue();
    }

    /**
     * Returns the factor, you have to multiply with to convert a value given in <code>fromUnit</code> to
     * <code>toUnit</code>. For instance <code>getConversionMultiplier(AreaUnit.SQUARE_FOOT_US_SURVEY,
     * AreaUnit.SQUARE_FOOT_US_SURVEY) = 1</code>.
     */
    public static double getConversionMultiplier(AreaUnit fromUnit, AreaUnit toUnit) {
        // Ratio of squared millimeter scales. SQUARE_METER to SQUARE_FOOT_I18 is 1,000,000 /
        // 92903.04, about 10.764.
        return fromUnit.getSquareMillimeters() / toUnit.getSquareMillimeters();
    }

}
