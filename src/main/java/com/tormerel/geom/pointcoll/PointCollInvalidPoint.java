/*
 * A point geometry with no coordinates, used where a point has no parts. It reports no dimension
 * and the UNKNOWN type. It returns null for its coordinate and label point, and empty iterators
 * and paths. Intersecting it or asking for an m-value throws an unchecked exception from the
 * context.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * replacement for a PointCollPoint without parts
 */
public class PointCollInvalidPoint extends APointCollPoint<PointCollInvalidPoint> 
				                   implements IPointCollSinglepoint, IPartCollSingle<PointCollInvalidPoint> {
	
	public PointCollInvalidPoint(ISpatialReference spatialReference) {
		// The coordinate list is empty, so anything reading getPointColl sees no points.
		super(Collections.<ICoordinate<Double>>emptyList(), spatialReference);
	}

	@Override
	public EDimension getDimension() {
		return EDimension.NO_DIMENSION;
	}

	@Override
	public PointCollInvalidPoint transform(IMatrixTransform transform) {
		// There is nothing to move, so the same instance is returned. It keeps its original
		// spatial reference instead of switching to SpatialReferenceTransformed as the other point
		// types do.
		return this;
	}

	@Override
	public IPointColl intersect(EnvelopeSyn extent, IContext context) {
		throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY_INPUT, "A fake (=empty) geometry cannot be intersected with another geometry");
	}

	@Override
	public Iterator<ICoordinate<Double>> getPointCollIterator() {
		return Collections.<ICoordinate<Double>>emptyList().iterator();
	}

	@Override
	public Iterator<ICoordinate<Double>> getDrawablePointCollIterator(IContext context) {
		return getPointCollIterator();
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.UNKNOWN;
	}

	@Override
	public ICoordinate<Double> getCoordinate() {
		// Callers must expect null here, whereas PointCollPointSP always reads its single element.
		return null;
	}

	@Override
	public ICoordinate<Double> getLabelpoint() {
		return null;
	}

	@Override
	public double getMValueAtCoord(ICoordinate<Double> coord, IContext context) {
		throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY, "PointCollInvalidPoint cannot calculate an m-value");
	}

	@Override
	public PointCollInvalidPoint getPart() {
		// Its only part is itself.
		return this;
	}
	
	@Override
	public List<List<ICoordinate<Double>>> getPaths() {
		return Collections.emptyList();
	}

}
