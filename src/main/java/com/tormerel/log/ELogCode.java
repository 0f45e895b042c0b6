/*
 * Error codes the library hands to IContext when building exceptions.
 */
package com.tormerel.log;

public enum ELogCode {
    ERROR_GEOMETRY,
    ERROR_GEOMETRY_INPUT,
    ERROR_NOT_IMPLEMENTED
}
