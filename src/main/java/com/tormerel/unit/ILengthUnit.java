package com.tormerel.unit;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;

public interface ILengthUnit {

    double getMinValidPolygonArea();

    Enum_Length_Unit getRestUnit();

    int getEsriUnit();

    int getEsriSrUnit();

    @Deprecated
    double getMillimeters();

    String getName();

    String getLabel();

    boolean isAngular();

    /** @return the value given in this unit as meters */
    Double toUnitValue(Double value);

    /** @return the meters given as value in this unit */
    Double fromUnitValue(Double value);
}
