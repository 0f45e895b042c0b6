/*
 * Collects a layout, an origin coordinate and x, y, z components for a vector, and picks the
 * concrete class only when build is called. The package-private setters are reached through the
 * static xy and xyz factories or through ECoordRefSystem.getVectorBuilder.
 */
package com.tormerel.geom.coordinate;

public class VectorBuilder {
	private ECoordRefSystem refSystem;
	private ICoordinate<Double> origin;
	private Double x;
	private Double y;
	private Double z;
	
	VectorBuilder() {}
	
	VectorBuilder refsystem(ECoordRefSystem refSystem) {
		this.refSystem = refSystem;
		return this;
	}
	
	VectorBuilder origin(ICoordinate<Double> origin) {
		this.origin = origin;
		return this;
	}
	
	VectorBuilder x(Double x) {
		this.x = x;
		return this;
	}

	VectorBuilder y(Double y) {
		this.y = y;
		return this;
	}
	
	VectorBuilder z(Double z) {
		this.z = z;
		return this;
	}
	
	/**
	 * Only XY and XYZ produce a vector; other layouts return null, and a builder with no layout
	 * set throws a NullPointerException at the switch.
	 */
	public IVector build() {
		switch (this.refSystem) {
			case XY:
				return new VectorXY(this.origin, this.x, this.y);

			case XYZ:
				return new VectorXyz(this.origin, this.x, this.y, this.z);

			default:
				return null;
		}
	}

	/**
	 * Z alone decides the layout: null gives XY, anything else gives XYZ.
	 */
	public static <T extends Number> ECoordRefSystem evalRefSystem(T z) {
		if (z != null) {
			return ECoordRefSystem.XYZ;
		} else {
			return ECoordRefSystem.XY;
		}
	}

	public static VectorBuilder xy(ICoordinate<Double> origin, Double x, Double y) {
		return new VectorBuilder().refsystem(ECoordRefSystem.XY).origin(origin).x(x).y(y);
	}

	public static VectorBuilder xyz(ICoordinate<Double> origin, Double x, Double y, Double z) {
		return new VectorBuilder().refsystem(ECoordRefSystem.XYZ).origin(origin).x(x).y(y).z(z);
	}
}
