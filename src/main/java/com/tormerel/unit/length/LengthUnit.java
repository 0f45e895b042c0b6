/*
 * Describes one length unit by its meters per unit, label, name and ESRI codes, and converts
 * between that unit and meters by multiplying or dividing by that factor. LengthUnits builds these
 * units through the protected constructor.
 */
package com.tormerel.unit.length;

import com.tormerel.comm.beans.esri.Enum_Length_Unit;
import com.tormerel.unit.ILengthUnit;

public class LengthUnit implements ILengthUnit {
    private final double millimeters;
    private final double unitValue; // meters per one unit
    private final String unitLabel;
    private final String name;
    private final int esriUnit, esriSrUnit;
    private final Enum_Length_Unit restUnit;

    protected LengthUnit(double unitValue, String name, String unitLabel, int esriUnit, int esriSrUnit, Enum_Length_Unit restUnit) {
        this.millimeters = unitValue * 1000;
        this.unitValue = unitValue;
        this.unitLabel = unitLabel;
        this.name = name;
        this.esriUnit = esriUnit;
        this.esriSrUnit = esriSrUnit;
        this.restUnit = restUnit;
    }

    @Override
    public double getMinValidPolygonArea() {
        // Area of one square millimeter in this unit squared, e.g. METER gives 1e-6 and KILOMETER
        // 1e-12.
        return Math.pow((1 / millimeters), 2);
    }

    @Override
    public Enum_Length_Unit getRestUnit() {
        return restUnit;
    }

    @Override
    public int getEsriUnit() {
        return esriUnit;
    }

    @Override
    public int getEsriSrUnit() {
        return esriSrUnit;
    }

    @Deprecated
    @Override
    public double getMillimeters() {
        return millimeters;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getLabel() {
        return unitLabel;
    }

    @Override
    public final boolean isAngular() {
        // This is an identity check, so a unit built through LengthUnits.create with the same
        // factor is not angular.
        return this == LengthUnits.DECIMAL_DEGREE || this == LengthUnits.UNKNOWN_DEGREE;
    }

    @Override
    public String toString() {
        return "LengthUnit [name=" + name + ", esriUnit=" + esriUnit + ", esriSrUnit=" + esriSrUnit + "]";
    }

    @Override
    public Double toUnitValue(Double value) {
        // Converts this unit to meters, e.g. 3 KILOMETER gives 3000; a null value throws on
        // unboxing.
        return value * unitValue;
    }

    @Override
    public Double fromUnitValue(Double value) {
        // Inverse of toUnitValue: converts meters to this unit.
        return value / unitValue;
    }
}
