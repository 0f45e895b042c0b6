/*
 * Read-only display size: a resolution plus whole-number width and height.
 */
package com.tormerel.geom.display;

import com.tormerel.unit.IResolution;

public interface IDisplaySize {

    IResolution getResolution();

    int getDisplayWidth();

    int getDisplayHeight();
}
