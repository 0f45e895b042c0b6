/*
 * Point collection exposing all its points as one coordinate list.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.ICoordinate;

import java.util.List;

public interface IPointCollMultipoint extends IPointColl {
	
	List<ICoordinate<Double>> getCoordinates();

}
