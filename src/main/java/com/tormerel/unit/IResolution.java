/*
 * Resolution readable in any EResolutionUnit or directly as dots per inch.
 */
package com.tormerel.unit;

public interface IResolution {

	Double getValue(EResolutionUnit unit);

	double getDpiValue();
}
