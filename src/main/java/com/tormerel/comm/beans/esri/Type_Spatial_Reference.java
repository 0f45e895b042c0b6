/*
 * Mutable bean holding one nullable integer, latestWkid, used as a point's spatial reference.
 */
package com.tormerel.comm.beans.esri;

public class Type_Spatial_Reference {

    private Integer latestWkid;

    public Integer getLatestWkid() {
        return latestWkid;
    }

    public void setLatestWkid(Integer latestWkid) {
        this.latestWkid = latestWkid;
    }
}
