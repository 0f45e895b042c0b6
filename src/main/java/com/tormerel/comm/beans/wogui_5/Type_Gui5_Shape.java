/*
 * Mutable bean pairing a geometry string with an Enum_Gui5_Shape_Type, shaped like GEOMETRY but
 * with a type set that has POLYLINE and CIRCLE and no MULTIPOINT.
 */
package com.tormerel.comm.beans.wogui_5;

public class Type_Gui5_Shape {

    private String geometry;
    private Enum_Gui5_Shape_Type type;

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public Enum_Gui5_Shape_Type getType() {
        return type;
    }

    public void setType(Enum_Gui5_Shape_Type type) {
        this.type = type;
    }
}
