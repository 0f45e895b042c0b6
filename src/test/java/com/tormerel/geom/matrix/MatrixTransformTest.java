/*
 * Checks composed matrix transforms on single coordinates, on AWT points and on every kind of
 * point collection. Each transformed collection must keep its class, produce the expected
 * coordinate text and take SpatialReferenceTransformed.INSTANCE as its spatial reference; a Center
 * is refused.
 */
package com.tormerel.geom.matrix;

import com.tormerel.TestCaller;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.coordinate.Vector;
import com.tormerel.geom.pointcoll.Center;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.unit.angle.Angles;
import org.junit.Test;

import java.awt.geom.Point2D;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MatrixTransformTest {

    private final TestCaller caller = new TestCaller();

    @Test
    public void matrixTransforms() {
        // The scale is applied first, then the shift: (1, 1) becomes (2, 2) and then (12, 22).
        IMatrixTransform scaleThenShift = MatrixTransforms.instance().translate(10, 20).scale(2, 2);
        assertEquals(Coordinate.xy(12d, 22d), scaleThenShift.transform(Coordinate.xy(1d, 1d)));
        assertEquals(new Point2D.Double(12, 22), scaleThenShift.getAsAffineTransform().transform(new Point2D.Double(1, 1), null));
        IMatrixTransform quarterTurn = MatrixTransforms.instance().rotate(Angles.fromDegreeValue(90));
        assertTrue(Coordinate.xy(0d, -1d).isEqualWithinTolerance(quarterTurn.transform(Coordinate.xy(1d, 0d)), 1e-12));
        // Multiplying chains both shifts, so the origin ends up at (1, 1).
        IMatrixTransform bothShifts = MatrixTransforms.instance().translate(1, 0).multiply(MatrixTransforms.instance().translate(0, 1));
        assertEquals(Coordinate.xy(1d, 1d), bothShifts.transform(Coordinate.xy(0d, 0d)));
        ICoordinate<Double> turned = Vector.xy(Coordinate.xy(0d, 0d), 2d, 0d).transform(quarterTurn);
        assertTrue(Coordinate.xy(0d, -2d).isEqualWithinTolerance(turned, 1e-12));
        // Only x and y are transformed; z = 5 passes through unchanged.
        assertEquals(Coordinate.xyz(12d, 22d, 5d), Coordinate.xyz(1d, 1d, 5d).transform(scaleThenShift));

        // Each row holds the input, the requested type or null, and the expected result; for
        // example (0, 10) becomes (0 × 2 + 10, 10 × 2 + 20) = (10, 40).
        String[][] cases = {
            {"0 0;0 10;10 10;10 0", null, "10.0 20.0;10.0 40.0;30.0 40.0;30.0 20.0"},
            {"0 0;0 10;10 10G20 20;20 30;30 30", null, "10.0 20.0;10.0 40.0;30.0 40.0G50.0 60.0;50.0 80.0;70.0 80.0"},
            {"0 0;5 5", "POLYLINE", "10.0 20.0;20.0 30.0"},
            {"0 0;5 5G1 0;2 2", "POLYLINE", "10.0 20.0;20.0 30.0G12.0 20.0;14.0 24.0"},
            {"1 2", "POINT", "12.0 24.0"},
            {"1 2;4 5", "MULTIPOINT", "12.0 24.0G18.0 30.0"}};
        for (String[] c : cases) {
            IPointColl original = caller.parse(c[0], c[1] == null ? null : EPointCollType.valueOf(c[1]));
            IPointColl transformed = scaleThenShift.transform(original);
            // The transform keeps the concrete class of the collection.
            assertSame(original.getClass(), transformed.getClass());
            assertEquals(c[2], coords(transformed));
        }
        assertSame(SpatialReferenceTransformed.INSTANCE, scaleThenShift.transform(caller.parse("0 0;5 5", null)).getSpatialReference());
        assertThrows(RuntimeException.class, () -> scaleThenShift.transform(new Center(Coordinate.xy(0d, 0d), 1, Angles.zero(), null)));
    }
}
