/*
 * Tests ScaleRange bounds, containment and intersection, along with ENumberType's comparison
 * across boxed number types. create accepts its two values in either order, zero or null bounds
 * give NO_LIMIT, and the four-argument constructor says whether each bound is inclusive.
 */
package com.tormerel.measure;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ScaleRangeTest {

    @Test
    public void scaleRanges() {
        // Values given as 5000, 1000 still make the range 1000..5000, with both ends included.
        ScaleRange<Double> range = ScaleRange.create(5000, 1000);
        assertTrue(range.contains(1000d));
        assertTrue(range.contains(5000d));
        assertFalse(range.contains(5001d));
        assertTrue(range.containsNumber(3000));
        // containsNumber compares Integer and Long arguments against the Double bounds.
        assertFalse(range.containsNumber(999L));
        assertSame(ScaleRange.NO_LIMIT, ScaleRange.create(0, 0));
        assertSame(ScaleRange.NO_LIMIT, ScaleRange.fromDouble(null, null));
        assertTrue(ScaleRange.NO_LIMIT.containsNumber(1e12));
        assertTrue(ScaleRange.NO_LIMIT.contains(1e12));
        assertEquals(range, range.intersection(ScaleRange.NO_LIMIT));
        assertEquals(range, ScaleRange.NO_LIMIT.intersection(range));
        // A missing upper bound becomes MAX_DOUBLE.
        assertEquals(ScaleRange.MAX_DOUBLE, ScaleRange.fromDouble(null, 5000d).getMax(), 0d);
        // Intersection keeps the larger minimum and the smaller maximum: 1000..5000 with
        // 3000..8000 gives 3000..5000.
        assertEquals(new ScaleRange<>(3000d, 5000d), range.intersection(ScaleRange.create(3000, 8000)));
        assertNull(range.intersection(ScaleRange.create(6000, 8000)));
        assertTrue(ENumberType.compare(1, 1.5d) < 0);
    }

    @Test
    public void boundsAreInclusiveOnlyWhereSaid() {
        ScaleRange<Double> halfOpen = new ScaleRange<>(1000d, 3000d, true, false);
        assertTrue(halfOpen.contains(1000d));
        assertFalse(halfOpen.contains(3000d));
        assertFalse(halfOpen.containsNumber(3000));
        // A String is not treated as a number, so it is not contained.
        assertFalse(halfOpen.containsNumber("2000"));
        // An excluded 3000 and an included 3000 share no value, so the result is null.
        assertNull(halfOpen.intersection(new ScaleRange<>(3000d, 5000d)));
        assertFalse(new ScaleRange<>(1000d, 3000d).intersection(halfOpen).contains(3000d));
        // Two ranges that touch at an included 3000 meet in a range holding that one value.
        assertEquals(new ScaleRange<>(3000d), new ScaleRange<>(3000d, 5000d).intersection(new ScaleRange<>(1000d, 3000d)));
        assertEquals("[ 1000.0 - 3000.0 [", halfOpen.toString());
        // Intersecting with null keeps this range's own bounds.
        assertSame(halfOpen.getMin(), halfOpen.intersection(null).getMin());
    }

    @Test
    public void numbersCompareInTheWiderType() {
        assertEquals(0, ENumberType.compare(2L, 2));
        // Values of different types are compared by value: 2.5f is larger than 2.
        assertTrue(ENumberType.compare(2.5f, 2) > 0);
        assertTrue(ENumberType.compare((byte) 1, (short) 300) < 0);
        assertThrows(IllegalArgumentException.class, () -> ENumberType.compare(null, 1));
        // null and BigDecimal are refused.
        assertThrows(IllegalArgumentException.class, () -> ENumberType.compare(new java.math.BigDecimal(1), 1));
    }
}
