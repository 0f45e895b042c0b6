/*
 * Rounds a number half-up to a fixed count of decimal places and prints it without an exponent;
 * with scale 2, 1.005 gives 1.01 and 2 gives 2.00.
 */
package com.tormerel.geom.pointcoll;

import java.math.BigDecimal;
import java.math.RoundingMode;

class CoordFormatScaledPrecision implements ICoordFormat {

    private final int scale;

    CoordFormatScaledPrecision(int scale) {
		this.scale = scale;
	}

	@Override
	public String getValueString(Number value) {
		if(value==null) return "null";
		if(Double.isNaN(value.doubleValue())) return "NaN";
		BigDecimal number = new BigDecimal(String.valueOf(value)); // String form avoids the binary expansion of BigDecimal(double)
		number = number.setScale(scale, RoundingMode.HALF_UP);
		return number.toPlainString();
	}

}
