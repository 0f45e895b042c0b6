/*
 * Mutable bean pairing a geometry as text with its type from Geometry_Type_List; both fields start
 * null and are set independently.
 */
package com.tormerel.comm.beans.wocomm_cs;

public class GEOMETRY {

    private String geometry;
    private Geometry_Type_List type;

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public Geometry_Type_List getType() {
        return type;
    }

    public void setType(Geometry_Type_List type) {
        this.type = type;
    }
}
