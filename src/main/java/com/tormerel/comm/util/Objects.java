/*
 * Null-or-empty checks for strings, collections and arrays; a string of only spaces is not void,
 * unlike StringUtil.isBlank.
 */
package com.tormerel.comm.util;

import java.util.Collection;

public class Objects {

    private Objects() {
    }

    public static boolean isVoid(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isVoid(Collection<?> value) {
        return value == null || value.isEmpty();
    }

    public static boolean isVoid(Object[] value) {
        return value == null || value.length == 0;
    }
}
