package com.tormerel.geom.pointcoll;

import java.util.Iterator;

public interface IPointCollPolyline extends IPointColl {

	IPointCollPolyline densifiedCopyWithoutZeroLengthSegments(double segmentLength, int pointsLimit);

	IPointCollPolyline getDensifiedCopy(double segmentLength, int pointsLimit);

	/**
	 * @return Copy without duplicated coordinates in a polyline. Duplicating coordinates means, that all coordinates have exactly to be equal. */
	IPointCollPolyline withoutDuplicateCoordinates();
	
	/**
	 * Each element gives a segment's start, end and deltaZ.
	 */
	Iterator<IPolylineSegment> getSegmentIterator();
}
