/*
 * Null object for IPointColl with no coordinates, shared through the single instance from
 * getInstance. Apart from getAsPartColl, which throws, every method answers a neutral value:
 * counts, lengths, distances and M values are 0, lists are new and empty, the spatial reference is
 * null, statuses and type are UNKNOWN, and point queries get a fresh coordinate at 0 in x, y, z
 * and m. Transform and subcurve return this instance, and the Z and M edits do nothing.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EmptyPointColl implements IPointColl {

	private static final EmptyPointColl INSTANCE = new EmptyPointColl();

	private EmptyPointColl() {
	}

	public static EmptyPointColl getInstance() {
		return INSTANCE;
	}

	@Override
	public EDimension getDimension() {
		return EDimension.NO_DIMENSION;
	}

	@Override
	public ISpatialReference getSpatialReference() {
		return null;
	}

	@Override
	public EGeometryStatus getZStatus() {
		return EGeometryStatus.UNKNOWN;
	}

	@Override
	public EGeometryStatus getMStatus() {
		return EGeometryStatus.UNKNOWN;
	}

	@Override
	public EGeometryStatus getIDStatus() {
		return EGeometryStatus.UNKNOWN;
	}

	@Override
	public IPointColl transform(IMatrixTransform transform) {
		return this;
	}

	@Override
	public IPartColl<?> getAsPartColl() {
		// No part collection can be built from an empty collection, so this throws the
		// IllegalStateException that IPointColl documents for that case.
		throw new IllegalStateException("not supported");
	}

	@Override
	public boolean containsInvalidCoordinate() {
		// Reports true, so callers that reject geometry with invalid coordinates also reject the
		// empty collection.
		return true;
	}

	@Override
	public IPointColl getSubcurveBetweenMs(double mFrom, double mTo, IContext context) {
		return this;
	}

	@Override
	public List<ICoordinate<Double>> getPoints(ICoordinate<Double> fromCoord, ICoordinate<Double> toCoord, double tolerance) {
		return new ArrayList<>();
	}

	@Override
	public Iterator<ICoordinate<Double>> getDrawablePointCollIterator(IContext context) {
		return getPointColl().iterator();
	}

	@Override
	public double getLength(ECoordRefSystem coordRefSystem) {
		return 0.0;
	}

	@Override
	public List<List<ICoordinate<Double>>> getPaths() {
		return new ArrayList<>();
	}

	@Override
	public double getMaxValue(EAxis dimension) {
		// Paired with getMinValue, the range runs from -Double.MAX_VALUE to Double.MAX_VALUE on
		// every axis, since the axis argument is ignored.
		return Double.MAX_VALUE;
	}

	@Override
	public double getMinValue(EAxis dimension) {
		return -Double.MAX_VALUE;
	}

	@Override
	public int getPointCount() {
		return 0;
	}

	@Override
	public List<ICoordinate<Double>> getPointColl() {
		// Returns a new list on each call, so callers adding to it do not change this shared
		// instance; both iterator methods walk such a list.
		return new ArrayList<>();
	}

	@Override
	public ICoordinate<Double> getFirstNode() {
		return zeroPoint();
	}

	@Override
	public ICoordinate<Double> getLastNode() {
		return zeroPoint();
	}

	@Override
	public Iterator<ICoordinate<Double>> getPointCollIterator() {
		return getPointColl().iterator();
	}

	@Override
	public double getMValueAtCoord(ICoordinate<Double> coordQ, IContext context) {
		return 0.0;
	}

	@Override
	public ICoordinate<Double> getClosestPoint(ICoordinate<Double> coordQ, IContext context) {
		return zeroPoint();
	}

	@Override
	public double getDistance(ICoordinate<Double> coordQ, IContext context) {
		return 0.0;
	}

	@Override
	public EnvelopeSyn getEnvelope() {
		return voidEnvelope();
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.UNKNOWN;
	}

	@Override
	public ICoordinate<Double> getLabelpoint() {
		return zeroPoint();
	}

	@Override
	public String toCoordString(ECoordStringParams coordStringParams, ICoordFormat coordFormat) {
		return "";
	}

	@Override
	public void addZValues() {
	}

	@Override
	public void dropZValues() {
	}

	@Override
	public void addMValues() {
	}

	@Override
	public void dropMValues() {
	}

	private static EnvelopeSyn voidEnvelope() {
		// The envelope collapses to the origin, built from two separate zero points with null as
		// the third argument.
		return new EnvelopeSyn(zeroPoint(), zeroPoint(), null);
	}

	private static ICoordinate<Double> zeroPoint() {
		// Creates a new coordinate per call, so no two calls return the same object.
		return Coordinate.xyzm(0.0, 0.0, 0.0, 0.0);
	}

}
