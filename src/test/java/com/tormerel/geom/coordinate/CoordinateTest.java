/*
 * Checks coordinate creation, copying and dimension changes, tolerance and strict equality,
 * coordinate list helpers, reference system lookup, vector arithmetic and matrix rotation of
 * vectors, and the inputs these refuse.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.algorithm.CrossProduct;
import com.tormerel.geom.algorithm.DotProduct;
import com.tormerel.geom.matrix.MatrixTransforms;
import com.tormerel.unit.angle.Angles;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class CoordinateTest {

    private static final ICoordinate<Double> ORIGIN = Coordinate.xy(0d, 0d);

    @Test
    public void coordinatesAndVectors() {
        ICoordinate<Double> xyzm = Coordinate.xyzm(1d, 2d, 3d, 4d);
        assertEquals(xyzm, CoordinateBuilder.xy(1d, 2d).build().withZ(3d).withM(4d));
        assertEquals(Coordinate.xym(1d, 2d, 4d), xyzm.withoutZ());
        assertEquals(Coordinate.xyz(1d, 2d, 3d), xyzm.withoutM());
        assertEquals(xyzm, xyzm.copy());
        // x differs by 0.05, which is inside a tolerance of 0.1 but outside 0.01.
        assertTrue(Coordinate.xy(1d, 2d).isEqualWithinTolerance(Coordinate.xy(1.05, 2d), 0.1));
        assertFalse(Coordinate.xy(1d, 2d).isEqualWithinTolerance(Coordinate.xy(1.05, 2d), 0.01));
        assertEquals(Coordinate.xy(2d, 1d), Coordinate.getMidpoint(ORIGIN, Coordinate.xy(4d, 2d)));
        // A pixel coordinate is expected to come back as Coordinate.xy with the ints 3 and 4.
        assertEquals(Coordinate.xy(3, 4), Coordinate.parsePixelCoordinate("3 4"));
        // An empty field between two separators becomes null rather than being skipped.
        assertArrayEquals(new Double[] {1d, null, 2d}, Coordinate.convertToDoubleArray("1;;2", ";"));

        List<ICoordinate<Double>> list = Arrays.asList(Coordinate.xy(1d, 2d), Coordinate.xy(3d, 4d));
        assertEquals(Coordinate.xy(4d, 6d), Coordinates.sum(list.get(0), list.get(1)));
        assertEquals(Coordinate.xy(2d, 3d), Coordinates.avg(list.get(0), list.get(1)));
        assertEquals(Arrays.asList(list.get(1), list.get(0)), Coordinates.reverse(list));
        assertEquals(list, Coordinates.copy(list));
        assertNotSame(list.get(0), Coordinates.copy(list).get(0));
        // A shift of (1, 0) moves (1, 2) to (2, 2) and (3, 4) to (4, 4).
        assertEquals(Arrays.asList(Coordinate.xy(2d, 2d), Coordinate.xy(4d, 4d)),
                Coordinates.transform(list, MatrixTransforms.instance().translate(1, 0)));
        // The envelope from (0, 0) to (2, 1) gives its corners starting at the lower left and
        // running counterclockwise.
        assertEquals(Arrays.asList(ORIGIN, Coordinate.xy(2d, 0d), Coordinate.xy(2d, 1d), Coordinate.xy(0d, 1d)),
                Coordinates.toCoordinateList(new EnvelopeSyn(ORIGIN, Coordinate.xy(2d, 1d), null)));

        assertEquals(ECoordRefSystem.XYZ, ECoordRefSystem.fromDimension(3));
        // Building XYM from x and y alone leaves M as NaN.
        assertEquals(Coordinate.xym(1d, 2d, Double.NaN), ECoordRefSystem.XYM.getCoordinateBuilder(1d, 2d).build());

        IVector vector = Vector.xy(ORIGIN, 3d, 4d);
        assertEquals(5d, vector.getLength(), 0d);
        // (3, 4) / 5 = (0.6, 0.8).
        assertTrue(Coordinate.xy(0.6, 0.8).isEqualWithinTolerance(vector.getUnitVector(), 1e-12));
        // Projecting (3, 4) onto the x-axis direction keeps only x: (3, 0).
        assertEquals(Coordinate.xy(3d, 0d), Vector.xy(ORIGIN, 10d, 0d).getProjected(Coordinate.xy(3d, 4d)));
        assertEquals(Coordinate.xy(3d, 4d), Vector.betweenCoords(Coordinate.xy(1d, 1d), Coordinate.xy(4d, 5d)));
        // √(1 + 4 + 4) = 3.
        assertEquals(3d, Vector.xyz(Coordinate.xyz(0d, 0d, 0d), 1d, 2d, 2d).getLength(), 1e-12);
        // A rotation of 90 degrees turns (1, 0) into (0, -1), so positive angles turn clockwise;
        // the vector's start point (1, 1) plays no part.
        assertTrue(Coordinate.xy(0d, -1d).isEqualWithinTolerance(
                Vector.xy(Coordinate.xy(1d, 1d), 1d, 0d).transform(MatrixTransforms.instance().rotate(Angles.fromDegreeValue(90))), 1e-12));
        // (3, 4)·(10, 0) = 30, and (1, 0) × (0, 1) = 1.
        assertEquals(30d, DotProduct.compute(vector, Vector.xy(ORIGIN, 10d, 0d)), 0d);
        assertEquals(1d, CrossProduct.compute(Vector.xy(ORIGIN, 1d, 0d), Vector.xy(ORIGIN, 0d, 1d)), 0d);
    }

    @Test
    public void vectorsBetweenCoordinatesWithMUseOnlyTheVectorsAxes() {
        // The M values are dropped: the difference vector has only x and y.
        IVector xy = Vector.betweenCoords(Coordinate.xym(0d, 0d, 0d), Coordinate.xym(10d, 0d, 10d));
        assertEquals(ECoordRefSystem.XY, xy.getRefSystem());
        assertEquals(Coordinate.xy(10d, 0d), xy);
        // The Z difference is 13 - 1 = 12 while M is dropped. Measured in XY only, the length is 5
        // and the unit vector has 2 values.
        IVector xyz = Vector.betweenCoords(Coordinate.xyzm(0d, 0d, 1d, 0d), Coordinate.xyzm(3d, 4d, 13d, 9d));
        assertEquals(Coordinate.xyz(3d, 4d, 12d), xyz);
        assertEquals(5d, xyz.getLength(ECoordRefSystem.XY), 0d);
        assertEquals(2, xyz.getUnitVector(ECoordRefSystem.XY).getValues().length);
    }

    @Test
    public void equalityAndRefusals() {
        // Two NaN M values count as equal, but NaN and 0 do not.
        assertEquals(Coordinate.xym(1d, 2d, Double.NaN), Coordinate.xym(1d, 2d, Double.NaN));
        assertNotEquals(Coordinate.xym(1d, 2d, Double.NaN), Coordinate.xym(1d, 2d, 0d));
        // XY and XYZ never count as equal, even with z = 0, unless only the X and Y axes are
        // compared.
        assertNotEquals(Coordinate.xy(1d, 2d), Coordinate.xyz(1d, 2d, 0d));
        assertTrue(Coordinate.xy(1d, 2d).isEqualWithinTolerance(Coordinate.xyz(1d, 2d, 0d), 0d, EAxis.X, EAxis.Y));
        // Refused: a midpoint between different reference systems, a pixel coordinate with three
        // numbers, dimension 5, a NaN y, and a plain matrix applied to an XYZ vector.
        assertThrows(RuntimeException.class, () -> Coordinate.getMidpoint(ORIGIN, Coordinate.xyz(4d, 2d, 0d)));
        assertThrows(RuntimeException.class, () -> Coordinate.parsePixelCoordinate("1 2 3"));
        assertThrows(IllegalArgumentException.class, () -> ECoordRefSystem.fromDimension(5));
        assertThrows(IllegalArgumentException.class, () -> Coordinate.xy(1d, Double.NaN));
        assertThrows(RuntimeException.class, () -> Vector.xyz(ORIGIN, 1d, 1d, 1d).transform(MatrixTransforms.instance()));
    }
}
