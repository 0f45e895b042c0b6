package com.tormerel.geom.algorithm;

import com.tormerel.comm.util.DoubleUtil;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.List;

/**
 * Evaluates the centroid of a polygon.
 */
public class CentroidOfShape {
    
    /**
     * Prevents the instantiation.
     */
    private CentroidOfShape() {
    }

    /**
     * Computes the centroid of a polygon.
     * 
     * @param coordinates The coordinates of the vertices of the polygon.
     * The polygon does not have to be "closed" (i.e. the first and last point can be the same).
     * 
     * @return The centroid of the polygon. If no coordinate is provided it is (0, 0).
     * If there is one coordinate, it is the coordinate.
     * If there are two coordinates, it is the center point of the line between them.
     */
    public static ICoordinate<Double> compute(final List<ICoordinate<Double>> coordinates) {
        // Fewer than three vertices enclose no area, so those cases avoid the shoelace division.
        if (coordinates.isEmpty()) {
            return CoordinateBuilder.xy(0.0, 0.0).build();
        } else if (coordinates.size() == 1) {
            return computePoint(coordinates);
        } else if (coordinates.size() == 2) {
            return computeLine(coordinates);
        } else {
            return computePolygon(coordinates);
        }
    }
    
    private static ICoordinate<Double> computePoint(final List<ICoordinate<Double>> coordinates) {
        // Returns the input coordinate instance itself, with all its axes.
        return coordinates.get(0);
    }
    
    private static ICoordinate<Double> computeLine(final List<ICoordinate<Double>> coordinates) {
        // Midpoint of the two vertices, keeping X and Y only.
        return ArithmeticMean.compute(coordinates);
    }
    
    private static ICoordinate<Double> computePolygon(final List<ICoordinate<Double>> coordinates) {
        double xCentroid = 0, yCentroid = 0;
        for (int i = 0; i < coordinates.size(); i++) {
            final ICoordinate<Double> coordA = coordinates.get(i);
            final ICoordinate<Double> coordB = coordinates.get((i + 1) % coordinates.size());
            // Centroid sums weighted by the shoelace term of each edge. The wrapping index closes
            // the ring, as in AreaOfPolygon.
            xCentroid = xCentroid + (coordA.getX() + coordB.getX()) * AreaOfPolygon.axByMinusBxAy(coordA, coordB);
            yCentroid = yCentroid + (coordA.getY() + coordB.getY()) * AreaOfPolygon.axByMinusBxAy(coordA, coordB);
        }
        // Dividing by the signed area cancels the orientation, so clockwise and counter-clockwise
        // rings give the same point. Example: unit square gives x sum 3, divided by 6 gives 0.5.
        final double totalArea6 = 6 * AreaOfPolygon.computeSigned(coordinates);
        xCentroid = xCentroid / totalArea6;
        yCentroid = yCentroid / totalArea6;
        // A zero area makes the division produce NaN or infinity, and that case is caught here.
        if (DoubleUtil.isFinite(xCentroid) && DoubleUtil.isFinite(yCentroid)) {
            return CoordinateBuilder.xy(xCentroid, yCentroid).build();
        } else {
            // degenerate polygon (zero area): fall back to the first vertex
            final ICoordinate<Double> first = coordinates.get(0);
            // Builds a new XY coordinate, so Z and M of the first vertex are not carried over.
            return CoordinateBuilder.xy(first.getX(), first.getY()).build();
        }
    }
    
}
