package com.tormerel.geom.coordinate;

import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.display.EScreenCorner;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.matrix.MatrixTransforms;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utility methods for coordinates and lists of coordinates.
 */
public class Coordinates {

	/**
	 * Package-private constructor, because all members are static.
	 */
	Coordinates() {}
	
	/** 
	 * Calculates the coordinates of the display corners as list.
	 * 
	 * @param mapCenter			map center
	 * @param displayWidth		pixels of display width (x axis)
	 * @param displayHeight		pixels of displace height (y axis)
	 * @param resolution		resolution
	 * @param lengthUnit		length unit of map scale
	 * @return					a list of the corner coordinates in order lower left, upper left, upper right, lower right
	 */
	public static List<ICoordinate<Double>> corners(Center mapCenter, int displayWidth, int displayHeight,
			IResolution resolution, ILengthUnit lengthUnit) {
		// The order is fixed as lower left, upper left, upper right, lower right, so index 0 to 3
		// always names the same corner.
		List<ICoordinate<Double>> sortedCoordinates = new ArrayList<ICoordinate<Double>>(4);
		
		sortedCoordinates.add(corner(EScreenCorner.LOWER_LEFT, mapCenter, displayWidth, displayHeight, resolution, lengthUnit));
		sortedCoordinates.add(corner(EScreenCorner.UPPER_LEFT, mapCenter, displayWidth, displayHeight, resolution, lengthUnit));
		sortedCoordinates.add(corner(EScreenCorner.UPPER_RIGHT, mapCenter, displayWidth, displayHeight, resolution, lengthUnit));
		sortedCoordinates.add(corner(EScreenCorner.LOWER_RIGHT, mapCenter, displayWidth, displayHeight, resolution, lengthUnit));
		return sortedCoordinates;
	}

	/** 
	 * Calculates the coordinate of a display corner.
	 * 
	 * @param corner 			screen corner type
	 * @param center 			center
	 * @param displayWidth 		display width
	 * @param displayHeight 	display height
	 * @param resolution 		resolution
	 * @param lengthUnit 		length unit of map scale
	 * 
	 * @return 					coordinate calculated from position, display size, scale, rotation,
	 * 							resolution and length unit
	 */
	public static ICoordinate<Double> corner(EScreenCorner corner, Center center,
			double displayWidth, double displayHeight, IResolution resolution, ILengthUnit lengthUnit) {
		// Units per dot turns display pixels into map units at the center's scale. For example,
		// with 2 units per dot, a 100 pixel width and an X multiplier of 0.5, the X offset is 100
		// map units.
		double unitsPerDot = UnitUtil.getUnitsPerDot(resolution, lengthUnit, center.getScale());
		double xMult = unitsPerDot * displayWidth * corner.getXMult();
        double yMult = unitsPerDot * displayHeight * corner.getYMult();

        // The steps are chained in this order: move to the center, rotate by the center's
        // rotation, then offset toward the corner. Reordering them changes where the corners land.
        IMatrixTransform transformation = MatrixTransforms.instance();
        transformation = transformation.translate(center.getCoordinate().getX(), center.getCoordinate().getY());
        transformation = transformation.rotate(center.getRotation());
        transformation = transformation.translate(xMult, yMult);
        // The origin (0, 0) is transformed, so the corner ends up at the composed offset. Its
        // identifier is the enum name of the corner.
        return transformation.transform(CoordinateBuilder.xy(0d, 0d).id(corner.name()).build());
	}
	
	/**
	 * Sums the x axis values and the y axis values of the coordinates.
	 * @param coordinates	0...n coordinates
	 * @return				coordinate with x and y as sums
	 */
	public static ICoordinate<Double> sum(ICoordinate<Double>... coordinates) {
		// Only X and Y are summed, and Z and M of the inputs are ignored. Passing no arguments
		// gives (0, 0).
		double x = 0d;
		double y = 0d;
		for (ICoordinate<Double> coordinate : coordinates) {
			x += coordinate.getX();
			y += coordinate.getY();
		}
		return Coordinate.xy(x, y);
	}
	
