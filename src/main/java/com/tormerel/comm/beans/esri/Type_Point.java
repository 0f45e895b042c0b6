/*
 * Mutable bean for one point with nullable x, y, z and m coordinates and a spatial reference from
 * this package, which carries latestWkid. The boxed Double fields stay null until set, so callers
 * must check before unboxing.
 */
package com.tormerel.comm.beans.esri;

public class Type_Point {

    private Double x;
    private Double y;
    private Double z;
    private Double m;
    private Type_Spatial_Reference spatialReference;

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public Double getZ() {
        return z;
    }

    public void setZ(Double z) {
        this.z = z;
    }

    public Double getM() {
        return m;
    }

    public void setM(Double m) {
        this.m = m;
    }

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }
}
