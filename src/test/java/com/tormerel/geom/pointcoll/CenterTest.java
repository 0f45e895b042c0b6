/*
 * Checks map centres: corner positions on the ground for a given display size, resolution and
 * rotation, comparisons with tolerances for position, scale and rotation, copies, and the null
 * object. It also checks display sizes and the ground length of one dot.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.display.DisplaySizes;
import com.tormerel.geom.display.EScreenCorner;
import com.tormerel.geom.display.IDisplaySize;
import com.tormerel.measure.UnitUtil;
import com.tormerel.unit.angle.Angles;
import com.tormerel.unit.length.LengthUnits;
import com.tormerel.unit.resolution.Resolutions;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class CenterTest {

    /**
     * Builds a centre on the x axis, so only x, scale and rotation vary.
     */
    private static Center center(double x, double scale, double rotation) {
        return new Center(Coordinate.xy(x, 0d), scale, Angles.fromDegreeValue(rotation), null);
    }

    @Test
    public void mapCentreAndDisplay() {
        Center center = new Center(Coordinate.xy(1000d, 2000d), 1000, Angles.zero(), null);
        List<String> corners = Arrays.asList("X=987.3, Y=1987.3", "X=987.3, Y=2012.7", "X=1012.7, Y=2012.7", "X=1012.7, Y=1987.3");
        // At LOW resolution one dot is 25.4/96 mm, so 96 dots cover 25.4 mm on screen, or 25.4 m
        // at 1:1000. Half of that, 12.7, put on each side of the centre gives 987.3 to 1012.7; the
        // corners run lower left, upper left, upper right, lower right.
        assertEquals(corners.toString(), Coordinates.corners(center, 96, 96, Resolutions.LOW, LengthUnits.METER).toString());
        // 96 × 48 dots give half sizes of 12.7 m and 6.35 m; after a 90-degree turn the upper
        // right corner lands at (1006.35, 1987.3).
        Center turned = new Center(Coordinate.xy(1000d, 2000d), 1000, Angles.fromDegreeValue(90), null);
        assertTrue(Coordinate.xy(1006.35, 1987.3).isEqualWithinTolerance(
                Coordinates.corner(EScreenCorner.UPPER_RIGHT, turned, 96, 48, Resolutions.LOW, LengthUnits.METER), 1e-9));

        // The centres are 0.5 apart, which is within 1, but 2 apart is not.
        assertTrue(Center.compareCoords(center(0, 1000, 0), center(0.5, 1000, 0), 1));
        assertFalse(Center.compareCoords(center(0, 1000, 0), center(2, 1000, 0), 1));
        // 1010 is 1% off 1000 and passes a 0.02 tolerance; 1100 is 10% off and fails it.
        assertTrue(Center.compareScale(center(0, 1000, 0), center(0, 1010, 0), 0.02));
        assertFalse(Center.compareScale(center(0, 1000, 0), center(0, 1100, 0), 0.02));
        // 10° and 370° count as the same rotation; 10° and 20° do not.
        assertTrue(Center.compareRotation(center(0, 1000, 10), center(0, 1000, 370), 0.01));
        assertFalse(Center.compareRotation(center(0, 1000, 10), center(0, 1000, 20), 0.01));
        assertTrue(Center.compareValues(center(0, 1000, 10), center(0.5, 1010, 10), 1, 0.02, 0.01));
        // A null second centre gives false rather than an exception.
        assertFalse(Center.compareValues(center(0, 1000, 10), null, 1, 0.02, 0.01));

        Center clone = center.clone();
        assertNotSame(center, clone);
        assertEquals(center.getCoordinate(), clone.getCoordinate());
        // The multi copy keeps the coordinate and the scale and shares the same rotation object.
        Center fromMulti = center.getMultiCopy().getCenters().get(0);
        assertEquals(center.getCoordinate(), fromMulti.getCoordinate());
        assertEquals(1000d, fromMulti.getScale(), 0d);
        assertSame(center.getRotation(), fromMulti.getRotation());
        // The null object refuses both setScale and clone.
        assertTrue(Center.getNullObject().isNull());
        assertThrows(RuntimeException.class, () -> Center.getNullObject().setScale(5));
        assertThrows(RuntimeException.class, () -> Center.getNullObject().clone());

        IDisplaySize display = DisplaySizes.create(Resolutions.LOW, 800, 600);
        assertEquals(800, display.getDisplayWidth());
        assertEquals(600, display.getDisplayHeight());
        // At 1:1000 one dot is 25.4/96 mm on screen, which is 25.4/96 m on the ground.
        assertEquals(25.4 / 96, UnitUtil.getUnitsPerDot(Resolutions.LOW, LengthUnits.METER, 1000), 1e-12);
    }
}
