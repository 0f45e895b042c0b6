/*
 * Computes plane geometry on points: the midpoint, the vertex mean, the signed polygon area and
 * the centroid. Area and centroid first shift every vertex by the vertex mean so the shoelace sums
 * work with small coordinates, and the centroid shifts its result back afterwards. Only the
 * midpoint and the centroid carry a spatial reference; each takes it from the first point.
 */
package com.tormerel.util;

import com.tormerel.comm.beans.esri.Type_Point;

import java.util.ArrayList;
import java.util.List;

public class GeometryUtil {

	private GeometryUtil() {
	} /* private */

	


	public static Type_Point getMidpoint(final Type_Point pA, final Type_Point pB) {
		// Computed as A plus half of B minus A; for A=(2,4) and B=(6,10) this gives (4,7).
		final double xMid = pA.getX() + ((pB.getX() - pA.getX()) / 2);
		final double yMid = pA.getY() + ((pB.getY() - pA.getY()) / 2);
		final Type_Point midpoint = new Type_Point();
		midpoint.setX(xMid);
		midpoint.setY(yMid);
		midpoint.setSpatialReference(pA.getSpatialReference());
		return midpoint;
	}

	public static Type_Point getGeomtricAverage(List<Type_Point> points) {
		double xAverage = 0;
		double yAverage = 0;

		for (int i = 0; i < points.size(); i++) {
			xAverage += points.get(i).getX();
			yAverage += points.get(i).getY();
		}

		// An empty list divides 0.0 by zero, giving NaN coordinates.
		xAverage /= points.size();
		yAverage /= points.size();

		final Type_Point geometricAverage = new Type_Point();
		geometricAverage.setX(xAverage);
		geometricAverage.setY(yAverage);

		return geometricAverage;
	}

	public static List<Type_Point> getAveragedPoints(List<Type_Point> points) {

		final Type_Point geometricAverage = getGeomtricAverage(points);

		final List<Type_Point> averagedPoints = new ArrayList<>();

		for (int i = 0; i < points.size(); i++) {
			final Type_Point averagedPoint = new Type_Point();

			averagedPoint.setX(points.get(i).getX() - geometricAverage.getX());
			averagedPoint.setY(points.get(i).getY() - geometricAverage.getY());

			averagedPoints.add(averagedPoint);
		}

		return averagedPoints;
	}

	/**
	 * Shoelace formula on the mean-shifted vertices. Shifting does not change the area. The result
	 * is positive for counterclockwise order; for (0,0),(1,0),(1,1),(0,1) it gives 1.
	 */
	public static double getSignedArea(List<Type_Point> boundary) {
		double totalArea = 0.0;

		final List<Type_Point> averagedPoints = getAveragedPoints(boundary);

		for (int i = 0; i < averagedPoints.size(); i++) {

			final Type_Point coordA = averagedPoints.get(i);

			// The modulo pairs the last vertex with the first and closes the ring, so the boundary
			// need not repeat its first point.
			final Type_Point coordB = averagedPoints.get((i + 1) % averagedPoints.size());

			totalArea += axByMinusBxAy(coordA, coordB);
		}

		totalArea /= 2;

		return totalArea;
	}

	/**
	 * returns the centroid of a polygon
	 */
	public static Type_Point getCentroid(List<Type_Point> boundary) {
		double xCentroid = 0.0;
		double yCentroid = 0.0;

		final Type_Point geometricAverage = getGeomtricAverage(boundary);

		final List<Type_Point> averagedPoints = getAveragedPoints(boundary);

		for (int i = 0; i < averagedPoints.size(); i++) {

			final Type_Point coordA = averagedPoints.get(i);

			final Type_Point coordB = averagedPoints.get((i + 1) % averagedPoints.size());

			xCentroid += (coordA.getX() + coordB.getX()) * axByMinusBxAy(coordA, coordB);
			yCentroid += (coordA.getY() + coordB.getY()) * axByMinusBxAy(coordA, coordB);
		}

		// The points passed here are already centred, so averaging them again leaves them nearly
		// unchanged and the area is the same. A degenerate zero-area boundary makes the divisions
		// below infinite or NaN.
		final double totalArea6 = getSignedArea(averagedPoints) * 6.0;

		xCentroid = xCentroid / totalArea6;
		yCentroid = yCentroid / totalArea6;

		xCentroid += geometricAverage.getX();
		yCentroid += geometricAverage.getY();

		final Type_Point centroid = new Type_Point();
		centroid.setX(xCentroid);
		centroid.setY(yCentroid);
		// An empty boundary throws IndexOutOfBoundsException here.
		centroid.setSpatialReference(boundary.get(0).getSpatialReference());

		return centroid;
	}

	private static double axByMinusBxAy(Type_Point coordA, Type_Point coordB) {
		return coordA.getX() * coordB.getY() - coordB.getX() * coordA.getY();
	}
}
