/*
 * Factory for IAngle values: zero() returns one shared instance, fromDegreeValue a new one on each
 * call.
 */
package com.tormerel.unit.angle;

import com.tormerel.unit.IAngle;

public class Angles {

	private Angles() {
	} /* private */

	private static final IAngle ZERO = new AngleImpl(0d);

	public static IAngle zero() {
		return ZERO;
	}

	public static IAngle fromDegreeValue(double degrees) {
		return new AngleImpl(degrees);
	}

}
