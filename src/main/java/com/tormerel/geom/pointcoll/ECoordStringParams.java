/*
 * Presets pairing the separator between a coordinate's values with the separator between
 * coordinates: DEFAULT uses a space and a semicolon, WFS a comma and a space.
 */
package com.tormerel.geom.pointcoll;

public enum ECoordStringParams {

	DEFAULT(" ",";"), WFS(",", " "), GEOOFFICE_ONLINE(",", ";");

	// separator of two coordinate-values (x,y)
	private final String valueSeparator;

	// separator of two coordinates
	private final String coordinateSeparator;

	ECoordStringParams(String valueSeparator, String coordinateSeparator) {
		this.valueSeparator = valueSeparator;
		this.coordinateSeparator = coordinateSeparator;
	}

	public String getValueSeparator() {
		return valueSeparator;
	}

	public String getCoordinateSeparator() {
		return coordinateSeparator;
	}

}
