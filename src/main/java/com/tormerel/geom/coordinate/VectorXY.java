/*
 * Two-dimensional vector anchored at an origin coordinate, with x and y components kept by the
 * shared vector base. The transformed vector, the z-extended vector and the copy are each built
 * anew through the builder.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.Arrays;

class VectorXY extends AVector {

    VectorXY(ICoordinate<Double> from, double x, double y) {
        super(ECoordRefSystem.XY, from, Arrays.<Double>asList(x, y));
    }

    @Override
    public IVector transform(IMatrixTransform m) {
        // origin and tip are transformed separately, the new vector spans between them
        ICoordinate<Double> transformedOrigin = getOrigin().transform(m);
        ICoordinate<Double> transformedTarget
                = Coordinate
                .xy(getOrigin().getX() + getX(), getOrigin().getY() + getY())
                .transform(m);
        // Components are tip minus origin, so a pure shift leaves them unchanged: origin (1,1) and
        // components (2,0) shifted by (5,0) give origin (6,1), tip (8,1), components still (2,0).
        return VectorBuilder
                .xy(transformedOrigin, transformedTarget.getX() - transformedOrigin.getX(), transformedTarget.getY() - transformedOrigin.getY())
                .build();
    }

    @Override public IVector withZ(Double z) {
        return VectorBuilder.xyz(getOrigin().withZ(z), getX(), getY(), z).build();
    }

    @Override public ICoordinate<Double> withoutZ() {
        return copy();
    }

    @Override
    public ICoordinate<Double> copy() {
        return VectorBuilder.xy(getOrigin(), getX(), getY()).build();
    }
}
