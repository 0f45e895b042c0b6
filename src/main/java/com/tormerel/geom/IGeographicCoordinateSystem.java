/*
 * Marks a spatial reference as geographic and adds no members of its own.
 */
package com.tormerel.geom;

public interface IGeographicCoordinateSystem extends ISpatialReference
{

}
