package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.algorithm.AreaOfPolygon;
import com.tormerel.geom.algorithm.CentroidOfShape;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Handling of polygons.
 *
 */
abstract class APointCollPolygon<S extends IPartCollSingle<S>> extends APointColl<S> implements IPointCollPolygon {
	/**
	 * Construct a polygon with coordinate and spatial reference. Coordinate and spatial reference data shall be
	 * specified in a projected coordinate system.
	 *
	 * @param pointColl
	 *            the point collection
	 * @param spatialReference
	 *            the spatial reference
	 */
	protected APointCollPolygon(final List<ICoordinate<Double>> pointColl, final ISpatialReference spatialReference) {
		super(pointColl, spatialReference);
	}

	@Override
	public EDimension getDimension() {
		return EDimension.TWO_DIMENSION;
	}

	@Override
	public final boolean isExterior() {
		/* negative or zero means exterior */
		return getSignedArea() <= 0.0d;
	}

	@Override
	public Iterator<ICoordinate<Double>> getPointCollIterator() {
		// The iterator runs over a copy without the closing point, so removing through it leaves
		// the polygon unchanged.
		final List<ICoordinate<Double>> nonClosedPointColl = new ArrayList<>();
		for (final ICoordinate<Double> coord : getPointColl()) {
			nonClosedPointColl.add(coord);
		}
		return nonClosedPointColl.iterator();
	}

	@Override
	public Iterator<ICoordinate<Double>> getDrawablePointCollIterator(final IContext context) {
		final List<ICoordinate<Double>> closedPointColl = new ArrayList<>();
		for (final ICoordinate<Double> coord : getPointColl()) {
			closedPointColl.add(coord);
		}
		// The first point is appended once to close the ring, so [A,B,C] is drawn as A,B,C,A. The
		// constructor removed trailing copies, so the closing point never appears twice. An empty
		// polygon makes get(0) throw IndexOutOfBoundsException.
		closedPointColl.add(getPointColl().get(0));
		return closedPointColl.iterator();
	}

	@Override
	public IPointColl intersect(final EnvelopeSyn extent, final IContext context) {
		// The polygon itself is returned only when every vertex lies inside the extent. Otherwise
		// this throws.
		for (final ICoordinate<Double> coord : getPointColl()) {
			if (!extent.contains(coord)) {
				throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY,
						"The application can not intersect an extent and a polygon which is not a rectangle");
			}
		}
		return this;
	}

	/**
	 * Returns the average point of the x and y values of the coordinates.
	 *
	 * @return the average coordinate
	 */
	private ICoordinate<Double> getAverageCoordinate() {
		double x = 0;
		double y = 0;
		for (int i = 0; i < getPointColl().size(); i++) {
			x += getPointColl().get(i).getX();
			y += getPointColl().get(i).getY();
		}
		// An empty collection divides 0 by 0 and yields NaN.
		x = x / getPointColl().size();
		y = y / getPointColl().size();
		return CoordinateBuilder.xy(x, y).build();
	}

	/**
	 * Returns a new collection for the algorithms. The new coordinates are transformed in order to reduce the loss of
	 * precision in calculating the area or the centroid. The origin of the new coordinate system is put in the average
	 * coordinate. All calculations of area and centroid have to be done with the new collection. The original
	 * collections should not be affected.
	 *
	 * @return the new coordinates
	 */
	private List<ICoordinate<Double>> getAveragedCoords() {
		// Area does not change under translation, so shifting by the average only shrinks the
		// numbers that get multiplied. For example,
		// (1000,1000),(1002,1000),(1002,1002),(1000,1002) has average (1001,1001) and becomes
		// (-1,-1),(1,-1),(1,1),(-1,1), with the same area of 4.
		ICoordinate<Double> avg = getAverageCoordinate();
		List<ICoordinate<Double>> result = new ArrayList<>();
		for (int i = 0; i < getPointColl().size(); i++) {
			result.add(CoordinateBuilder.xy(getPointColl().get(i).getX() - avg.getX(),
					getPointColl().get(i).getY() - avg.getY()).build());
		}
		return result;
	}

	@Override
	public double getSignedArea() {
		return AreaOfPolygon.computeSigned(getAveragedCoords());
	}

	@Override
	public double getUnsignedArea() {
		return AreaOfPolygon.computeUnsigned(getAveragedCoords());
	}

	@Override
	public ICoordinate<Double> getCentroid() {
		ICoordinate<Double> average = getAverageCoordinate();
		ICoordinate<Double> result = CentroidOfShape.compute(getAveragedCoords());
		// The centroid was computed in the shifted frame, so the average is added back.
		result = offset(result, average);
		return result;
	}

	/**
	 * Adds the two coordinates the result contains all axes of the first coordinate. If the second coordinate has the
	 * axes that are not included in the first coordinate, these are ignored. The result is constructed with the
	 * coordinate builder of the reference system of the first coordinate.
	 *
	 * @param base
	 *            the coordinate that has basically assumed for the structure
	 * @param delta
	 *            the coordinate to add
	 * @return the result
	 */
	private static ICoordinate<Double> offset(ICoordinate<Double> base, ICoordinate<Double> delta) {

		// The result has only base's axes, built with zeros by base's reference system and keeping
		// base's identifier. Each axis is then set to the sum of base's and delta's values.
		ICoordinate<Double> result = base.getRefSystem().getCoordinateBuilder(0.0d, 0.0d, 0.0d, 0.0d)
				.id(base.getIdentifier()).build();
		for (EAxis axis : base.getAxes()) {
			result.setValue(axis, base.getValue(axis) + delta.getValue(axis));
		}

		return result;
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.POLYGON;
	}

	@Override
	public ICoordinate<Double> getLabelpoint() {
		return getCentroid();
	}

	/**
	 * A simple implementation checks if any of the points of the other polygon is located within this polygon - and
	 * vice versa.
	 */
	@Override
	public boolean intersects(IPointCollPolygon poly) {
		// The result is true only when a vertex of one polygon lies in the other. Two bars
		// crossing like a plus sign, with no vertex inside the other, give false.
		for (ICoordinate<Double> coord : poly.getPointColl()) {
			if (contains(coord)) {
				return true;
			}
		}
		for (ICoordinate<Double> coord : getPointColl()) {
			if (poly.contains(coord)) {
				return true;
			}
		}
		return false;
	}

}
