package com.tormerel.geom.coordinate;

import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

/** 
 * A coordinate is a point in space defined by its coordination values.
 * It is defined by the projected coordinate system it was defined on.
 * Coordinates supports different meanings. It supports X Y coordinates too
 * as YX coordinates.
 * 
 * Map coordinates are typically defined by X and Y axis. This is to be
 * awared when using coordinates in geometry context. As it can be a 
 * specific geographic coord or a map coord or a local coord (e.g. CAD).
 * 
 */
class CoordinateXY<T extends Number> extends ACoordinate<T> {

	/**
	 * Always tagged XY, and the values list holds exactly X then Y.
	 */
	CoordinateXY(T x, T y, Object id) {
		super(ECoordRefSystem.XY, Arrays.asList(x, y), id);
	}
	
	@Override
	public ICoordinate<Double> transform(IMatrixTransform transform) {
		return transform.transform(this);
	}

	/**
	 * Adding Z or M builds a new, wider coordinate with the same identifier. This instance is left
	 * unchanged.
	 */
	@Override
	public ICoordinate<T> withZ(T z) {
		return CoordinateBuilder.xyz(getX(), getY(), z).id(getIdentifier()).build();
	}

	/**
	 * There is no Z or M to remove, so withoutZ and withoutM just return a copy.
	 */
	@Override
	public ICoordinate<T> withoutZ() {
		return this.copy();
	}

	@Override
	public ICoordinate<T> withM(T m) {
		return CoordinateBuilder.xym(getX(), getY(), m).id(getIdentifier()).build();
	}

	@Override
	public ICoordinate<T> withoutM() {
		return this.copy();
	}
	
	@Override
	public ICoordinate<T> copy() {
		return CoordinateBuilder.xy(getX(), getY()).id(getIdentifier()).build();
	}
}
