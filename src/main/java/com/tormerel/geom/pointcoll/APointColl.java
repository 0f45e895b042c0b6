package com.tormerel.geom.pointcoll;

import com.tormerel.comm.util.Objects;
import com.tormerel.geom.EAxis;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.algorithm.PointToPointDistance;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents the abstract handling of coordinates and their properties. Concrete implementation is responsible for the
 * handling of the connection between the coordinates.
 *
 */
abstract class APointColl<S extends IPartCollSingle<S>> implements IPartColl<S> {
	/** A collection of points. */
	private List<ICoordinate<Double>> pointColl = new ArrayList<>();
	/** The status of the z axis. */
	private IAxisAware.EGeometryStatus zStatus;
	/** The status of the m axis. */
	private IAxisAware.EGeometryStatus mStatus;
	/** The status of the id axis. */
	private IAxisAware.EGeometryStatus idStatus;
	/**
	 * The {@link ISpatialReference} describing the projected CS and the reference system for reprojections (if
	 * applicable).
	 */
	private ISpatialReference spatialReference;

	/**
	 * Constructs the super class {@link APointColl} and determines the state of the additional dimensions.
	 * <p>
	 * If the geometry is a Polygon, trailing coordinates equal to the first one (the closing node was added explicitly)
	 * are eliminated to form a valid Polygon. As a side effect, a Polygon cannot end with a copy of its first
	 * coordinate.
	 *
	 * @param coordinates
	 *            the coordinates
	 */
	protected APointColl(final List<ICoordinate<Double>> coordinates, final ISpatialReference spatialReference) {
		// getPointCollType() runs here, before any subclass field is set, so overrides must return
		// a value that does not depend on subclass state. For polygons, every trailing copy of the
		// first coordinate is cut off. For example, [A,B,C,A,A] keeps [A,B,C], and [A,A,A] keeps
		// [A]. The loop stops at index 1, so the first coordinate is always kept.
		int maxIndex = coordinates.size();
		/* if polygon, remove trailing duplicate coord */
		if (getPointCollType() == EPointCollType.POLYGON) {
			for (int i = coordinates.size() - 1; i > 0; i--) {
				final ICoordinate<Double> point = coordinates.get(i);
				if (!point.equals(coordinates.get(0))) {
					break;
				}
				maxIndex = i;
			}
		}
		// The points go into a list separate from the caller's, though the coordinate objects are
		// shared. The axis statuses below are taken from the untrimmed input, so any trimmed
		// closing copies count too.
		for (int i = 0; i < maxIndex; i++) {
			final ICoordinate<Double> point = coordinates.get(i);
			pointColl.add(point);
		}
		/* determine the optional axes */
		zStatus = determineOptionalDimensionStatus(EAxis.Z, coordinates);
		mStatus = determineOptionalDimensionStatus(EAxis.M, coordinates);
		idStatus = determineOptionalDimensionStatus(EAxis.P, coordinates);
		/* set the spatial reference */
		this.spatialReference = spatialReference;
	}

	@Override
	public final IPartColl<? extends IPartCollSingle<?>> getAsPartColl() {
		return this;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return spatialReference;
	}

	public abstract IPointColl intersect(EnvelopeSyn extent, IContext context);

	@Override
	public double getDistance(final ICoordinate<Double> coordQ, final IContext context) {
		// Distance is measured in XY only, to the closest point on the path.
		return PointToPointDistance.compute(coordQ, getClosestPoint(coordQ, context), ECoordRefSystem.XY);
	}

