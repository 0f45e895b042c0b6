/*
 * A multipoint whose parts are its individual coordinates, kept in one list. Transforming builds a
 * new instance tagged with SpatialReferenceTransformed. Intersection is not available and throws
 * through the context.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.matrix.SpatialReferenceTransformed;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class PointCollPointMP extends APointCollPoint<PointCollPointSP> implements IPointCollMultipoint, IPartCollMulti<PointCollPointSP> {
	
	
	PointCollPointMP(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
		super(pointColl, spatialReference);
	}

	@Override
	public EDimension getDimension() {
		return EDimension.ZERO_DIMENSION;
	}

	@Override
	public PointCollPointMP transform(IMatrixTransform transform) {
		// The transformed coordinates no longer belong to the source reference, so the result
		// carries the SpatialReferenceTransformed singleton.
		return new PointCollPointMP(Coordinates.transform(getPointColl(), transform), SpatialReferenceTransformed.INSTANCE);
	}
	
	@Override
	public List<ICoordinate<Double>> getCoordinates() {
		return getPointColl();
	}

	@Override
	public List<PointCollPointSP> getParts() {
		// Builds new PointCollPointSP objects on every call, each sharing this collection's
		// spatial reference; nothing is cached, so the returned list is independent of this
		// object.
		List<PointCollPointSP> parts = new ArrayList<PointCollPointSP>();
		for (ICoordinate<Double> point : getPointColl()) {
			parts.add(new PointCollPointSP(point, getSpatialReference()));
		}
		return parts;
	}
	
	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.MULTIPOINT;
	}

	@Override
	public Iterator<ICoordinate<Double>> getPointCollIterator() {
		return getPointColl().iterator();
	}

	@Override
	public IPointColl intersect(EnvelopeSyn extent, IContext context) {
		throw context.getUncheckedException(null, ELogCode.ERROR_NOT_IMPLEMENTED, "NOT IMPLEMENTED YET");
	}
	
	@Override
	public ICoordinate<Double> getLabelpoint() {
		// The envelope center need not be one of the points: for (0,0) and (4,2) it is (2,1).
		return getEnvelope().getCenter();
	}

}
