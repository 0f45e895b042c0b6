/*
 * Provides shared DPI resolutions, a DPI factory, and scaling of a length from one resolution to
 * another by the ratio of their DPI values.
 */
package com.tormerel.unit.resolution;

import com.tormerel.unit.EResolutionUnit;
import com.tormerel.unit.IResolution;

public class Resolutions {

	private Resolutions() {
	} /* private */

	public static final IResolution ESRI_72 = new ResolutionImpl(72, EResolutionUnit.DPI);
	
	public static final IResolution LOW = new ResolutionImpl(96, EResolutionUnit.DPI);
	
	public static final IResolution HIGH = new ResolutionImpl(288, EResolutionUnit.DPI);
	
	/**
	 * 72 / 96 = 0.75.
	 */
	public static final double MULT_72_96 = ESRI_72.getDpiValue() / LOW.getDpiValue();
	
	public static IResolution fromDpiValue(double dpi) {
		return new ResolutionImpl(dpi, EResolutionUnit.DPI);
	}

	
	
	public static double getScaledDimension (IResolution source, double sourceValue, IResolution target) {
		// For example, going from LOW (96) to HIGH (288) gives a multiplier of 3, so 10 becomes
		// 30.
		double multiplier = target.getDpiValue() / source.getDpiValue();
		return sourceValue * multiplier;
	}
	
}
