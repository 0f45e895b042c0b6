/*
 * Computes Euclidean distance by summing squared differences over each axis of a chosen reference
 * system, defaulting to XY.
 */
package com.tormerel.geom.algorithm;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;

/**
 * Evaluates the Euclidean distance between two point coordinates.
 */
public class PointToPointDistance {
	
    private PointToPointDistance() {         
    }
    
    public static double compute(
    		final ICoordinate<Double> a, 
    		final ICoordinate<Double> b, 
    		ECoordRefSystem coordRefSystem) {
        // A null system falls back to XY, so only X and Y are compared.
        coordRefSystem = coordRefSystem != null ? coordRefSystem : ECoordRefSystem.XY;
        double squareSum = 0;
        // Example: with XY, a=(1,2) and b=(4,6) give 9+16=25 and a distance of 5.
        for (EAxis axis: coordRefSystem.getAxes()) {
            final double diffValue = b.getValue(axis) - a.getValue(axis);
            squareSum = squareSum + diffValue * diffValue;
        }
        return Math.sqrt(squareSum);
    }
    
    /**
     * The two-argument form always measures in the XY plane.
     */
    public static double compute(final ICoordinate<Double> a, final ICoordinate<Double> b) {
    	return compute(a, b, ECoordRefSystem.XY);
    }
}
