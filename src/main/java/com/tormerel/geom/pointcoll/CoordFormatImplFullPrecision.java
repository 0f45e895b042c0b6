/*
 * Prints a number exactly as its string form reads, but without an exponent; a double of 1.0E7
 * comes out as 10000000.
 */
package com.tormerel.geom.pointcoll;

import java.math.BigDecimal;

class CoordFormatImplFullPrecision implements ICoordFormat {

	@Override
	public String getValueString(Number value) {
		if(value==null) return "null";
		if(Double.isNaN(value.doubleValue())) return "NaN";
		BigDecimal bigDecimal = new BigDecimal(String.valueOf(value)); // String form avoids the binary expansion of BigDecimal(double)
		return bigDecimal.toPlainString();
	}

}
