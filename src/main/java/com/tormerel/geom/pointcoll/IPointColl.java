package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.ISpatialReferenceAware;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.handler.IContext;

import java.util.Iterator;
import java.util.List;

/**
 * Base contract for point, line and area geometries. EmptyPointColl is the implementation with no
 * points.
 */
public interface IPointColl extends ISpatialReferenceAware, IAxisAware {

	/**
	 * Center always throws here. EmptyPointColl returns itself unchanged.
	 */
	IPointColl transform(IMatrixTransform transform);

	/**
	 * Es werden immer Unterklassen von {@link IPartColl} erzeugt.
	 * @throws IllegalStateException wenn keine {@link IPartColl} erzeugt werden kann
	 */
	IPartColl<?> getAsPartColl();

	EDimension getDimension();

	/** Check if the geometry contains invalid values, e.g. NaN or Infinity.
	 *
	 * @return true (contains invalid coordinate) or false (no invalid coordinate) */
	boolean containsInvalidCoordinate();

	/**
	 * Add Z=0.0 to all coordinates if Z is not defined (NaN).
	 */
	void addZValues();

	/**
	 * Drop all Z-Coordinates to NaN
	 */
	void dropZValues();

	/**
	 * Add M=0.0 to all coordinates if M is not defined (NaN).
	 */
	void addMValues();

	/**
	 * Drop all M-Coordinates to NaN
	 */
	void dropMValues();

	/**
	 * Prueft, ob die Geometrie selbstschneidend ist.
	 * Standardmaessig wird nicht geprueft (z.B. Punkt etc.) */
	default void checkIfGeometryIsIntersecting(){ /* NUR POLLYGONE KOENNEN SELBSTSCHNEIDEND SEIN */};

	/**
	 * Generates a subcurve between two m values.
	 *
	 * @param mFrom distance node from which to start
	 * @param mTo distance node at which to end
	 * @return the subcurve as a new object
	 */
	IPointColl getSubcurveBetweenMs(double mFrom, double mTo, IContext context);

	List<ICoordinate<Double>> getPoints(ICoordinate<Double> fromCoord, ICoordinate<Double> toCoord, double tolerance);

	/**
	 * @return Iterator over all points of the curve, that should be drawn.
	 */
	Iterator<ICoordinate<Double>> getDrawablePointCollIterator(IContext context);

	/**
	 * @return aktuelle Laenge der Geometrie (abhaengig von der verwendeten Projektion) */
	double getLength(ECoordRefSystem coordRefSystem);

	List<List<ICoordinate<Double>>> getPaths();

	/**
	 * For EmptyPointColl these are plus and minus Double.MAX_VALUE, not values taken from a
	 * coordinate.
	 */
	double getMaxValue(EAxis dimension);
	
	double getMinValue(EAxis dimension);
	
	int getPointCount();

	List<ICoordinate<Double>> getPointColl();

	/**
	 * EmptyPointColl returns an origin coordinate here, not null.
	 */
	ICoordinate<Double> getFirstNode();

	ICoordinate<Double> getLastNode();

	Iterator<ICoordinate<Double>> getPointCollIterator();

	/**
	 * @return M-Wert an der Koordinate */
	double getMValueAtCoord(ICoordinate<Double> coordQ, IContext context);

	/**
	 * Ermittelt den naechstgelegenen Punkt der Punktgruppe zu einem Punkt
	 *
	 * @return naechstgelegener Punkt der Punktgruppe
	 */
	ICoordinate<Double> getClosestPoint(ICoordinate<Double> coordQ, IContext context);
	/**
	 * EmptyPointColl returns 0.0 for any query point.
	 */
	double getDistance(ICoordinate<Double> coordQ, IContext context);
	
	/**
	 * EmptyPointColl returns a zero-size envelope at the origin with no spatial reference.
	 */
	EnvelopeSyn getEnvelope();

	/**
	 * Typ der PointColl
	 */
	EPointCollType getPointCollType();

	/** Ermittelt den "Labelpoint" */
	ICoordinate<Double> getLabelpoint();

  /**
	 * Formatiere die PointCollection als String.
	 *
	 * @param coordStringParams Wähle den Separator zwischen zwei Zahlen innerhalb einer Koordinate (z.B. Leerzeichen) und den zwischen zwei Koordinaten (z.B. Semikolon).
	 * @param coordFormat Wähle den Typ der Zahlenformatierung.
	 * @return Koordinaten im Format: x1 y1;
	 */
	String toCoordString(ECoordStringParams coordStringParams, ICoordFormat coordFormat);

}
