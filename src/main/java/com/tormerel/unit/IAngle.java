package com.tormerel.unit;

/** An angle; equal angles have equal degree values. */
public interface IAngle {

	boolean isZero();

	/** @return the sine of the angle in radians */
	double sin();

	/** @return the cosine of the angle in radians */
	double cos();

	/** @return the same angle within [0°, 360°) */
	IAngle normalize();

	double getDegreeValue();
}
