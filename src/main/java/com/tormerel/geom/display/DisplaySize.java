/*
 * Package-private immutable holder of a display's pixel width and height together with the
 * resolution they refer to, exposed through the IDisplaySize getters. The constructor takes any
 * values, including a null resolution or negative sizes, without checks.
 */
package com.tormerel.geom.display;

import com.tormerel.unit.IResolution;

class DisplaySize implements IDisplaySize {

    private final IResolution resolution;
    private final int displayWidth;
    private final int displayHeight;

    DisplaySize(IResolution resolution, int displayWidth, int displayHeight) {
        this.resolution = resolution;
        this.displayWidth = displayWidth;
        this.displayHeight = displayHeight;
    }

    @Override
    public IResolution getResolution() {
        return resolution;
    }

    @Override
    public int getDisplayWidth() {
        return displayWidth;
    }

    @Override
    public int getDisplayHeight() {
        return displayHeight;
    }
}
