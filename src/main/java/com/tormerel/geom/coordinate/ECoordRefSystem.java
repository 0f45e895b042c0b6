/*
 * Enumerates the axis layouts a coordinate can have, each constant holding its axes in the order
 * that values are stored and passed. From that order it derives the Z and M status once at
 * construction, checks positional value lists, and maps positional value arrays onto coordinate
 * and vector builders, filling any axis a layout lacks with the Coordinate defaults.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.IAxisAware;

import java.util.List;

public enum ECoordRefSystem implements IAxisAware {

	XY(EAxis.X, EAxis.Y),
	YX(EAxis.Y, EAxis.X),
	XYZ(EAxis.X, EAxis.Y, EAxis.Z),
	XYM(EAxis.X, EAxis.Y, EAxis.M),
	XYZM(EAxis.X, EAxis.Y, EAxis.Z, EAxis.M);
	
	private final IAxisAware.EGeometryStatus zStatus;
    private final IAxisAware.EGeometryStatus mStatus;
    private final EAxis[] axes;
	
	/**
	 * Z or M counts as complete only if that axis occurs in the list, so XYZ reports M as
	 * HAS_NO_VALUES and XYM reports Z as HAS_NO_VALUES.
	 */
	private ECoordRefSystem(EAxis... axes) {
		this.axes = axes;
		IAxisAware.EGeometryStatus z = IAxisAware.EGeometryStatus.HAS_NO_VALUES;
		IAxisAware.EGeometryStatus m = IAxisAware.EGeometryStatus.HAS_NO_VALUES;
		for (EAxis dimension : axes) {
			if (dimension == EAxis.Z) {
				z = IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
			}
			if (dimension == EAxis.M) {
				m = IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
			}
		}
		this.zStatus = z;
		this.mStatus = m;
	}

	/** 
	 * Checks the positions against the axes of this reference system.
	 * 
	 * @param positions		values in order of the axes
	 * @return				false if the count matches and any position is invalid for its axis, otherwise true
	 */
	public boolean isValid(List<? extends Number> positions) {
		if (getAxes().length == positions.size()) {
			for (int i = 0; i < axes.length; i++) {
				if (!axes[i].isValid(positions.get(i))) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * A count of 3 always yields XYZ, never XYM, and YX is never returned; counts outside 2 to 4
	 * throw.
	 */
	public static ECoordRefSystem fromDimension(int dimension) {
		switch (dimension) {
			case 2:
				return XY;

			case 3:
				return XYZ;

			case 4:
				return XYZM;

			default:
				throw new IllegalArgumentException("unsupported coordinate dimension: " + dimension);
		}
	}
	
	/**
	 * Positions in values follow this layout's axes, not a fixed X, Y, Z, M order: for XYM, {1.0,
	 * 2.0, 3.0} sets M to 3.0 and Z to Z_DEFAULT, and for YX the first value becomes y.
	 */
	public CoordinateBuilder<Double> getCoordinateBuilder(Double... values) {
		return new CoordinateBuilder<Double>()
			.refsystem(this)
			.x(getValue(EAxis.X, values, Coordinate.X_DEFAULT))
			.y(getValue(EAxis.Y, values, Coordinate.Y_DEFAULT))
			.z(getValue(EAxis.Z, values, Coordinate.Z_DEFAULT))
			.m(getValue(EAxis.M, values, Coordinate.M_DEFAULT));
	}
	
	public VectorBuilder getVectorBuilder(ICoordinate<Double> origin, Double[] values) {
		return new VectorBuilder()
				.refsystem(this)
				.origin(origin)
				.x(getValue(EAxis.X, values, Coordinate.X_DEFAULT))
				.y(getValue(EAxis.Y, values, Coordinate.Y_DEFAULT))
				.z(getValue(EAxis.Z, values, Coordinate.Z_DEFAULT));
	}
	
	/**
	 * Finds the axis's index in this layout and returns the value at that index; an absent axis,
	 * or an array too short to reach the index, yields defaultValue, while a null element is
	 * returned as null.
	 */
	private <T extends Number> T getValue(EAxis axis, T[] values, T defaultValue) {
		for (int i = 0; i < axes.length; i++) {
			if (axis.equals(axes[i])) {
				if (values.length > i) {
					return values[i];
				}
			}
		}
		return defaultValue;
	}

	public EAxis[] getAxes() {
		return axes;
	}

	@Override
	public EGeometryStatus getZStatus() {
		return zStatus;
	}

	@Override
	public EGeometryStatus getMStatus() {
		return mStatus;
	}

	@Override
	public EGeometryStatus getIDStatus() {
		return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
	}
}
