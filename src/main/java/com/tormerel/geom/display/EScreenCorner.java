/*
 * Screen corners as x and y multipliers of plus or minus 0.5, with positive y on the upper and
 * positive x on the right corners.
 */
package com.tormerel.geom.display;

public enum EScreenCorner {
    UPPER_LEFT(-0.5d, 0.5d),
    UPPER_RIGHT(.5d, 0.5d),
    LOWER_LEFT(-0.5d, -0.5d),
    LOWER_RIGHT(0.5d, -0.5d);

    private double xMult;
    private double yMult;

    EScreenCorner(double xMult, double yMult) {
        this.xMult = xMult;
        this.yMult = yMult;
    }

    public double getXMult() {
        return xMult;
    }

    public double getYMult() {
        return yMult;
    }
}
