/*
 * Log categories passed to ILog.info; UTIL is the only one.
 */
package com.tormerel.log;

public enum ELogCategory {
    UTIL
}
