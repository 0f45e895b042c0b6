/*
 * Static factory that creates display size objects from a resolution, width and height.
 */
package com.tormerel.geom.display;

import com.tormerel.unit.IResolution;

public class DisplaySizes {

    private DisplaySizes() {
    }

    public static IDisplaySize create(IResolution res, int width, int height) {
        return new DisplaySize(res, width, height);
    }
}
