/*
 * Contract for deciding whether a double-valued coordinate lies inside a polygon given as a point
 * collection.
 */
package com.tormerel.geom.algorithm.pointinpolygon;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.PointCollPolygonSP;

public interface IPointInPolygonCheck
{
    public abstract boolean isInside(ICoordinate<Double> pt,
                                     PointCollPolygonSP polygon);
}