	@Override
	public ICoordinate<Double> getClosestPoint(final ICoordinate<Double> coordQ, final IContext context) {
		if (!IPartColl.class.isAssignableFrom(getClass())) {
			/* the error message assumes that this method is called from getMValueAtCoord */
			throw new IllegalStateException("cannot get m value for a geometry type not implementing IPartColl ("
					+ getClass().getSimpleName() + ")");
		}
		double minDistSq = Double.POSITIVE_INFINITY;
		double totalDistance = 0;
		final Iterator<ICoordinate<Double>> coordIterator = getPointCollIterator();

		// Only X and Y of the query take part. Its Z is dropped and its M is set to 0.
		final ICoordinate<Double> coordQxym = Coordinate.xym(coordQ.getX(), coordQ.getY(), 0.0d);

		// This is returned as stored, possibly with Z and without M, when there is a single point
		// or every segment has zero length. The collection needs at least one point, because an
		// empty one makes next() throw NoSuchElementException.
		ICoordinate<Double> result = getFirstNode();
		// A first node without M gets M 0, so that derived M values start at the path's start.
		ICoordinate<Double> coordBxym = coordIterator.next().withoutZ();
		if (!coordBxym.hasAxisM()) {
			coordBxym = coordBxym.withM(0.0d);
		}
		while (coordIterator.hasNext()) {
			final ICoordinate<Double> coordAxym = coordBxym;
			coordBxym = coordIterator.next();
			double xDelta = coordBxym.getX() - coordAxym.getX();
			double yDelta = coordBxym.getY() - coordAxym.getY();
			// A point without M gets the running XY length as its M. For example,
			// (0,0),(3,4),(3,10) become M 0, 5 and 11.
			if (!coordBxym.hasAxisM()) {
				totalDistance += Math.sqrt(xDelta * xDelta + yDelta * yDelta);
				coordBxym = coordBxym.withM(totalDistance);
			}
			// A zero-length segment is skipped only after the running length is updated. Skipping
			// it also keeps the division by zero out of u.
			if (coordAxym.getX().equals(coordBxym.getX()) && coordAxym.getY().equals(coordBxym.getY())) {
				continue;
			}
			double mDelta = coordBxym.getValue(EAxis.M) - coordAxym.getValue(EAxis.M);

			// u is where the query projects onto AB: 0 at A and 1 at B. With A=(0,0), B=(10,0) and
			// Q=(4,3), u is 0.4. Values outside [0,1] are clamped to the nearer end, and M is
			// interpolated by u.
			final double u = ((coordQxym.getX() - coordAxym.getX()) * xDelta
					+ (coordQxym.getY() - coordAxym.getY()) * yDelta) / (xDelta * xDelta + yDelta * yDelta);
			ICoordinate<Double> coordTxym;
			if (u < 0) {
				coordTxym = coordAxym;
			} else if (u > 1) {
				coordTxym = coordBxym;
			} else {
				coordTxym = Coordinate.xym(coordAxym.getX() + u * xDelta, coordAxym.getY() + u * yDelta,
						coordAxym.getValue(EAxis.M) + u * mDelta);
			}
			xDelta = coordQxym.getX() - coordTxym.getX();
			yDelta = coordQxym.getY() - coordTxym.getY();
			final double curDistSq = xDelta * xDelta + yDelta * yDelta;
			// The strict comparison keeps the earliest segment when two are equally close.
			if (curDistSq < minDistSq) {
				minDistSq = curDistSq;
				result = coordTxym;
			}
		}
		return result;
	}

	@Override
	public double getMValueAtCoord(final ICoordinate<Double> coordQ, final IContext context) {
		return getClosestPoint(coordQ, context).getValue(EAxis.M);
	}

	@Override
	public IAxisAware.EGeometryStatus getZStatus() {
		return zStatus;
	}

	@Override
	public IAxisAware.EGeometryStatus getMStatus() {
		return mStatus;
	}

	@Override
	public IAxisAware.EGeometryStatus getIDStatus() {
		return idStatus;
	}

