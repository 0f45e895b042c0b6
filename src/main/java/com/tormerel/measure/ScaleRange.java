/*
 * Stores an immutable interval of comparable bounds with separate inclusive flags for each end,
 * and answers membership and intersection. The constructor orders its two arguments so that min
 * never exceeds max. NO_LIMIT, the inclusive range [0, 0], acts as a sentinel meaning unbounded:
 * contains and containsNumber accept everything for it, and intersection yields the other range.
 * The static factories turn zero or null scale values into that sentinel or into a range capped at
 * MAX_DOUBLE.
 */
package com.tormerel.measure;

/**
 * immutable ScaleRange
 */
public class ScaleRange<E extends Comparable<E>> {

    /**
     * It is recognized through equals, so any inclusive [0.0, 0.0] range, such as new
     * ScaleRange(0d), also counts as unbounded.
     */
    public static final ScaleRange<Double> NO_LIMIT = new ScaleRange<Double>(Double.valueOf(0d), Double.valueOf(0d));
    public final static double MAX_DOUBLE = 1E300;
    private final E min;
    private final E max;
    private final boolean minIn;
    private final boolean maxIn;

    /**
     * With equal arguments the else branch runs and both bounds are the same; a null argument
     * throws NullPointerException at compareTo.
     */
    public ScaleRange(final E first, final E second, boolean minInclusive, boolean maxInclusive) {
        if (first.compareTo(second) < 0) {
            min = first;
            max = second;
        } else {
            min = second;
            max = first;
        }
        this.maxIn = maxInclusive;
        this.minIn = minInclusive;
    }

    public ScaleRange(final E firstSameAsSecond) {
        this(firstSameAsSecond, firstSameAsSecond);
    }

    public ScaleRange(final E first, final E second) {
        this(first, second, true, true);
    }

    public boolean contains(final E value) {
        if (equals(NO_LIMIT)) {
            return true;
        }
        final int minComp = min.compareTo(value);
        // The value passes the lower end if it is strictly above min, or equal to min when min is
        // inclusive.
        if (minComp < 0 || (minComp == 0 && minIn)) {
            final int maxComp = max.compareTo(value);
            if (maxComp > 0 || (maxComp == 0 && maxIn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The comparison goes through ENumberType, so Integer 5 lies inside [1.0, 10.0]; a Number
     * class outside the supported six makes compare throw IllegalArgumentException.
     */
    public boolean containsNumber(Object object) {
        if (object == null || !(object instanceof Number)) {
            return false;
        }
        if (equals(NO_LIMIT)) {
            return true;
        }
        final Number numberValue = (Number) object;
        if (min instanceof Number) {
            int minComp = ENumberType.compare(numberValue, (Number) min);
            if (!((minComp == 0 && minIn) || minComp > 0)) {
                return false;
            }
        } else if (min != null) {
            return false;
        }
        if (max instanceof Number) {
            int maxComp = ENumberType.compare(numberValue, (Number) max);
            if (!((maxComp == 0 && maxIn) || maxComp < 0)) {
                return false;
            }
        } else if (max != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((max == null) ? 0 : max.hashCode());
        // 1231 and 1237 are the constants that Boolean.hashCode uses.
        result = prime * result + (maxIn ? 1231 : 1237);
        result = prime * result + ((min == null) ? 0 : min.hashCode());
        result = prime * result + (minIn ? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return equalsCasted((ScaleRange<?>) obj);
    }

    private boolean equalsCasted(final ScaleRange<?> other) {
        if (max == null) {
            if (other.max != null) {
                return false;
            }
        } else if (!max.equals(other.max)) {
            return false;
        }
        if (maxIn != other.maxIn) {
            return false;
        }
        if (min == null) {
            if (other.min != null) {
                return false;
            }
        } else if (!min.equals(other.min)) {
            return false;
        }
        if (minIn != other.minIn) {
            return false;
        }
        return true;
    }

    public E getMin() {
        return min;
    }

    public E getMax() {
        return max;
    }

    public ScaleRange<E> intersection(final ScaleRange<E> other) {
        E newMin = min;
        E newMax = max;
        boolean newMinIn = minIn;
        boolean newMaxIn = maxIn;
        // An unbounded range returns the other range itself.
        if (equals(NO_LIMIT) && other != null) {
            return other;
        }
        if (other != null && !other.equals(NO_LIMIT)) {
            // The tighter lower bound wins, and on a tie the exclusive flag wins: [0, 10] and ]5,
            // 20] give ]5, 10].
            if (other.min.compareTo(min) > 0 || (other.min.compareTo(min) == 0 && !other.minIn)) {
                newMin = other.min;
                newMinIn = other.minIn;
            }
            if (other.max.compareTo(max) < 0 || (other.max.compareTo(max) == 0 && !other.maxIn)) {
                newMax = other.max;
                newMaxIn = other.maxIn;
            }
            final int compareMaxMin = newMax.compareTo(newMin);
            // Returns null for an empty result: [0, 5] with [6, 9] gives min 6 and max 5, and [0,
            // 5] with ]5, 9] meets at 5 with one end exclusive.
            if (compareMaxMin < 0 || (compareMaxMin == 0 && (!newMinIn || !newMaxIn))) {
                return null;
            }

        }
        // With a null other, this builds a copy of the current range.
        return new ScaleRange<E>(newMin, newMax, newMinIn, newMaxIn);
    }

    public static ScaleRange<Double> create(final double minScale, final double maxScale) {
        if (minScale == 0d && maxScale == 0d) {
            return NO_LIMIT;
        }
        // A zero minScale becomes 1E300 and the constructor sorts the bounds, so create(0, 5000)
        // gives [5000, 1E300] and create(10000, 0) gives [0, 10000].
        return new ScaleRange<Double>(
            Double.valueOf(minScale == 0d ? MAX_DOUBLE : minScale),
            Double.valueOf(maxScale),
            true,
            true);
    }

    public static ScaleRange<Double> fromDouble(final Double minScale, final Double maxScale) {
        // A null bound counts as 0, so two nulls give NO_LIMIT.
        double min = 0d;
        double max = 0d;
        if (minScale != null) {
            min = minScale.doubleValue();
        }
        if (maxScale != null) {
            max = maxScale.doubleValue();
        }
        return create(min, max);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Brackets follow the ISO style: "[ " marks an inclusive lower end and "] " an exclusive
        // one.
        if (minIn) {
            sb.append("[ ");
        } else {
            sb.append("] ");
        }
        sb.append(min.toString()).append(" - ").append(max.toString());
        if (maxIn) {
            sb.append(" ]");
        } else {
            sb.append(" [");
        }
        return sb.toString();
    }
}
