package com.tormerel.unit;

public enum EResolutionUnit {
	/** dots per inch */
	DPI {
		@Override
		public Double toUnitValue(double value) {
			return value;
		}

		@Override
		public Double fromUnitValue(double dpi) {
			return dpi;
		}
	},
	/** millimeters per dot */
	MMPD {
		@Override
		public Double toUnitValue(double value) {
			return MM_PER_INCH / value;
		}

		@Override
		public Double fromUnitValue(double dpi) {
			return MM_PER_INCH / dpi;
		}
	};

	private static final double MM_PER_INCH = 25.4;

	/** @return the value given in this unit as dots per inch */
	public abstract Double toUnitValue(double value);

	/** @return the dots per inch as value in this unit */
	public abstract Double fromUnitValue(double dpi);
}