	@Override
	public void addZValues() {
		// Existing Z values are kept. Only coordinates without Z are replaced by a copy carrying
		// Coordinate.Z_DEFAULT, and then the status is recomputed from the result.
		if (zStatus != EGeometryStatus.HAS_COMPLETE_VALUES) {
			for (int i = 0; i < pointColl.size(); i++) {
				final ICoordinate<Double> coordOriginal = pointColl.get(i);
				if (!coordOriginal.hasAxisZ()) {
					pointColl.set(i, coordOriginal.withZ(Coordinate.Z_DEFAULT));
				}
			}
			zStatus = determineOptionalDimensionStatus(EAxis.Z, pointColl);
		}
	}

	@Override
	public void dropZValues() {
		for (int i = 0; i < pointColl.size(); i++) {
			final ICoordinate<Double> coordOriginal = pointColl.get(i);
			if (coordOriginal.hasAxisZ()) {
				pointColl.set(i, coordOriginal.withoutZ());
			}
		}
		// The status is set directly because no coordinate keeps a Z axis after the loop.
		zStatus = EGeometryStatus.HAS_NO_VALUES;
	}

	@Override
	public void addMValues() {
		if (mStatus != EGeometryStatus.HAS_COMPLETE_VALUES) {
			for (int i = 0; i < pointColl.size(); i++) {
				final ICoordinate<Double> coordOriginal = pointColl.get(i);
				if (!coordOriginal.hasAxisM()) {
					pointColl.set(i, coordOriginal.withM(Coordinate.M_DEFAULT));
				}
			}
			mStatus = determineOptionalDimensionStatus(EAxis.M, pointColl);
		}
	}

	@Override
	public void dropMValues() {
		for (int i = 0; i < pointColl.size(); i++) {
			final ICoordinate<Double> coordOriginal = pointColl.get(i);
			if (coordOriginal.hasAxisM()) {
				pointColl.set(i, coordOriginal.withoutM());
			}
		}
		mStatus = EGeometryStatus.HAS_NO_VALUES;
	}

	@Override
	public EnvelopeSyn getEnvelope() {
		// The ±1e300 sentinels make an empty collection give the inverted envelope min
		// (1e300,1e300), max (-1e300,-1e300).
		double xMin = 1.0e300;
		double yMin = 1.0e300;
		double xMax = -1.0e300;
		double yMax = -1.0e300;

		for (int i = 0; i < pointColl.size(); i++) {
			xMin = Math.min(xMin, pointColl.get(i).getX());
			xMax = Math.max(xMax, pointColl.get(i).getX());
			yMin = Math.min(yMin, pointColl.get(i).getY());
			yMax = Math.max(yMax, pointColl.get(i).getY());
		}

		final ICoordinate<Double> min = CoordinateBuilder.xy(xMin, yMin).build();
		final ICoordinate<Double> max = CoordinateBuilder.xy(xMax, yMax).build();

		return new EnvelopeSyn(min, max, getSpatialReference());
	}

	@Override
	public String toCoordString(final ECoordStringParams coordStringParams, final ICoordFormat coordFormat) {
		// The single-part check comes first, so a class implementing both interfaces is written as
		// single-part.
		if (this instanceof IPartCollSingle<?>) {
			return toCoordStringSp(coordStringParams, (IPartCollSingle<?>) this, coordFormat);
		} else if (this instanceof IPartCollMulti<?>) {
			return toCoordStringMp(coordStringParams, (IPartCollMulti<?>) this, coordFormat);
		}
		throw new IllegalStateException("instances of PointCollAbstract must implement either IPointCollSingle or IPointCollMulti");
	}

	/**
	 * Gets the ASCII formatted string of the coordinates of this multi-part geometry.
	 *
	 * @param coordStringParams
	 *            the coordinate string parameters
	 * @param pointCollMP
	 *            the multi-part geometry
	 * @return the coordinate string
	 */
	private static String toCoordStringMp(final ECoordStringParams coordStringParams,
			final IPartCollMulti<? extends IPartCollSingle<?>> pointCollMP, final ICoordFormat coordFormat) {
		final StringBuilder coordStringBuilder = new StringBuilder();
		for (final IPartCollSingle<?> pointCollSP : pointCollMP.getParts()) {
			// "G" goes only between parts. Parts P and Q give "PGQ", and an empty leading part
			// adds no separator.
			if (coordStringBuilder.length() > 0) {
				coordStringBuilder.append("G");
			}
			coordStringBuilder.append(toCoordStringSp(coordStringParams, pointCollSP, coordFormat));
		}
		return coordStringBuilder.toString();
	}

