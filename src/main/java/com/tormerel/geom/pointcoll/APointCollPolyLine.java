/*
 * Base for polyline geometries: the coordinates are iterated unchanged for plain, drawing and
 * segment access, and clipping to an envelope accepts only one unbroken run of contained vertices.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handling of poly lines
 *
 */
abstract class APointCollPolyLine<S extends IPartCollSingle<S>> extends APointColl<S> implements IPointCollPolyline {

	protected APointCollPolyLine(final List<ICoordinate<Double>> pointColl, final ISpatialReference spatialReference) {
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
		final ArrayList<ICoordinate<Double>> coordinates = new ArrayList<>();
		// Set once a vertex outside the extent follows collected ones; only vertices are tested,
		// not the segments between them.
		boolean isInterrupted = false;
		for (final ICoordinate<Double> coord : getPointColl()) {
			if (extent.contains(coord)) {
				// A contained vertex after a gap means the line re-enters the extent, so in, in,
				// out, in throws, while out, in, in, out keeps the two inner vertices.
				if (isInterrupted) {
					throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY,
							"The application can not intersect the extent and the line (split)");
				}
				coordinates.add(coord);
			} else if (!coordinates.isEmpty()) {
				isInterrupted = true;
			}
		}

		// Fewer than two contained vertices cannot form a line, so a single vertex inside returns
		// null.
		if (coordinates.size() < 2) {
			return null;
		}
		return new PointCollPolyLineSP(coordinates, getSpatialReference());
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.POLYLINE;
	}

	@Override
	public Iterator<IPolylineSegment> getSegmentIterator() {
		// Segments are built from the same unchanged vertex order.
		return new PolylineSegmentIterator(getPointCollIterator());
	}

}
