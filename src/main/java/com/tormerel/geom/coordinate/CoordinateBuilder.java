package com.tormerel.geom.coordinate;

/**
 * Builder for all coordinate types except {@link IVector vector}.
 * 
 * The builder has some specialties
 * <ul>
 * 	 <li>builder can consume more parameters as requested by final type of coordinate</li>
 * 	 <li>ReferenceSystem is controlled by builder and not by the coordinate objects it self</li>
 * </ul>
 * 
 * @param <T>			type of coordinate value
 */
public class CoordinateBuilder<T extends Number> {
	/**
	 * The ref system alone picks the class that build creates. Values for axes the system lacks
	 * are kept in the builder but are not used by build.
	 */
	private ECoordRefSystem refSystem;
	private T x;
	private T y;
	private T z;
	private T m;
	private Object id;
	
	/**
	 * Package-private, so outside code goes through the static factories, which always set a ref
	 * system. Code that creates a builder directly must call refsystem before build.
	 */
	CoordinateBuilder() {}
	
	CoordinateBuilder<T> refsystem(ECoordRefSystem refSystem) {
		this.refSystem = refSystem;
		return this;
	}
	
	CoordinateBuilder<T> x(T x) {
		this.x = x;
		return this;
	}

	CoordinateBuilder<T> y(T y) {
		this.y = y;
		return this;
	}
	
	CoordinateBuilder<T> z(T z) {
		this.z = z;
		return this;
	}
	
	CoordinateBuilder<T> m(T m) {
		this.m = m;
		return this;
	}
	
	/**
	 * Public, unlike the other setters, so callers can tag a coordinate made by one of the public
	 * factories.
	 */
	public CoordinateBuilder<T> id(Object id) {
		this.id = id;
		return this;
	}
	
	/**
	 * Each call creates a new coordinate from the current fields, so one builder can produce
	 * several instances.
	 */
	public ICoordinate<T> build() {
		switch (this.refSystem) {
			case XY:
			case YX:
				return new CoordinateXY<T>(this.x, this.y, this.id);

			case XYZ:
				return new CoordinateXyz<T>(this.x, this.y, this.z, this.id);

			case XYM:
				return new CoordinateXym<T>(this.x, this.y, this.m, this.id);

			case XYZM:
				return new CoordinateXyzm<T>(this.x, this.y, this.z, this.m, this.id);
			
			default:
				throw new RuntimeException("failed to build Coordinate due to missing refsystem", null);
		}
	}
	
	/**
	 * Null means the axis is absent, so a zero value still counts as set. eval(1, 2, 0, null)
	 * gives XYZ, and eval(1, 2, null, 5) gives XYM.
	 */
	protected static <T extends Number> ECoordRefSystem evalRefSystem(T z, T m) {
		if (m != null && z != null) {
			return ECoordRefSystem.XYZM;
		} else if (m != null) {
			return ECoordRefSystem.XYM;
		} else if (z != null) {
			return ECoordRefSystem.XYZ;
		} else {
			return ECoordRefSystem.XY;
		}
	}
	
	/**
	 * Creates a builder for a coordinate with X and Y axis.
	 * 
	 * @param x			projected X axis value of horizontal axis
	 * @param y			projected Y axis value of vertical axis
	 * @return			a builder for an XY coordinate
	 */
	public static <T extends Number> CoordinateBuilder<T> xy(T x, T y) {
		return new CoordinateBuilder<T>().refsystem(ECoordRefSystem.XY).x(x).y(y);
	}
	
	/**
	 * Same as {@link #xy(Number, Number) xy}, but adds the Z axis value.
	 * 
	 * @param x         projected X axis value of horizontal axis
	 * @param y         projected Y axis value of vertical axis
	 * @param z         Z axis value
	 * @return			a builder for an XYZ coordinate
	 */
	public static <T extends Number> CoordinateBuilder<T> xyz(T x, T y, T z) {
		return new CoordinateBuilder<T>().refsystem(ECoordRefSystem.XYZ).x(x).y(y).z(z);
	}
	
	/**
     * Same as {@link #xy(Number, Number) xy}, but adds the M axis value.
     * 
     * @param x         projected X axis value of horizontal axis
     * @param y         projected Y axis value of vertical axis
     * @param m         measure value
     * @return          a builder for an XYM coordinate
     */
	public static <T extends Number> CoordinateBuilder<T> xym(T x, T y, T m) {
		return new CoordinateBuilder<T>().refsystem(ECoordRefSystem.XYM).x(x).y(y).m(m);
	}
	
	/**
	 * Same as {@link #xy(Number, Number) xy}, but adds the Z and the M axis value.
	 * 
	 * @param x         projected X axis value of horizontal axis
	 * @param y         projected Y axis value of vertical axis
	 * @param z         location dependent specific height and is not part of projection (may be leveled to a height reference plane or an ellipsoid)
	 * @param m         measure value
	 * @return			a builder for an XYZM coordinate
	 */
	public static <T extends Number> CoordinateBuilder<T> xyzm(T x, T y, T z, T m) {
		return new CoordinateBuilder<T>().refsystem(ECoordRefSystem.XYZM).x(x).y(y).z(z).m(m);
	}
	
	/**
	 * Same as {@link #xyzm(Number, Number, Number, Number) xyzm}, but evaluates the reference system
	 * by which of Z and M are given.
	 * 
	 * @param x         projected X axis value of horizontal axis
	 * @param y         projected Y axis value of vertical axis
	 * @param z         location dependent specific height and is not part of projection (may be leveled to a height reference plane or an ellipsoid)
	 * @param m         measure value
	 * @return			a builder which evaluates its final type by given parameters
	 */
	public static <T extends Number> CoordinateBuilder<T> eval(T x, T y, T z, T m) {
		// The order of the chained calls does not matter, because build only reads the fields.
		return new CoordinateBuilder<T>().x(x).y(y).z(z).m(m).refsystem(evalRefSystem(z, m));
	}
}