	/**
	 * Processes the coordinates within min and max of the envelope to a list.
	 * Data is ordered as follows: min, (max x, min y), max, (min x, max y).
	 * 
	 * @param envelope			envelope as min coordinate and max coordinate
	 * @return					boundary of the envelope as list of coordinates
	 */
	public static List<ICoordinate<Double>> toCoordinateList(EnvelopeSyn envelope) {
		List<ICoordinate<Double>> coordinates = new ArrayList<>();
		ICoordinate<Double> low = envelope.getMin();
		ICoordinate<Double> high = envelope.getMax();
		coordinates.add(low);
		// The two remaining corners mix the axes of min and max. Where Y grows upward, the list
		// runs counter-clockwise.
		coordinates.add(Coordinate.xy(high.getX(), low.getY()));
		coordinates.add(high);
		coordinates.add(Coordinate.xy(low.getX(), high.getY()));
		return coordinates;
	}
	
	/**
	 * Calculates the average of the coordinates x-axes value and y-axes value as a coordinate.
	 * 
	 * @param coordinates	0...n coordinates
	 * @return				coordinate representing the average, (0, 0) if no coordinates are given
	 */
	public static ICoordinate<Double> avg(ICoordinate<Double>... coordinates) {
		double x = 0d;
		double y = 0d;
		// The guard avoids dividing by zero, which would make both values NaN. For example, (1, 2)
		// and (3, 6) average to (2, 4).
		if (coordinates.length > 0) {
			for (ICoordinate<Double> coordinate : coordinates) {
				x += coordinate.getX();
				y += coordinate.getY();
			}
			x /= coordinates.length;
			y /= coordinates.length;
		}
		return Coordinate.xy(x, y);
	}
	
	/** 
	 * Transforms all coordinates by using given transformation.
	 * 
	 * @param originalCoordinates 	original coordinate list
	 * @param transform 			transform
	 * 
	 * @return					transformed coordinate list
	 */
	public static List<ICoordinate<Double>> transform(List<ICoordinate<Double>> originalCoordinates,
			IMatrixTransform transform) {
		// The result keeps the input order and size. Each element becomes a Double coordinate
		// through its own transform.
		List<ICoordinate<Double>> transformedCoordinates = new ArrayList<ICoordinate<Double>>(originalCoordinates.size());
		for (ICoordinate<Double> originalCoordinate : originalCoordinates) {
			transformedCoordinates.add(originalCoordinate.transform(transform));
		}
		return transformedCoordinates;
	}
	
	/**
	 * Reverses the order of copies of the coordinates in given list.
	 * 
	 * @param originalCoordinates 	original coordinate list
	 * @return						flipped result coordinate list
	 */
	public static List<ICoordinate<Double>> reverse(List<ICoordinate<Double>> originalCoordinates) {
		// The list is copied first, so the reversal changes neither the input list nor its
		// coordinates.
		List<ICoordinate<Double>> copiedCoordinates = copy(originalCoordinates);
		Collections.reverse(copiedCoordinates);
		return copiedCoordinates;
	}
	
	/**
	 * Creates a copy of given coordinates.
	 * 
	 * @param originalCoordinates	original coordinate list
	 * @return						copied coordinate list
	 */
	public static List<ICoordinate<Double>> copy(List<ICoordinate<Double>> originalCoordinates) {
		// Each element is copied through copy(), so the result holds new coordinate instances
		// rather than the originals.
		List<ICoordinate<Double>> copiedCoordinates = new ArrayList<ICoordinate<Double>>(originalCoordinates.size());
		for (ICoordinate<Double> originalCoordinate : originalCoordinates) {
			copiedCoordinates.add(originalCoordinate.copy());
		}
		return copiedCoordinates;
	}
}
