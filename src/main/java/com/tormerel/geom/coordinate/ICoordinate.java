package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.geom.pointcoll.ICoordFormat;

/**
 * Public interface of a (x,y) coordinate, which is expected being the final result of a coordinate
 * production and configuration in a builder process.
 * 
 *
 * @param <T>       value type of coordinate
 */
public interface ICoordinate<T extends Number> extends IAxisAware {

    /**
     * Transforms this coordinate by given transformation.
     * @param transform use some predefined transformations or create or build them by range of transformation methods like <em>rotate</em>
     * @return			result coordinate after transformation
     */
    ICoordinate<Double> transform(IMatrixTransform transform);
    
    /**
     * Make a copy of this coordinate and add the Z axis value as given.
     * 
     * @param z      next dimension the value of the 3rd dimension
     * @return			copy with z included
     */
    ICoordinate<T> withZ(T z);

    /**
     * Make a copy of this coordinate where Z axis is left out.
     * 
     * @return			copy with no z included
     */
    ICoordinate<T> withoutZ();
    
    /**
     * Make a copy of this coordinate and add the M axis value as given.
     * 
     * @param m      		measure from start
     * @return				copy with m included
     */
    ICoordinate<T> withM(T m);
    
    /**
     * Make a copy of this coordinate where M axis is left out.
     * 
     * @return			copy with no m included
     */
    ICoordinate<T> withoutM();
    
    /**
     * Make a copy of this coordinate.
     * @return			copy
     */
    ICoordinate<T> copy();
    
    /**
     * Returns x axis value as the easting or horizontal dimension of the cartesian coordination system.
     * 
     * @return          x
     */
    T getX();

    /**
     * Returns y axis value as the northing or vertical dimension of the cartesian coordination system.
     * 
     * @return          y
     */
    T getY();

    /**
     * Returns all set values as array of values in the order:
     * 1. x, 2. y, 3. z, 4. m
     * @return          set values (only the number of set values, eventually less then possible dimension of coordinate)
     */
    Double[] getValues();
    
    /**
     * Returns the value of requested axis.
     * @param axis  type of requested axis
     * @return      current value of requested axis
     */
    T getValue(EAxis axis);

    /**
     * Formats the value of one axis with the given coordinate format.
     */
    String getValueString(EAxis axis, ICoordFormat coordFormat);
    
    /**
     * Returns the status of an axis.
     * @param axis      requested axis
     * @return          specific geometry status of axis, eventually optional
     */
    IAxisAware.EGeometryStatus getOptionalAxisStatus(EAxis axis);
    
    /**
     * Sets a value to the given axis.
     * @param axis  axis to set value to
     * @param value new value of axis
     */
    void setValue(EAxis axis, T value);
    
    /**
     * The axes of this instance in order of raw values. In other words, it tells which value can be loaded of {@link #getValues()} and what its axis is.
     */
    EAxis[] getAxes();
    
    /**
     * Whether the coordinate itself is the origin of a coordinate system (0,0) or not.
     * @return              whether this coordinate is the origin
     */
    boolean isOrigin();

    /**
     * Whether the coordinate has set values or not.
     * @return              whether this coordinate has set values or not
     */
    boolean isSet();

    /**
     * Whether the coordinate has valid values or not.
     * @return              whether this coordinate is valid
     */
    boolean isValid();
    
    /**
     * Whether is equal with another coordinate within a tolerance.
     * @param another		coordinate for compare
     * @param tolerance     to compare double precisions
     * @param axesToCompare axes compared, all axes of this coordinate if none are given
     * @return              whether this and the other coordinate are equal
     */
    boolean isEqualWithinTolerance(ICoordinate<?> another, double tolerance, EAxis... axesToCompare);
    
    /**
     * The reference system whose axes describe this coordinate's values.
     */
    ECoordRefSystem getRefSystem();
    
    /**
     * Whether this coordinate has an M axis, a value measured from an absolute position.
     * @return              whether this coordinate has M (measure) axis
     */
    boolean hasAxisM();
    
    /** 
     * Whether this coordinate has a Z axis, a value that is part of location but not part of projection.
     * @return              whether this coordinate has Z axis
     */
    boolean hasAxisZ();
    
    /**
     * Appends this coord to given stringbuilder.
     * @param stringBuilder to append to
     * @param separator     between x, y (and z if exists)
     * @param coordFormat   instance which handles number format issues
     */
    void appendCoordString(StringBuilder stringBuilder, String separator, ICoordFormat coordFormat);
    
    void appendCoordString(StringBuilder stringBuilder, String separator, ECoordRefSystem coordRefSystem);
    
    /**
     * Like the format-only variant, but the written axes follow the given reference system.
     */
    void appendCoordString(StringBuilder stringBuilder, String separator, ECoordRefSystem coordRefSystem, ICoordFormat coordFormat);

    /**
     * Creates a monolithic string from coordinates as separated x values and y values.
     * In case of the coordinate having a z value the coordinate string will comprise even a z value.
     * If the coord has m values they will be added too as more entry as if the coord has a z value,
     * in this the format is <code>x + separator + y + separator + z + separator + m</code>.
     * In case of the coord has no z value but a m value the monolithic string's m dimension placement will be in 3rd dimension.
     * @param refSys        reference system of the string
     * @param coordFormat   type and fractional length of coordinates
     * @return              concatenated coordinates only
     */
    String toCoordString(ECoordRefSystem refSys, ICoordFormat coordFormat);
    
    /**
     * Returns some kind of identification of this coordinate.
     */
    Object getIdentifier();
}
