/*
 * Affine transform mapping a point to (a·x + c·y + e, b·x + d·y + f). Each builder method fills a
 * new instance with the elementary matrix and multiplies it with this one, so this instance never
 * changes. Because the new step is placed first, a chain applies its steps in reverse order of the
 * calls.
 */
package com.tormerel.geom.matrix;

import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.unit.IAngle;

import java.awt.geom.AffineTransform;

class MatrixTransformImpl implements IMatrixTransform {

    /**
     * Fields start as the identity matrix, so a fresh instance leaves every point in place.
     */
    private double a = 1d;
    private double b = 0d;
    private double c = 0d;
    private double d = 1d;
    private double e = 0d;
    private double f = 0d;

    @Override
    public double getA() {
        return a;
    }

    @Override
    public double getB() {
        return b;
    }

    @Override
    public double getC() {
        return c;
    }

    @Override
    public double getD() {
        return d;
    }

    @Override
    public double getE() {
        return e;
    }

    @Override
    public double getF() {
        return f;
    }

    @Override
    public AffineTransform getAsAffineTransform() {
        // AWT's constructor order (m00, m10, m01, m11, m02, m12) matches a to f, so both forms map
        // points alike.
        return new AffineTransform(getA(), getB(), getC(), getD(), getE(), getF());
    }


    @Override
    public MatrixTransformImpl translate(double tx, double ty) {
        MatrixTransformImpl result = new MatrixTransformImpl();
        result.e = tx;
        result.f = ty;
        return result.multiply(this);
    }

    @Override
    public MatrixTransformImpl scale(double scaleX, double scaleY) {
        MatrixTransformImpl result = new MatrixTransformImpl();
        result.a *= scaleX;
        result.d *= scaleY;
        // Like translate, the scale acts first: translate(2,3).scale(2,2) maps (1,1) to (2,2),
        // then to (4,5).
        return result.multiply(this);
    }

    @Override
    public MatrixTransformImpl rotate(IAngle rotationAngle) {
        MatrixTransformImpl result = new MatrixTransformImpl();
        // With c and s as cosine and sine of the angle, a point maps to (c·x + s·y, −s·x + c·y).
        result.a = rotationAngle.cos();
        result.b = -rotationAngle.sin();
        result.c = rotationAngle.sin();
        result.d = rotationAngle.cos();
        return result.multiply(this);
    }


    @Override
    public MatrixTransformImpl multiply(IMatrixTransform other) {
        MatrixTransformImpl result = new MatrixTransformImpl();
        // Product this × other: applying the result equals applying this, then other, whose shift
        // is added last.
        result.a = getA() * other.getA() + getB() * other.getC();
        result.b = getA() * other.getB() + getB() * other.getD();
        result.c = getC() * other.getA() + getD() * other.getC();
        result.d = getC() * other.getB() + getD() * other.getD();
        result.e = getE() * other.getA() + getF() * other.getC() + other.getE();
        result.f = getE() * other.getB() + getF() * other.getD() + other.getF();
        return result;
    }


    @SuppressWarnings("deprecation")
    @Override
    public ICoordinate<Double> transform(ICoordinate<? extends Number> src) {
        double x = src.getX().doubleValue();
        double y = src.getY().doubleValue();
        double xTransformed = x * getA() + y * getC() + getE();
        double yTransformed = x * getB() + y * getD() + getF();
        return Coordinate.xy(xTransformed, yTransformed);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <S extends IPointColl> S transform(S src) {
        IPointColl transformed = src.transform(this);
        // The result must be the source's class or a subclass, otherwise the cast to S would fail
        // and a RuntimeException is thrown.
        if (src.getClass().isAssignableFrom(transformed.getClass())) {
            return (S) src.getClass().cast(transformed);
        }
        throw new RuntimeException("type conflict after matrix transformation of a point-collection, " +
                "transformed type (" + transformed.getClass() + ") can not be cast to the original type (" + src.getClass() + ")");
    }


    @Override
    public String toString() {
        return "Matrix2D: " + a + "," + b + "," + c + "," + d + "," + e + "," + f;
    }


}
