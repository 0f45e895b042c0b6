/*
 * Three-dimensional vector with an origin and x, y, z components that can gain or drop its z value
 * but rejects matrix transforms.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

class VectorXyz extends AVector {

    VectorXyz(ICoordinate<Double> from, double x, double y, double z) {
        super(ECoordRefSystem.XYZ, from, Arrays.asList(x, y, z));
    }

    @Override public IVector transform(IMatrixTransform m) {
        // Every call throws, so a caller must reduce the vector with withoutZ before applying a
        // matrix.
        throw new RuntimeException("vector instance with z can not be transformed with a 2D matrix");
    }

    public Double getZ() {
        return getValue(EAxis.Z);
    }

    @Override public final IVector withZ(Double z) {
        // The same z goes into both the origin and the component, replacing the old value on each.
        return VectorBuilder.xyz(super.origin.withZ(z), getX(), getY(), z).build();
    }

    @Override public ICoordinate<Double> withoutZ() {
        return VectorBuilder.xy(super.origin.withoutZ(), getX(), getY()).build();
    }

    @Override
    public ICoordinate<Double> copy() {
        return VectorBuilder.xyz(super.origin.copy(), getX(), getY(), getZ()).build();
    }
}
