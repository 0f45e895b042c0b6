package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

/** 
 * A coordinate with X, Y and Z axis is a point in space defined by its coordination values.
 * It is defined by the projected coordinate system it was defined on.
 * 
 * Map coordinates are typically defined by X and Y axis. This is to be
 * awared when using coordinates in geometry context. As it can be a 
 * specific geographic coord or a map coord or a local coord (e.g. CAD).
 * 
 */
class CoordinateXyz<T extends Number> extends ACoordinate<T> {

	CoordinateXyz(T x, T y, T z, Object id) {
		super(ECoordRefSystem.XYZ, Arrays.asList(x, y, z), id);
	}
	
	@Override
	public ICoordinate<Double> transform(IMatrixTransform transform) {
		ICoordinate<Double> xyCoordinate = transform.transform(this);
		// The matrix result supplies X and Y only. Z is not part of the projection, so it is
		// carried over as a double, or as null if it is unset.
		return CoordinateBuilder.xyz(xyCoordinate.getX(), xyCoordinate.getY(), getZ() != null ? getZ().doubleValue() : null).id(getIdentifier()).build();
	}
	
	public final T getZ() {
		return this.getValue(EAxis.Z);
	}

	@Override
	public ICoordinate<T> withZ(T z) {
		return CoordinateBuilder.xyz(getX(), getY(), z).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutZ() {
		// Dropping Z narrows the coordinate to XY and keeps the identifier.
		return CoordinateBuilder.xy(getX(), getY()).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withM(T m) {
		// Adding M gives an XYZM coordinate with the same Z and identifier.
		return CoordinateBuilder.xyzm(getX(), getY(), getZ(), m).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutM() {
		// There is no M here, so only a copy is returned.
		return this.copy();
	}
	
	@Override
	public ICoordinate<T> copy() {
		return CoordinateBuilder.xyz(getX(), getY(), getZ()).id(getIdentifier()).build();
	}
}
