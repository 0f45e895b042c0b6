/*
 * A single point stored as a one-element coordinate list. Its coordinate and its label point are
 * that element, and its only part is itself.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.matrix.SpatialReferenceTransformed;

import java.util.Collections;

class PointCollPointSP extends APointCollPoint<PointCollPointSP> implements IPointCollSinglepoint, IPartCollSingle<PointCollPointSP> {
	
	PointCollPointSP(ICoordinate<Double> point, ISpatialReference spatialReference) {
		// The list always has exactly one element, so getCoordinate's get(0) never goes out of
		// range.
		super(Collections.singletonList(point), spatialReference);
	}

	@Override
	public EDimension getDimension() {
		return EDimension.ZERO_DIMENSION;
	}

	@Override
	public PointCollPointSP transform(IMatrixTransform transform) {
		// Transforms the one coordinate and tags the new point with SpatialReferenceTransformed,
		// because it has left the source reference.
		return new PointCollPointSP(getCoordinate().transform(transform), SpatialReferenceTransformed.INSTANCE);
	}
	
	@Override
	public ICoordinate<Double> getCoordinate() {
		return getPointColl().get(0);
	}

	@Override
	public ICoordinate<Double> getLabelpoint() {
		return getCoordinate();
	}

	@Override
	public PointCollPointSP getPart() {
		return this;
	}
	
}
