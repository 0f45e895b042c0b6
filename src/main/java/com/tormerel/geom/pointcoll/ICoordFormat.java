package com.tormerel.geom.pointcoll;

/**
 * Formats one number per call. The full and scaled formats return "null" and "NaN" for those
 * inputs.
 */
public interface ICoordFormat {

	/**
	 * Formatiere den Wert als String.
	 *
	 * @param value float- und double-Werte werden ohne wissenschaftliche Notation formatiert
	 */
	String getValueString(Number value);

}
