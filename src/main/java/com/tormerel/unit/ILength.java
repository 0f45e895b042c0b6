/*
 * Length keeping its original unit and value, convertible to meters, other units or pixels at a
 * resolution, comparable, and scalable by factors.
 */
package com.tormerel.unit;

public interface ILength extends Comparable<ILength> {

    double getPixelcount(IResolution resolution);

    boolean isZero();

    boolean isNegative();

    ILengthUnit getOriginalUnit();

    double getOriginalValue();

    Double getValue(ILengthUnit unit);

    double getMeterValue();

    ILength scale(double scale);

    double getScale(ILength displayLength);

    ILength multiply(double multiplier);

    ILength divide(double divisor);
}
