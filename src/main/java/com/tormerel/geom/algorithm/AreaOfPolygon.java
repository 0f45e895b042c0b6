package com.tormerel.geom.algorithm;

import com.tormerel.geom.coordinate.ICoordinate;

import java.util.List;

/**
 * Evaluates the area of a polygon.
 */
public class AreaOfPolygon {
    /**
     * Prevents the instantiation.
     */
    private AreaOfPolygon() {
    }
    
    /**
     * Compute the signed area of a polygon.
     * 
     * @param coordinates The coordinates of the polygon (vertices).
     * 
     * @return The signed area of the polygon. The sign tells if the orientation is clockwise (negative) 
     * or counter-clockwise (positive).
     */
    public static double computeSigned(final List<ICoordinate<Double>> coordinates) {
        double result = 0;
        for (int i = 0; i < coordinates.size(); i++) {
            final ICoordinate<Double> coordA = coordinates.get(i);
            // The wrapping index pairs the last vertex with the first, so the ring need not be
            // closed. A repeated closing vertex only adds a zero term.
            final ICoordinate<Double> coordB = coordinates.get((i + 1) % coordinates.size());
            result += axByMinusBxAy(coordA, coordB);
        }
        // Example: (0,0),(1,0),(1,1),(0,1) gives terms 0,1,1,0, a sum of 2 and an area of +1. An
        // empty list gives 0.
        return result / 2;
    }
    
    /**
     * Compute the unsigned area of a polygon.
     * 
     * @param coordinates The coordinates of the polygon (vertices).
     * 
     * @return The unsigned area of the polygon.
     */
    public static double computeUnsigned(final List<ICoordinate<Double>> coordinates) {
        return Math.abs(computeSigned(coordinates));
    }
    
    /**
     * Shoelace term of two consecutive vertices: ax * by - bx * ay.
     */
    static double axByMinusBxAy(final ICoordinate<Double> coordA, final ICoordinate<Double> coordB) {
        // CentroidOfShape also uses this term, so changing it changes both results.
        return coordA.getX() * coordB.getY() - coordB.getX() * coordA.getY();
    }
    
}
