/*
 * Base for coordinates that hold one numeric value per axis of a coordinate reference system.
 * Values are stored in a list whose order must follow the axes returned by the reference system,
 * because lookup, update and string output each map an axis to its index in that axis array. The
 * reference system and identifier are fixed at construction, while the values stay mutable through
 * setValue. Equality compares values per axis with zero tolerance, and Z, M and ID presence are
 * derived from the reference system together with the stored values.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.geom.EAxis;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.pointcoll.CoordFormat;
import com.tormerel.geom.pointcoll.ICoordFormat;

import java.util.ArrayList;
import java.util.List;

abstract class ACoordinate<T extends Number> implements ICoordinate<T> {

    private final ECoordRefSystem coordRefSystem;
    /**
     * Optional identifier; getIDStatus reports values present only when it is non-null.
     */
    private final Object identifier;

    /**
     * One value per axis, in the order of getAxes(); entries may be null, which isOrigin, isSet
     * and isValid each treat as not set or invalid.
     */
    protected List<T> positions;

    protected ACoordinate(ECoordRefSystem coordRefSystem, List<T> positions) {
        this(coordRefSystem, positions, null);
    }

    protected ACoordinate(ECoordRefSystem coordRefSystem, List<T> positions, Object identifier) {
        // The reference system validates the values before any field is assigned, so an
        // unacceptable list throws IllegalArgumentException naming both the system and the values.
        if(!coordRefSystem.isValid(positions))
            throw new IllegalArgumentException(String.format("invalid coordinate values (refSystem: %s, values: %s)",
                                                             coordRefSystem, positions));
        this.coordRefSystem = coordRefSystem;
        this.positions = new ArrayList<T>(positions); // defensive copy of the passed list
        this.identifier = identifier;
    }

    @Override
    public final T getX() {
        return getValue(EAxis.X);
    }

    @Override
    public final T getY() {
        return getValue(EAxis.Y);
    }

    /**
     * Returns a new array, so changing it does not change this coordinate; Integer or other Number
     * values are widened to Double in axis order.
     */
    @Override
    public Double[] getValues() {
        Double[] valueArray = new Double[positions.size()];

        for(int i=0; i<positions.size(); i++){
            valueArray[i] = positions.get(i).doubleValue();
        }

        return valueArray;
    }

    /**
     * Linear search for the axis in the reference system's axis array; the matching index selects
     * the stored value, and an axis absent from getAxes() throws a RuntimeException.
     */
    @Override
    public T getValue(EAxis axis) {
        EAxis[] axes = getAxes();

        for (int i = 0; i < axes.length; i++) {
            if (axis.equals(axes[i])) return positions.get(i);
        }

        throw new RuntimeException("attempt to retrieve coordinate for invalid axis (" + axis + ")");
    }

    @Override
    public String getValueString(EAxis axis, ICoordFormat coordFormat) {
        Number val = getValue(axis);
        return coordFormat.getValueString(val);
    }

    /**
     * Z counts as present only when the reference system declares complete Z values and the stored
     * Z is neither null nor NaN; the && short-circuits, so getValue(Z), which throws for a missing
     * axis, runs only after the system check passes.
     */
    @Override
    public IAxisAware.EGeometryStatus getZStatus() {
        if (getRefSystem().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES
                && Coordinate.isValid(getValue(EAxis.Z))) {
            return IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        }

        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    /**
     * Same rule as getZStatus applied to M; a NaN M, as in Coordinate.M_DEFAULT, reports no
     * values.
     */
    @Override
    public IAxisAware.EGeometryStatus getMStatus() {
        if (getRefSystem().getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES
                && Coordinate.isValid(getValue(EAxis.M))) {
            return IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        }

        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    @Override
    public IAxisAware.EGeometryStatus getIDStatus() {
        if (identifier != null) {
            return IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
        }

        return IAxisAware.EGeometryStatus.HAS_NO_VALUES;
    }

    /**
     * Axis P stands for the identifier here; X, Y or any other axis throws
     * IllegalArgumentException.
     */
    @Override
    public IAxisAware.EGeometryStatus getOptionalAxisStatus(EAxis axis) {
        switch (axis) {
            case Z:
                return getZStatus();
            case M:
                return getMStatus();
            case P:
                return getIDStatus();
            default:
                throw new IllegalArgumentException(
                        "Failed to look up optional axis status" + " - unsupported axis: " + axis.name());
        }
    }

    /**
     * Walks the axes in step with an index into positions and replaces the first match; unlike
     * getValue, an axis not in getAxes() leaves the coordinate unchanged without an error.
     */
    @Override
    public void setValue(EAxis axis, T value) {
        int index = 0;

        for (EAxis axes : getAxes()) {
            if (axis.equals(axes)) {
                positions.set(index, value);
                break;
            }

            index++;
        }
    }

    @Override
    public EAxis[] getAxes() {
        return getRefSystem().getAxes();
    }

    /**
     * True only when every value is non-null and exactly 0.0; an empty value list also yields
     * true.
     */
    @Override
    public boolean isOrigin() {
        for (T pos : positions) {
            if (pos == null || pos.doubleValue() != 0.0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Null values fail first; the all-zero case is then delegated to isOrigin, so for example (0,
     * 0) is unset while (0, 1) is set.
     */
    @Override
    public boolean isSet() {
        for (T pos : positions) {
            if (pos == null) {
                return false;
            }
        }

        //if all values are 0, but none are null, we'll assume the coordinate was not set.
        return !isOrigin();
    }

    /**
     * Valid means no value is null or NaN, checked per value by Coordinate.isValid; infinities
     * pass.
     */
    @Override
    public boolean isValid() {
        for (T pos : positions) {
            if (!Coordinate.isValid(pos)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Reference systems must match only when all axes are compared, that is when no axes are
     * passed or as many as EAxis has; a subset such as X and Y alone can match coordinates from
     * different systems. Without axes, this coordinate's own axes drive the loop, and
     * opponent.getValue must accept each of them.
     */
    @Override
    public boolean isEqualWithinTolerance(ICoordinate<?> opponent,
                                             double tolerance,
                                             EAxis... axesToCompare) {
        if (opponent == null) return false;

        if (axesToCompare.length == 0 || axesToCompare.length == EAxis.values().length) {
            if (!getRefSystem().equals(opponent.getRefSystem())) return false;
        }

        EAxis[] axes = (axesToCompare.length == 0) ? getAxes() : axesToCompare;

        // Per axis, two nulls or two NaNs count as equal and a single one as unequal; otherwise
        // the difference may reach the tolerance but not exceed it, e.g. 1.0 and 1.5 with
        // tolerance 0.5 match.
        for (int dim = 0; dim < axes.length; dim++) {
            Number thisVal = getValue(axes[dim]);
            Number thatVal = opponent.getValue(axes[dim]);
            if (thisVal == null || thatVal == null) {
                if (thisVal == null && thatVal == null) continue;
                return false;
            }

            double thisAsDouble = thisVal.doubleValue();
            double thatAsDouble = thatVal.doubleValue();
            if (Double.isNaN(thisAsDouble) || Double.isNaN(thatAsDouble)) {
                if (Double.isNaN(thisAsDouble) && Double.isNaN(thatAsDouble)) continue;
                return false;
            }

            if (Math.abs(thisAsDouble - thatAsDouble) > tolerance) return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            /* obtain quick equals result if instances are the same */
            return true;
        }
        if (!(other instanceof ICoordinate)) {
            /* do not hope for success if opponent is not a coordinate instance */
            return false;
        }

        // Zero tolerance means exact per-axis equality of the double values, with NaN matching NaN
        // and null matching null.
        ICoordinate<?> otherCoordinate = (ICoordinate<?>) other;

        // TODO: ensure correct comparison is passed to isEqualWithinTolerance method (handling differences in ref system)
        return isEqualWithinTolerance(otherCoordinate, 0.0);
    }

    /**
     * Mixes the reference system hash, scaled by 100000000 in int arithmetic that wraps on
     * overflow, with each value cast to int and integer-divided by growing powers of ten. Example:
     * values 1234.0 and 56.0 add 1234/100 = 12 and 56/1000 = 0. Values that differ only in
     * fractions or small magnitudes therefore share a hash, and equal coordinates always hash
     * equally.
     */
    @Override
    public int hashCode() {
        int result = getRefSystem().hashCode() * 100000000;

        int div = 10;
        for (T coord : positions) {
            div *= 10;
            result += (int) coord.doubleValue() / div;
        }

        return result;
    }

    @Override
    public ECoordRefSystem getRefSystem() {
        return coordRefSystem;
    }

    /**
     * Reflects only the reference system, unlike getMStatus, which also checks the stored M.
     */
    @Override
    public boolean hasAxisM() {
        return getRefSystem().getMStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
    }

    @Override
    public boolean hasAxisZ() {
        return getRefSystem().getZStatus() == IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
    }

    @Override
    public void appendCoordString(StringBuilder coordStringBuilder, String valueSeparator, ICoordFormat coordFormat) {
        appendCoordString(coordStringBuilder, valueSeparator, getRefSystem(), coordFormat);
    }

    @Override
    public void appendCoordString(StringBuilder coordStringBuilder, String valueSeparator, ECoordRefSystem coordSystem) {
        appendCoordString(coordStringBuilder, valueSeparator, coordSystem, CoordFormat.full());
    }

    /**
     * Walks the axes of the passed system, not this coordinate's own, so it can print a subset
     * such as X and Y of an XYZ coordinate; an axis this coordinate lacks makes getValue throw.
     * The separator goes before every value except the first.
     */
    @Override
    public void appendCoordString(StringBuilder coordStringBuilder, String valueSeparator, ECoordRefSystem coordSystem, ICoordFormat coordFormat) {
        boolean firstValue = true;
        for (EAxis axis : coordSystem.getAxes()) {
            if (firstValue) {
                firstValue = false;
            } else {
                coordStringBuilder.append(valueSeparator);
            }
            coordStringBuilder.append(this.getValueString(axis, coordFormat));
        }
    }

    /**
     * Values are always separated by a single space here.
     */
    @Override
    public String toCoordString(ECoordRefSystem coordSystem, ICoordFormat coordFormat) {
        StringBuilder sb = new StringBuilder();
        appendCoordString(sb, " ", coordSystem, coordFormat);
        return sb.toString();
    }

    @Override
    public Object getIdentifier() {
        return identifier;
    }
    /**
     * Pairs each axis name with the stored value at the same index through LogBuffer.
     */
    @Override
    public String toString() {
        LogBuffer lb = new LogBuffer("");

        int index = 0;
        for(EAxis axis : getAxes()){
            lb.append(axis.toString(), positions.get(index));
            index++;
        }

        return lb.toString();
    }
}
