/*
 * Holds an angle as a degree value. Sine and cosine convert to radians on each call, normalize
 * folds the value into [0, 360), and equals and hashCode both use the raw degree value, so 10° and
 * 370° differ until both are normalized.
 */
package com.tormerel.unit.angle;

import com.tormerel.comm.util.DoubleUtil;
import com.tormerel.unit.IAngle;

class AngleImpl implements IAngle {

	private final double degreeValue;

	AngleImpl(double degreeValue) {
		super();
		this.degreeValue = degreeValue;
	}

	@Override
	public boolean isZero() {
		return DoubleUtil.isZero(this.degreeValue);
	}

	@Override
	public double sin() {
		return Math.sin(Math.toRadians(this.degreeValue));
	}

	@Override
	public double cos() {
		return Math.cos(Math.toRadians(this.degreeValue));
	}

	@Override
	public IAngle normalize() {
		// Java's % keeps the sign of the dividend: -30 % 360 gives -30, which the next line lifts
		// to 330, while 370 % 360 gives 10.
		double normalized = this.degreeValue % 360d + 0d; // + 0d turns -0.0 into 0.0
		return new AngleImpl(normalized < 0 ? normalized + 360d : normalized);
	}

	@Override
	public double getDegreeValue() {
		return this.degreeValue;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(this.degreeValue);
	}

	@Override
	public boolean equals(Object obj) {
		// Double.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which matches
		// Double.hashCode; any IAngle implementation is compared through getDegreeValue.
		return obj instanceof IAngle && Double.compare(this.degreeValue, ((IAngle) obj).getDegreeValue()) == 0;
	}

	@Override
	public String toString() {
		return String.format("%s[%6.2f deg]", getClass().getSimpleName(), getDegreeValue());
	}

}
