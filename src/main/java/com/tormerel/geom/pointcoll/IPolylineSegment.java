/*
 * One polyline segment with start and end coordinates and a Z difference.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.ICoordinate;

public interface IPolylineSegment {

	ICoordinate<Double> getStart();
	ICoordinate<Double> getEnd();

	double deltaZ();
}
