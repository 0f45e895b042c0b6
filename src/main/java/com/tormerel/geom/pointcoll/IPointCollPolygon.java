package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.ICoordinate;

public interface IPointCollPolygon extends IPointColl {

	boolean isSelfIntersecting();
	
	boolean isExterior();
	
	ICoordinate<Double> getCentroid();
	
	/**
	 * Creates a closed polygon (First point = Last point)
	 * 
	 * @return Closed polygon, also if the object is not of type polygon
	 */
	IPointCollPolygon createClosedPolygon();

	/**
	 * @return positive area for counterclock wise orientation and negative area for clock wise orientation
	 */
	double getSignedArea();
	
	/**
	 * @return positive area
	 */
	double getUnsignedArea();

	/**
	 * checks whether this polygon and the specified second polygon intersect
	 * 
	 * @param secondPolygon second polygon
	 * @return true if this polygon and the specified second polygon intersect. if one of the polygons does not describe a polygon, false is returned
	 */
	boolean intersects(IPointCollPolygon secondPolygon);

	/**
	 * checks whether this polygon contains the specified point
	 * 
	 * @param pointToCheck Point
	 * @return 	true if this polygon contains the specified point. if one of the polygons does not describe a polygon, false is returned
	 */
	boolean contains(ICoordinate<Double> pointToCheck);
	
	/**
	 * Replaces the no-op default, so that a self-intersecting polygon is rejected. The exception
	 * message names the implementing class.
	 */
	@Override
	default void checkIfGeometryIsIntersecting(){
		if(isSelfIntersecting())
			throw new RuntimeException("Invalid self intersecting geometry ("+getClass().getSimpleName()+")");
	}
	
}
