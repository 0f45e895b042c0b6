/*
 * Holds one resolution as a DPI value: the constructor converts the given unit to DPI, and each
 * read converts it back through the requested unit.
 */
package com.tormerel.unit.resolution;

import com.tormerel.unit.EResolutionUnit;
import com.tormerel.unit.IResolution;

class ResolutionImpl implements IResolution {

	private final double dpiValue;
	
	ResolutionImpl(double value, EResolutionUnit unit) {
		super();
		this.dpiValue = unit.toUnitValue(value).doubleValue();
	}
	
	@Override
	public Double getValue(EResolutionUnit unit) {
		return unit.fromUnitValue(this.dpiValue);
	}

	@Override
	public double getDpiValue() {
		// Goes through the DPI unit's own conversion rather than returning the field directly.
		return getValue(EResolutionUnit.DPI);
	}

	@Override
	public String toString() {
		return String.format("%s[%6.2f dpi]", getClass().getSimpleName(), getDpiValue());
	}

}
