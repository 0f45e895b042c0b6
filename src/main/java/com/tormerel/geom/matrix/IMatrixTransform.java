/*
 * Two-dimensional affine transform given by six coefficients a to f, with steps for translation,
 * scaling, rotation and composition, conversion to an AWT transform, and application to
 * coordinates or to point collections returned as their own type.
 */
package com.tormerel.geom.matrix;

import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.unit.IAngle;

import java.awt.geom.AffineTransform;

public interface IMatrixTransform {

    double getA();
    double getB();
    double getC();
    double getD();
    double getE();
    double getF();

    IMatrixTransform translate(double tx, double ty);

    IMatrixTransform scale(double scaleX, double scaleY);

    IMatrixTransform rotate(IAngle rotationAngle);

    IMatrixTransform multiply(IMatrixTransform other);

    AffineTransform getAsAffineTransform();

    ICoordinate<Double> transform(ICoordinate<? extends Number> src);

    <S extends IPointColl> S transform(S src);
}
