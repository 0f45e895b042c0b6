/*
 * Formats a decimal degree value as degrees, minutes and seconds, only the seconds passing through
 * the supplied DecimalFormat; for example 10.5125 gives degrees 10, minutes 30.75 floored to 30,
 * and seconds 45, rendered 10°30'45".
 */
package com.tormerel.geom.pointcoll;

import java.text.DecimalFormat;

public class CoordFormatDegreeMinutesSeconds implements ICoordFormat {

    private final DecimalFormat decimalFormat;

    CoordFormatDegreeMinutesSeconds(DecimalFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	@Override
	public String getValueString(Number value) {
		boolean isNegative = value.doubleValue() < 0.0;

		int finalDegrees = (int) Math.floor(Math.abs(value.doubleValue()));
		if(isNegative) finalDegrees *= -1;
		double decimalMinutes = (value.doubleValue()-finalDegrees) * 60.0;
		int finalMinutes = (int) Math.floor(Math.abs(decimalMinutes));
		if(isNegative) finalMinutes *= -1;
		double decimalSeconds = (decimalMinutes-finalMinutes) * 60.0;
		// seconds that round up to 60 carry into the minutes, and 60 minutes into the degrees
		if(decimalFormat.format(Math.abs(decimalSeconds)).equals(decimalFormat.format(60))) {
			decimalSeconds = 0;
			finalMinutes += isNegative ? -1 : 1;
		}
		// Checked after the seconds carry, since that carry can lift minutes from 59 to 60; 59
		// minutes with seconds that format as 60 end as one more degree and 0 minutes.
		if(Math.abs(finalMinutes) == 60) {
			finalMinutes = 0;
			finalDegrees += isNegative ? -1 : 1;
		}
		String finalSeconds = decimalFormat.format(decimalSeconds);

		return String.valueOf(finalDegrees)+"°"+finalMinutes+"'"+finalSeconds+"\"";
	}

}
