package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

/** 
 * A coordinate with X, Y, Z and M axis is a point in space defined by its coordination values.
 * It is defined by the projected coordinate system it was defined on.
 * 
 * Map coordinates are typically defined by X and Y axis. This is to be
 * awared when using coordinates in geometry context. As it can be a 
 * specific geographic coord or a map coord or a local coord (e.g. CAD).
 * 
 */
class CoordinateXyzm<T extends Number> extends ACoordinate<T> {

	/**
	 * Values are stored in axis order X, Y, Z, M, and the subclass getters read them back by axis.
	 */
	CoordinateXyzm(T x, T y, T z, T m, Object id) {
		super(ECoordRefSystem.XYZM,  Arrays.asList(x, y, z, m), id);
	}
	
	@Override
	public ICoordinate<Double> transform(IMatrixTransform transform) {
		// The matrix supplies only X and Y. Z and M come from this coordinate widened to double,
		// stay null where they were null, and the identifier is kept.
		ICoordinate<Double> xyCoordinate = transform.transform(this);
		return CoordinateBuilder.xyzm(xyCoordinate.getX(), xyCoordinate.getY(), getZ() != null ? getZ().doubleValue() : null, getM() != null ? getM().doubleValue() : null).id(getIdentifier()).build();
	}
	
	public final T getZ() {
		return this.getValue(EAxis.Z);
	}
	
	public final T getM() {
		return this.getValue(EAxis.M);
	}

	@Override
	public ICoordinate<T> withZ(T z) {
		return CoordinateBuilder.xyzm(getX(), getY(), z, getM()).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutZ() {
		return CoordinateBuilder.xym(getX(), getY(), getM()).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withM(T m) {
		return CoordinateBuilder.xyzm(getX(), getY(), getZ(), m).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutM() {
		return CoordinateBuilder.xyz(getX(), getY(), getZ()).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> copy() {
		return CoordinateBuilder.xyzm(getX(), getY(), getZ(), getM()).id(getIdentifier()).build();
	}
}
