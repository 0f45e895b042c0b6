package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.unit.IAngle;
import com.tormerel.unit.angle.Angles;

import java.util.Collections;

/**
 * Datentyp fuer ein Center<br><br>
 * Scale-Faktor definiert das Verhaeltnis: physikalische Groesse zu Kartengroesse<br>
 * Rotation definiert die Abweichung zwischen Nord oben de Kartendarstellung und der realen Welt. So wie die Kartendarstellung auf dem Bildschirm ist, ist die Rotation der Winkel, welcher im Uhrzeigersinn gedreht werden muss, um die realen Koordinaten der Objekte auf dem Bildschirm abzubilden.
 * 
 * */
public class Center extends PointCollPointSP {

	/**
	 * Shared null object for Center. isNull tests identity with it, so another Center holding the
	 * same values is not the null object.
	 */
	private static final Center NULL;

	static {
		ICoordinate<Double> nullCoord = Coordinate.getNullObject();
		// Built from the coordinate null object, with scale -1.0, zero rotation and no spatial
		// reference. setScale and clone refuse to act on it.
		NULL = new Center(nullCoord, -1.0, Angles.zero(), null);
	}
	
	private double scale;
	private final IAngle rotation;

	public Center(ICoordinate<Double> center, double scale, IAngle rotation, ISpatialReference spatialReference) {
		super(center, spatialReference);
		this.scale = scale;
		this.rotation = rotation;
	}
	
	@Override
	public PointCollPointSP transform(IMatrixTransform transform) {
		// Always throws, so a Center cannot be moved by a matrix, unlike the IPointColl contract.
		throw new RuntimeException("transform of "+getClass().getSimpleName()+" is not supported");
	}
	
	/** Liefert das Null-Objekt (Bestandteil des "null object patterns") vom Typ Center */
	public static Center getNullObject() {
		return NULL;
	}

	public boolean isNull() {
		return this == NULL;
	}
	
	public double getScale() {
		return scale;
	}
	
	public void setScale(final double scale) {
		// Every caller of getNullObject receives this same instance, so changing it would affect
		// all of them.
		if(isNull()) throw new RuntimeException("can not change "+toString());
		this.scale = scale;
	}

	/**
	 * Liefert das Center of Interest.
	 *
	 * @return Coordinate in gleichem Projekt wie {@link #getCoordinate} 
	 * @deprecated Use {@link #getCoordinate} instead.
	 */
	@Deprecated
	public ICoordinate<Double> getCenterOfInterest() {
		return getCoordinate();
	}

	public IAngle getRotation() {
		return rotation;
	}
	
	/**
	 * Gleichheit der Koordinaten<br>
	 * gleiche Projektion wird nicht gerueft!<br>
	 * <br><b>Null aware</b>: false ist der Rueckgabewert, wenn centerA und/oder centerB null ist.
	 */
	public static boolean compareCoords(final Center centerA, final Center centerB, final double coordTolerance) {
		if(centerA==null || centerB==null) return false;
		
		// coordinates
		final double diffX = Math.abs(centerA.getCoordinate().getX() - centerB.getCoordinate().getX());
		if(diffX > coordTolerance) return false;
		final double diffY = Math.abs(centerA.getCoordinate().getY() - centerB.getCoordinate().getY());
		if(diffY > coordTolerance) return false;
		return true;
	}
	
	/**
	 * Vergleich des Maßstabs mit einer relativen Toleranz
	 * <br><b>Null aware</b>: false ist der Rueckgabewert, wenn centerA und/oder centerB null ist.
	 */
	public static boolean compareScale(final Center centerA, final Center centerB, final double scaleTolerance) {
		if(centerA==null || centerB==null) return false;

		// scale
		final double ratio = centerA.scale / centerB.scale;
		final double diff = Math.abs(ratio-1.0);
		if(diff > scaleTolerance) return false;
		return true;
	}
	
	/**
	 * Vergleich der Rotation mit einer relativen Toleranz (Verhaeltnis der normalisierten Gradwerte)
	 * <br><b>Null aware</b>: false ist der Rueckgabewert, wenn centerA und/oder centerB null ist.
	 */
	public static boolean compareRotation(final Center centerA, final Center centerB, final double rotationTolerance) {
		if(centerA==null || centerB==null) return false;

		// rotation
		if(centerA.rotation != centerB.rotation && !centerA.getRotation().equals(centerB.getRotation())) {
			final double ratio = centerA.rotation.normalize().getDegreeValue() / centerB.rotation.normalize().getDegreeValue();
			final double diff = Math.abs(ratio-1.0);
			if(diff > rotationTolerance) return false;
		}
		return true;
	}
	
	/**
	 * Vergleich folgender Werte beider Centers mit jeweils eigener Toleranz:
	 * <ul>
	 * <li>Koordinate-X
	 * <li>Koordinate-Y
	 * <li>Scale
	 * <li>Rotation
	 * </ul>
	 * <br>Null aware: false ist der Rueckgabewert, wenn centerA und/oder centerB null ist.
	 * */
	public static boolean compareValues(final Center centerA, final Center centerB, final double coordTolerance, final double scaleTolerance, final double rotationTolerance) {
		// Checks coordinates, then scale, then rotation, and stops at the first one that fails.
		if(!compareCoords(centerA, centerB, coordTolerance)) return false;
		if(!compareScale(centerA, centerB, scaleTolerance)) return false;
		return compareRotation(centerA, centerB, rotationTolerance);
	}
	
	@Override
	public Center clone() {
		if(isNull()) throw new RuntimeException("Can not clone the singleton "+toString());
		// Only X, Y and the identifier go into the new coordinate. The rotation and spatial
		// reference instances are passed on unchanged.
		return new Center(CoordinateBuilder.xy(getCoordinate().getX(), getCoordinate().getY()).id(getCoordinate().getIdentifier()).build(), scale, rotation, getSpatialReference());
	}

	public CenterMulti getMultiCopy() {
		// The coordinate itself goes into the one-element list. The list from singletonList cannot
		// be resized.
		return new CenterMulti(Collections.singletonList(getCoordinate()), scale, rotation, getSpatialReference());
	}
	
	@Override
	public String toString() {
		StringBuilder tsb = new StringBuilder();
		tsb.append("coordinate="+getCoordinate());
		tsb.append(",");
		tsb.append("scale="+scale);
		tsb.append(",");
		tsb.append("rotation="+rotation);
		tsb.append(",");
		tsb.append("spatialReference="+getSpatialReference());
        return tsb.toString();
    }
	
}
