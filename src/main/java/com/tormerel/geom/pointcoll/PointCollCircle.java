/*
 * A polygon that approximates a circle with a ring of points and also keeps the circle's center
 * and radius. One constructor derives center and radius from the envelope of given points. The
 * other generates the ring from a center and radius.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

public class PointCollCircle extends PointCollPolygonSP {

	/**
	 * Number of segments in the generated ring; the inclusive loop below therefore produces
	 * PRECISION + 1 points, the last one closing the ring at angle 2π.
	 */
	private static final int PRECISION = 120;
	final private ICoordinate<Double> center;
	final private double radius;

	public PointCollCircle(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
		super(pointColl, spatialReference);
		this.center = getEnvelope().getCenter();
		// The mean of half the height and half the width. For an envelope 10 wide and 6 high: (6 +
		// 10) / 4 = 4.
		this.radius = (getEnvelope().getHeight() + getEnvelope().getWidth()) / 4;
	}

	public PointCollCircle(ICoordinate<Double> center, double radius,
			ISpatialReference spatialReference) {
		super(getCoordinates(center, radius), spatialReference);
		this.center = center;
		this.radius = radius;
	}


	public double getRadius() {
		return radius;
	}
	
	public ICoordinate<Double> getCenter() {
		return center;
	}
	
	private static List<ICoordinate<Double>> getCoordinates(ICoordinate<Double> center,
			double radius) {
		List<ICoordinate<Double>> result = new ArrayList<ICoordinate<Double>>();
		// Starts at (center.x + radius, center.y) and goes counterclockwise in steps of 3 degrees
		// (2π / 120).
		for (int i = 0; i <= PRECISION; ++i){
			double angle = 2 * Math.PI / PRECISION * i;
			result.add(CoordinateBuilder.xy(radius * Math.cos(angle) + center.getX(), radius * Math.sin(angle) + center.getY()).build());
		}
		return result;
	}

	@Override
	public EPointCollType getPointCollType() {
		return EPointCollType.CIRCLE;
	}

}
