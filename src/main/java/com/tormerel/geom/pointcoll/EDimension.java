package com.tormerel.geom.pointcoll;

/**
 * EmptyPointColl reports NO_DIMENSION.
 */
public enum EDimension {
	NO_DIMENSION,			// null object
	ZERO_DIMENSION,			// points and multipoints
	ONE_DIMENSION,			// lines and multilines
	TWO_DIMENSION,			// areas
}
