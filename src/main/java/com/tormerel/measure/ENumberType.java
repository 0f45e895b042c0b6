/*
 * Identifies the six boxed primitive number classes and converts or compares values across them.
 * fromNumber maps a value to its constant, cast converts a value into the constant's type, and
 * compare uses both to compare two differently typed numbers. compare depends on declaration
 * order: the constant declared later counts as the wider type, so the order from BYTE to DOUBLE
 * matters.
 */
package com.tormerel.measure;

public enum ENumberType {
    BYTE(Byte.class),
    SHORT(Short.class),
    INTEGER(Integer.class),
    LONG(Long.class),
    FLOAT(Float.class),
    DOUBLE(Double.class);

    /**
     * The exact boxed class that fromNumber matches.
     */
    private Class<? extends Comparable<?>> clazz;

    private <T extends Number & Comparable<T>> ENumberType(final Class<T> clazz) {
        this.clazz = clazz;
    }

    public static ENumberType fromNumber(final Number value) {
        if (value == null) {
            return null;
        }

        for (ENumberType type : values()) {
            // The class must match exactly, so a BigDecimal or AtomicInteger gets null.
            if (value.getClass() == type.clazz) {
                return type;
            }
        }

        return null;
    }

    /**
     * Conversion goes through the xxxValue methods, so it can truncate: 3.7 cast by INTEGER gives
     * 3.
     */
    public Comparable<?> cast(final Number value) {
        if (value == null) {
            return null;
        }
        switch (this) {
            case BYTE:
                if (value instanceof Byte) {
                    return (Byte) value;
                }
                return new Byte(value.byteValue());
            case SHORT:
                if (value instanceof Short) {
                    return (Short) value;
                }
                return new Short(value.shortValue());
            case INTEGER:
                if (value instanceof Integer) {
                    return (Integer) value;
                }
                return new Integer(value.intValue());
            case LONG:
                if (value instanceof Long) {
                    return (Long) value;
                }
                return new Long(value.longValue());
            case FLOAT:
                if (value instanceof Float) {
                    return (Float) value;
                }
                return new Float(value.floatValue());
            case DOUBLE:
                if (value instanceof Double) {
                    return (Double) value;
                }
                return new Double(value.doubleValue());
            default:
                throw new IllegalArgumentException(String.valueOf(value));
        }
    }

    public static int compare(final Number n1, final Number n2) {
        final ENumberType type1 = fromNumber(n1);
        final ENumberType type2 = fromNumber(n2);
        // A null argument or a Number class outside the six maps to null and is rejected here.
        if (type1 == null || type2 == null) {
            throw new IllegalArgumentException("Can not compare " + n1 + " and " + n2);
        }
        // compare in the wider of both types
        final ENumberType comparableType;
        // Example: Integer 5 against Double 5.5; DOUBLE comes later, so both become Double, and
        // 5.0 versus 5.5 gives a negative result.
        if (type1.compareTo(type2) > 0) {
            comparableType = type1;
        } else {
            comparableType = type2;
        }
        @SuppressWarnings({ "rawtypes", "unchecked" })
        Comparable c1 = comparableType.cast(n1);
        @SuppressWarnings({ "rawtypes", "unchecked" })
        Comparable c2 = comparableType.cast(n2);

        @SuppressWarnings("unchecked")
        final int compare = c1.compareTo(c2);
        return compare;
    }
}
