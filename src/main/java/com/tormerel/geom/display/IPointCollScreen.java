/*
 * Screen area offering a downscaling flag, a map center and a polygon outline per resolution
 * factor.
 */
package com.tormerel.geom.display;

import com.tormerel.geom.pointcoll.Center;
import com.tormerel.geom.pointcoll.IPointCollPolygon;

public interface IPointCollScreen {
    boolean isDownscaledImageResultAllowed();

    Center getMapCenter();

    IPointCollPolygon getAsPolygon(int displayResolutionFactor);
}
