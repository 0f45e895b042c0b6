/*
 * Factory for ICoordFormat implementations: full returns one shared full-precision instance, while
 * scaled, degree and degreeMinutes create a new formatter on each call.
 */
package com.tormerel.geom.pointcoll;

import java.text.DecimalFormat;

public class CoordFormat {

	protected static final ICoordFormat FULL = new CoordFormatImplFullPrecision();

	private CoordFormat() { }

	public static ICoordFormat full() {
		return FULL;
	}

	public static ICoordFormat scaled(int scale) {
		return new CoordFormatScaledPrecision(scale);
	}

	/**
	 * Gives degrees, minutes and seconds.
	 */
	public static ICoordFormat degree(DecimalFormat decimalFormat) {
		return new CoordFormatDegreeMinutesSeconds(decimalFormat);
	}

	public static ICoordFormat degreeMinutes(DecimalFormat decimalFormat) {
		return new CoordFormatDegreeMinutes(decimalFormat);
	}

}
