/*
 * Factories for single and multi point collections. They return interface types, so the
 * package-private implementations stay hidden outside this package.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.List;

public class PointCollPoint {

	PointCollPoint() {
		// only instantiable within package geom.pointcoll
	}

	public static IPointCollSinglepoint singlepart(ICoordinate<Double> pointColl,
			ISpatialReference iSpatialReference) {
		return new PointCollPointSP(pointColl, iSpatialReference);
	}

	public static IPointCollMultipoint multipart(List<ICoordinate<Double>> pointColl,
			ISpatialReference iSpatialReference) {
		return new PointCollPointMP(pointColl, iSpatialReference);
	}
	
}
