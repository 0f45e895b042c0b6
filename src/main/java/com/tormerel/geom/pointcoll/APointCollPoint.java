/*
 * Base for point geometries: the coordinates are stored by the superclass and iterated unchanged
 * for both plain and drawing use, the type reports POINT with no paths, and clipping keeps only
 * the points the envelope contains.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Handling of point collections
 *
 */
abstract class APointCollPoint<S extends IPartCollSingle<S>> extends APointColl<S> {

	/**
	 * The superclass constructor calls getPointCollType, which returns POINT here, so no trailing
	 * coordinates are dropped.
	 */
	protected APointCollPoint(final List<ICoordinate<Double>> pointColl, final ISpatialReference spatialReference) {
		super(pointColl, spatialReference);
	}

	@Override
	public Iterator<ICoordinate<Double>> getPointCollIterator() {
		return getPointColl().iterator();
	}

	@Override
	public Iterator<ICoordinate<Double>> getDrawablePointCollIterator(final IContext context) {
		return getPointCollIterator();
	}

	@Override
	public IPointColl intersect(final EnvelopeSyn extent, final IContext context) {
		final List<ICoordinate<Double>> containedPoints = new ArrayList<>();
		for (final ICoordinate<Double> coord : getPointColl()) {
			if (extent.contains(coord)) {
				containedPoints.add(coord);
			}
		}
		// The result type follows the count: two or more contained points give a multi-point, one
		// gives a single point, and none gives null.
		if (containedPoints.size() > 1) {
			return new PointCollPointMP(containedPoints, getSpatialReference());
		} else if (containedPoints.size() == 1) {
			return new PointCollPointSP(containedPoints.get(0), getSpatialReference());
		}
		return null;
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.POINT;
	}

	/**
	 * With no paths, the inherited getLength always sums to zero.
	 */
	@Override
	public List<List<ICoordinate<Double>>> getPaths() {
		return Collections.emptyList();
	}

}
