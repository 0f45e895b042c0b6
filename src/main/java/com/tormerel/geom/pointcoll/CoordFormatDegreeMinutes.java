/*
 * Formats a decimal degree value as whole degrees plus minutes, the minutes rendered with the
 * supplied DecimalFormat; for example 10.5 gives 10°30'.
 */
package com.tormerel.geom.pointcoll;

import java.text.DecimalFormat;

public class CoordFormatDegreeMinutes implements ICoordFormat {

    private final DecimalFormat decimalFormat;

    CoordFormatDegreeMinutes(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	@Override
	public String getValueString(Number value) {
		boolean isNegative = value.doubleValue() < 0.0;

		// Degrees come from flooring the magnitude and then restoring the sign, so -10.5 gives
		// degrees -10 and minutes -30.
		int finalDegrees = (int) Math.floor(Math.abs(value.doubleValue()));
		if(isNegative) finalDegrees *= -1;
		double decimalMinutes = (value.doubleValue()-finalDegrees) * 60.0;
		// minutes that round up to 60 carry into the degrees
		if(decimalFormat.format(Math.abs(decimalMinutes)).equals(decimalFormat.format(60))) {
			decimalMinutes = 0;
			finalDegrees += isNegative ? -1 : 1;
		}
		String finalMinutes = decimalFormat.format(decimalMinutes);

		return String.valueOf(finalDegrees)+"°"+finalMinutes+"'";
	}

}
