/*
 * Display parameters extended with the spatial reference they apply to.
 */
package com.tormerel.measure;

import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.geom.display.IDisplayParameters;

public interface IDisplay extends IDisplayParameters {
    Type_Spatial_Reference getSpatialReference();
}
