/*
 * Six geometry kinds a GEOMETRY bean can declare for its text.
 */
package com.tormerel.comm.beans.wocomm_cs;

public enum Geometry_Type_List {
    POLYGON,
    LINE,
    POINT,
    MULTIPOINT,
    RECTANGLE,
    MULTIPATCH
}
