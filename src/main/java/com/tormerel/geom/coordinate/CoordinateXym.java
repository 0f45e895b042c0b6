package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

/** 
 * A coordinate with X, Y and M axis is a point in space defined by its coordination values.
 * It is defined by the projected coordinate system it was defined on.
 * 
 * Map coordinates are typically defined by X and Y axis. This is to be
 * awared when using coordinates in geometry context. As it can be a 
 * specific geographic coord or a map coord or a local coord (e.g. CAD).
 * 
 */
class CoordinateXym<T extends Number> extends ACoordinate<T> {

	CoordinateXym(T x, T y, T m, Object id) {
		super(ECoordRefSystem.XYM,  Arrays.asList(x, y, m), id);
	}
	
	@Override
	public ICoordinate<Double> transform(IMatrixTransform transform) {
		// Only X and Y are taken from the transformed result. M is a measure and keeps its own
		// value, converted to double. A null M stays null.
		ICoordinate<Double> xyCoordinate = transform.transform(this);
		return CoordinateBuilder.xym(xyCoordinate.getX(), xyCoordinate.getY(), getM() != null ? getM().doubleValue() : null).id(getIdentifier()).build();
	}
	
	public final T getM() {
		return this.getValue(EAxis.M);
	}

	@Override
	public ICoordinate<T> withZ(T z) {
		// Adding Z gives an XYZM coordinate with the same M and identifier.
		return CoordinateBuilder.xyzm(getX(), getY(), z, getM()).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutZ() {
		// There is no Z here, so only a copy is returned.
		return this.copy();
	}

	@Override
	public ICoordinate<T> withM(T m) {
		return CoordinateBuilder.xym(getX(), getY(), m).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutM() {
		// Dropping M narrows the coordinate to XY and keeps the identifier.
		return CoordinateBuilder.xy(getX(), getY()).id(getIdentifier()).build();
	}
	
	@Override
	public ICoordinate<T> copy() {
		return CoordinateBuilder.xym(getX(), getY(), getM()).id(getIdentifier()).build();
	}
}
