/*
 * Point collection holding one coordinate, read through getCoordinate.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.ICoordinate;

public interface IPointCollSinglepoint extends IPointColl {

	ICoordinate<Double> getCoordinate();

}