	/**
	 * Gets the ASCII formatted string of the coordinates of this single-part geometry.
	 *
	 * @param coordStringParams
	 *            the coordinate string parameters
	 * @param pointCollSP
	 *            the single-part geometry
	 * @return the coordinate string
	 */
	private static String toCoordStringSp(final ECoordStringParams coordStringParams,
			final IPartCollSingle<?> pointCollSP, final ICoordFormat coordFormat) {
		final StringBuilder coordStringBuilder = new StringBuilder();
		for (final Iterator<ICoordinate<Double>> pointIterator = pointCollSP.getPointCollIterator(); pointIterator
				.hasNext();) {
			final ICoordinate<Double> point = pointIterator.next();
			if (coordStringBuilder.length() > 0) {
				coordStringBuilder.append(coordStringParams.getCoordinateSeparator());
			}
			// When Z is only partly present and M has values, a coordinate without Z is written
			// with Z 0, so every written coordinate carries Z next to its M. The stored point is
			// left unchanged.
			if (pointCollSP.getZStatus() == EGeometryStatus.HAS_PARTIAL_VALUES
					&& EGeometryStatus.hasSomeValues(pointCollSP.getMStatus())
					&& !point.hasAxisZ()) {
				point.withZ(0d).appendCoordString(coordStringBuilder, coordStringParams.getValueSeparator(),
						coordFormat);
			} else {
				point.appendCoordString(coordStringBuilder, coordStringParams.getValueSeparator(), coordFormat);
			}
		}
		return coordStringBuilder.toString();
	}

	@Override
	public final List<ICoordinate<Double>> getPoints(final ICoordinate<Double> fromCoord,
			final ICoordinate<Double> toCoord, final double tolerance) {
		// Each end is the first point whose X and Y match within the tolerance.
		final int fromIndex = findCoordIndex(fromCoord, tolerance);
		int toIndex = findCoordIndex(toCoord, tolerance);

		if (fromIndex >= 0 && toIndex >= 0) {
			/*
			 * if the geometry is a polygon then the toIndex may be less than the fromIndex. In this case the point
			 * count is added so that the range wraps around the start of the collection
			 */
			if (toIndex < fromIndex && this instanceof IPointCollPolygon) {
				// For example, in a polygon with 5 points, from 3 to 1 gives toIndex 6, which
				// yields indices 3, 4, 0, 1. For other types, toIndex below fromIndex gives an
				// empty list.
				toIndex += pointColl.size();
			}
			final List<ICoordinate<Double>> result = new ArrayList<>();
			for (int i = fromIndex; i <= toIndex; i++) {
				result.add(pointColl.get(i % pointColl.size()));
			}
			return result;
		}
		// An empty list is returned when either end is not found.
		return new ArrayList<>();
	}

	@Override
	public final double getLength(final ECoordRefSystem coordRefSystem) {
		double result = 0.0d;
		for (final List<ICoordinate<Double>> path : getPaths()) {
			for (int i = 1; i < path.size(); i++) {
				result += PointToPointDistance.compute(path.get(i), path.get(i - 1), coordRefSystem);
			}
		}
		return result;
	}

