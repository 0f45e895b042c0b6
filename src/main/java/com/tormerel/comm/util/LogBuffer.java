package com.tormerel.comm.util;

/**
 * Builds a log text: the prefix, then <code>name=value</code> pairs joined by ", ".
 */
public class LogBuffer {

    private final StringBuilder pairs = new StringBuilder();
    private final String prefix;

    public LogBuffer(String prefix) {
        this.prefix = prefix;
    }

    public void append(String name, Object value) {
        if (pairs.length() > 0) {
            pairs.append(", ");
        }
        pairs.append(name).append('=').append(value);
    }

    @Override
    public String toString() {
        return prefix + pairs;
    }
}
