package com.tormerel.geom.algorithm;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.coordinate.IVector;

/**
 * Computes the scalar (dot/inner) product of two vectors which is a number.
 */
public class DotProduct {
    
	private DotProduct() {
	}
	
    /**
     * The scalar (inner/dot) product or dot product of two vectors is 
     * the sum of the products of the corresponding components of vectors.
     * 
     * <p>Note: The coordinate system matters! 
     * If the first axes of both vectors are not equal (e.g. XY vs YX), an exception is thrown.
     * 
     * @param va The first vector (e.g. in the XY coordinate system).
     * @param vb The second vector (e.g. in the XY coordinate system).
     * 
     * @return The scalar (dot) product.
     */
	public static double compute(final IVector va, final IVector vb) {
        if (!hasCompatibleRefSystems(va, vb)) {
            throw new RuntimeException("cannot evaluate the scalar (dot) product for vectors " +
                    "if their ref system are incompatible (XY vs YX)");
        }
        // Sums only over the axes both vectors share, reading them from va's system. For example,
        // XYZ with XY sums X and Y only.
        final int countOfAxes = Math.min(va.getRefSystem().getAxes().length, 
                vb.getRefSystem().getAxes().length);
        final EAxis[] axes = va.getRefSystem().getAxes();
        
        double result = 0;
        for (int i = 0; i < countOfAxes; i++) {
             // Example: (1,2)·(3,4) = 3 + 8 = 11.
             result = result + va.getValue(axes[i]) * vb.getValue(axes[i]);
        }
        return result;
    }
    
    private static boolean hasCompatibleRefSystems(final IVector va, final IVector vb) {
        // Only the first axis is compared, so the later axes are not checked.
        return va.getAxes()[0].equals(vb.getAxes()[0]);
    }
    
}