	@Override
	public final boolean containsInvalidCoordinate() {
		for (final Iterator<ICoordinate<Double>> pointIterator = getPointCollIterator(); pointIterator.hasNext();) {
			final ICoordinate<Double> coord = pointIterator.next();
			if (!coord.isValid()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final double getMinValue(final EAxis dimension) {

		// Null and NaN values are skipped. With no usable value the result stays 1e300 (and -1e300
		// for the maximum).
		double minValue = 1.0e300;

		for (int i = 0; i < getPointColl().size(); i++) {
			final Double value = getPointColl().get(i).getValue(dimension);
			if (value != null && !value.isNaN()) {
				minValue = Math.min(minValue, getPointColl().get(i).getValue(dimension));
			}
		}

		return minValue;
	}

	@Override
	public final double getMaxValue(final EAxis dimension) {
		double maxValue = -1.0e300;

		for (int i = 0; i < getPointColl().size(); i++) {
			final Double value = getPointColl().get(i).getValue(dimension);
			if (value != null && !value.isNaN()) {
				maxValue = Math.max(maxValue, value);
			}
		}
		return maxValue;
	}

	@Override
	public IPointColl getSubcurveBetweenMs(final double mFrom, final double mTo, IContext context) {
		throw context.getUncheckedException(null, ELogCode.ERROR_GEOMETRY,
				"Geometry of Type %s cannot calculate a subcurve between m-values.", getClass());
	}

	@Override
	public int getPointCount() {
		return pointColl.size();
	}

	@Override
	public List<ICoordinate<Double>> getPointColl() {
		// This is the live list. Changes made through it do not update the axis statuses.
		return pointColl;
	}

	@Override
	public final ICoordinate<Double> getFirstNode() {
		if (!pointColl.isEmpty()) {
			return pointColl.get(0);
		}
		// An empty collection yields an XY coordinate of NaN instead of throwing.
		return CoordinateBuilder.xy(Double.NaN, Double.NaN).build();
	}

	@Override
	public final ICoordinate<Double> getLastNode() {
		if (!pointColl.isEmpty()) {
			return pointColl.get(getPointCount() - 1);
		}
		return CoordinateBuilder.xy(Double.NaN, Double.NaN).build();
	}

	/* returns the index of the first point matching refCoord in x and y within the tolerance, or -1 */
	private int findCoordIndex(final ICoordinate<Double> refCoord, final double tolerance) {
		for (int i = 0; i < pointColl.size(); i++) {
			if (pointColl.get(i).isEqualWithinTolerance(refCoord, tolerance, EAxis.X, EAxis.Y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Determines the status of an optional dimension of all coordinates.
	 *
	 * @param optionalDimension
	 *            the optional axis to get the status for
	 * @param coordinates
	 *            the coordinates
	 * @return the optional dimension status
	 */
	private static IAxisAware.EGeometryStatus determineOptionalDimensionStatus(final EAxis optionalDimension,
			final List<ICoordinate<Double>> coordinates) {
		// An input judged void by Objects.isVoid counts as having no values.
		if (Objects.isVoid(coordinates)) {
			return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
		}
		// Identical statuses for all coordinates give that status, and any mismatch gives
		// HAS_PARTIAL_VALUES. For example, [complete, none] gives partial.
		IAxisAware.EGeometryStatus previous = coordinates.get(0).getOptionalAxisStatus(optionalDimension);
		for (final ICoordinate<Double> coord : coordinates) {
			final IAxisAware.EGeometryStatus current = coord.getOptionalAxisStatus(optionalDimension);
			if (!previous.equals(current)) {
				return IAxisAware.EGeometryStatus.HAS_PARTIAL_VALUES;
			}
		}
		return previous;
	}

	@Override
	public String toString() {
		final StringBuilder tsb = new StringBuilder();
		tsb.append("coordinates" + "=" + pointColl);
		tsb.append(",");
		tsb.append("zStatus" + "=" + zStatus);
		tsb.append(",");
		tsb.append("mStatus" + "=" + mStatus);
		tsb.append(",");
		tsb.append("idStatus" + "=" + idStatus);
		tsb.append(",");
		tsb.append("sr" + "=" + getSpatialReference());
		return tsb.toString();
	}

}
