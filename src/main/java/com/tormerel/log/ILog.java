/*
 * Single-method log sink, so a lambda can implement it, as in GeometryExample.
 */
package com.tormerel.log;

public interface ILog {

    void info(ELogCategory category, String message);
}
