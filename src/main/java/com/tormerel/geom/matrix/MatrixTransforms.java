/*
 * Entry point returning a fresh identity transform on every call.
 */
package com.tormerel.geom.matrix;

public class MatrixTransforms {

    private MatrixTransforms() {
    }

    public static IMatrixTransform instance() {
        return new MatrixTransformImpl();
    }
}
