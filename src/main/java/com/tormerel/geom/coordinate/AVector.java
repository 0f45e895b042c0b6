/*
 * Vector whose stored per-axis values are direction components, kept alongside a separate origin
 * coordinate. Length and unit vector are computed over the axes of a chosen reference system, and
 * projection combines the origin, the unit vector and a dot product. M is not supported, so both M
 * conversions always throw.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.algorithm.DotProduct;

import java.util.List;

public abstract class AVector extends ACoordinate<Double> implements IVector {

    protected final ICoordinate<Double> origin;

    AVector(ECoordRefSystem coordRefSystem, ICoordinate<Double> origin, List<Double> directions) {
        super(coordRefSystem, directions);
        this.origin = origin;
    }

    protected ICoordinate<Double> getOrigin() {
        return origin;
    }

    @Override
    public final ICoordinate<Double> withM(Double m) {
        throw new RuntimeException("vector instance with m not supported");
    }

    @Override
    public final ICoordinate<Double> withoutM() {
        throw new RuntimeException("vector instance with m not supported");
    }

    @Override
    public IVector getUnitVector() {
        return getUnitVector(getRefSystem());
    }

    /**
     * Components of this vector and of the origin are read for the target system's axes; the
     * components are divided by the length over those same axes, so the result has length 1 there.
     */
    @Override
    public IVector getUnitVector(ECoordRefSystem refSystem) {
        double length = getLength(refSystem);

        EAxis[] axis = refSystem.getAxes();

        Double[] unitVectorComponents = new Double[axis.length];
        Double[] originComponents = new Double[axis.length];
        for (int i = 0; i < axis.length; i++) {
            originComponents[i] = origin.getValue(axis[i]);
            unitVectorComponents[i] = getValue(axis[i]) / length;
        }

        return refSystem.getVectorBuilder(refSystem.getCoordinateBuilder(originComponents).build(), unitVectorComponents)
                        .build();
    }

    @Override
    public double getLength() {
        return getLength(getRefSystem());
    }

    /**
     * Euclidean norm over the given system's axes only, e.g. components 3, 4 and 12 measured over
     * X and Y give 5.
     */
    @Override
    public double getLength(ECoordRefSystem refSystemCalc) {
        double squareSum = 0.0d;
        for (EAxis axis : refSystemCalc.getAxes()) {
            double diffValue = getValue(axis);
            squareSum += diffValue * diffValue;
        }
        return Math.sqrt(squareSum);
    }

    /**
     * The result is origin + unit * (toVector · unit) per axis; for a toVector of (3, 5), a unit
     * vector of (1, 0) and origin (0, 0), the dot product 3 gives (3, 0).
     */
    @Override
    public ICoordinate<Double> getProjected(final ICoordinate<?> on) {
        IVector toVector = Vector.betweenCoords(origin, on);
        IVector unitVector = getUnitVector();

        double scalarProduct = DotProduct.compute(toVector, unitVector);

        EAxis[] axis = getRefSystem().getAxes();

        Double[] coordComponents = new Double[axis.length];
        for (int i = 0; i < axis.length; i++) {
            coordComponents[i] = origin.getValue(axis[i]) + (unitVector.getValue(axis[i])) * scalarProduct;
        }

        return getRefSystem().getCoordinateBuilder(coordComponents).build();
    }
}
