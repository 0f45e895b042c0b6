package com.tormerel.geom.algorithm;

import com.tormerel.geom.coordinate.IVector;

/**
 * Computes the cross product of two 2D vectors, given as its 'z' component.
 */
public class CrossProduct {
    
    /**
     * Prevents the instantiation.
     */
    private CrossProduct() {
    }
    
    /**
     * Compute the 'z' value of the of the vector which is orthogonal to both vectors.
     * So for two 2D vectors a, b it is going to be the Z-axis value and the vector
     * is (0, 0, Z) which is orthogonal to both vectors in the 3D coordinate system.
     * 
     * <p>Note: The coordinate system matters! 
     * If the first axes of both vectors are not equal (e.g. XY vs YX), an exception is thrown.
     * 
     * @param va The first vector (e.g. in the XY coordinate system).
     * @param vb The second vector (e.g. in the XY coordinate system).
     * 
     * @return The coordinate 'z' value (a and b have also their 'z' components equal to zero).
     */
    public static double compute(final IVector va, final IVector vb) {
        // Only the first axis of each vector is compared, so the second axes are not checked.
        if (!hasCompatibleRefSystems(va, vb)) {
            throw new RuntimeException("cannot evaluate the cross product for vectors " +
                    "if their ref system are incompatible (XY vs YX)");
        }
        // Only X and Y are used. Example: (1,0)x(0,1) is 1 and swapping the arguments gives -1, so
        // the sign tells the turn direction.
        return va.getX() * vb.getY() - va.getY() * vb.getX();
    }
    
    private static boolean hasCompatibleRefSystems(final IVector va, final IVector vb) {
        return va.getAxes()[0].equals(vb.getAxes()[0]);
    }
    
}
