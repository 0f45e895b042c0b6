/*
 * Read-only display settings: resolution, scale factor, rotation angle and length unit.
 */
package com.tormerel.geom.display;

import com.tormerel.unit.IAngle;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.unit.IResolution;

public interface IDisplayParameters {
    IResolution getResolution();

    double getScale();

    IAngle getRotation();

    ILengthUnit getLengthUnit();
}
