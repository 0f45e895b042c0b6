/*
 * Static checks on doubles for finiteness and near-zero values.
 */
package com.tormerel.comm.util;

public class DoubleUtil {

    /** absolute values below this count as zero */
    public static final double ZERO_TOLERANCE = 1e-10;

    private DoubleUtil() {
    }

    public static boolean isFinite(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isZero(double value) {
        // The comparison is strict: 5e-11 counts as zero, 1e-10 itself does not, and NaN never
        // does.
        return Math.abs(value) < ZERO_TOLERANCE;
    }
}
