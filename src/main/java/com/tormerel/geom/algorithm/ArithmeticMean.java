/*
 * Averages a list of coordinates component-wise over X and Y only, returning a new XY coordinate.
 */
package com.tormerel.geom.algorithm;

import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.List;

/**
 * Evaluates the arithmetic mean of an arbitray number of coordinates. 
 */
public class ArithmeticMean {
    
    /**
     * Prevents the instantiation.
     */
    private ArithmeticMean() {         
    }
    
    /**
     * Example: (0,0), (2,4) and (4,2) sum to (6,6), and dividing by 3 gives (2,2); any other axes
     * of the inputs are ignored.
     */
    public static ICoordinate<Double> compute(final List<ICoordinate<Double>> coordinates) {
        // An empty list throws here rather than dividing by zero, which would yield NaN.
        if (coordinates.isEmpty()) {
            throw new IllegalArgumentException("Cannot compute average mean from an empty list of coordinates!");
        }
        double sumX = 0, sumY = 0;
        for (ICoordinate<Double> c: coordinates) {
            sumX += c.getX();
            sumY += c.getY();
        }
        return Coordinate.xy(sumX / coordinates.size(), sumY / coordinates.size());
    }
    
}
