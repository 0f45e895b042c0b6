/*
 * Four shape kinds, including CIRCLE, that a Type_Gui5_Shape can declare.
 */
package com.tormerel.comm.beans.wogui_5;

public enum Enum_Gui5_Shape_Type {
    POLYGON,
    POLYLINE,
    POINT,
    CIRCLE
}
