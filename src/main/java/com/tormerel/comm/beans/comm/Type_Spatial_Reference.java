/*
 * Mutable bean holding two nullable spatial-reference values, wkid as a boxed integer and wkt as a
 * string.
 */
package com.tormerel.comm.beans.comm;

public class Type_Spatial_Reference {

    private Integer wkid;
    private String wkt;

    public Integer getWkid() {
        return wkid;
    }

    public void setWkid(Integer wkid) {
        this.wkid = wkid;
    }

    public String getWkt() {
        return wkt;
    }

    public void setWkt(String wkt) {
        this.wkt = wkt;
    }
}
