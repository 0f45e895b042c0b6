/*
 * Declares a Double-valued coordinate that serves as a vector, adding unit vector, length and
 * projection queries.
 */
package com.tormerel.geom.coordinate;

public interface IVector extends ICoordinate<Double> {

	IVector getUnitVector();

	IVector getUnitVector(ECoordRefSystem refSystem);

	double getLength();

	double getLength(ECoordRefSystem refSystem);

	ICoordinate<Double> getProjected(ICoordinate<?> c);

}
