/*
 * Static helpers for the point-collection classes. They parse a separated list of doubles,
 * concatenate the coordinates of several collections, and turn point geometries into square margin
 * polygons. They also pass comm and core geometry text to GeometryStringParser, with the geometry
 * type taken from the object's type code.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.comm.util.Objects;
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.GeometryStringParser;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * a place for static helpers that do not break class dependencies
 */
public class PointColl {
	
    /**
     * Package-private, so instances can only be created inside this package; every member is
     * static.
     */
    PointColl() {
    }
    
	/**
	 * A plain Object with no state, so its only meaning is its identity; compare it with == rather
	 * than equals.
	 */
	public static final Object ORIGINAL_SEGMENT_MARKER = new Object();

	/**
	 * separator used in PolyCollCore encoding
	 */
	public static final String PART_SEPARATOR = "G";

	/**
	 * separator used in PolyCollCore encoding
	 */
	public static final String CIRCLE_SEPARATOR = "C";
	/**
	 * separator used in PolyCollCore encoding
	 */
	public static final String COORDINATE_SEPARATOR = ";";
	/**
	 * separator used in PolyCollCore encoding
	 */
	public static final String VALUE_SEPARATOR = " ";

    /**
     * Splits doubleCsv on the separator, trims each token and parses it as a Double. A null or
     * empty seperator falls back to COORDINATE_SEPARATOR. String.split treats the separator as a
     * regular expression and drops trailing empty tokens, so "1; 2.5;3;" gives 1.0, 2.5, 3.0. An
     * empty middle token, as in "1;;2", does not parse and fails.
     */
    public static Collection<Double> processDoubleCsvString(String doubleCsv, String seperator) {
        Collection<Double> result = new ArrayList<Double>();
        if (!Objects.isVoid(doubleCsv)) {
			String sep = (seperator != null && !"".equals(seperator)) ? seperator : COORDINATE_SEPARATOR;
            String values[] = doubleCsv.split(sep);
            if (!Objects.isVoid(values)) {
                for (int i = 0; i < values.length; i++) {
                    try {
                        result.add(Double.valueOf(values[i].trim()));
                    } catch (NumberFormatException ex) {
                    	// A token that does not parse becomes an AssertionError, which is an
                    	// Error, so callers that catch only Exception will not catch it.
                    	throw new AssertionError("invalid value in double CSV: " + ex);
                    }
                }

            }
        }

        return result;
    }

    /**
     * Concatenates each collection's getPointColl in list order, so part boundaries are lost. An
     * empty input list gives an empty result.
     */
    public static List<ICoordinate<Double>> getMergedPoints(List<? extends IPointColl> polyColl) {
        List<ICoordinate<Double>> pointCollMerged = new ArrayList<ICoordinate<Double>>();
        for (IPointColl polySP : polyColl)
            pointCollMerged.addAll(polySP.getPointColl());

        return pointCollMerged;
    }

    /**
     * Widens point geometries into square polygons. A single point becomes one square, and a
     * multipoint becomes one multipart polygon with a square per coordinate. Both keep the input's
     * spatial reference.
     */
    public static IPointColl getMarginPointColl(IPointColl pointColl, double dMargin, IContext context) {
		// Polygons, polylines and any zero margin come back unchanged. The margin test comes
		// first, so a single point with dMargin 0 stays a point.
		if (pointColl instanceof IPointCollPolygon || pointColl instanceof IPointCollPolyline || dMargin == 0){
			return pointColl;
		}

		if (pointColl instanceof IPointCollSinglepoint) {
			return getMarginPointColl(((IPointCollSinglepoint) pointColl).getCoordinate(), dMargin,
					pointColl.getSpatialReference());
		}

		if (pointColl instanceof IPointCollMultipoint) {
            List<IPointCollPolygon> parts = new ArrayList<IPointCollPolygon>();
            for (ICoordinate<Double> pointCoordinate : ((IPointCollMultipoint) pointColl).getCoordinates()) {
                parts.add(getMarginPointColl(pointCoordinate, dMargin, pointColl.getSpatialReference()));
            }
            return PointCollPolygon.multipart(parts, pointColl.getSpatialReference());
        }

		// Any other IPointColl implementation ends here with an unchecked exception built by the
		// context.
		throw context.getUncheckedException(new IOException(), ELogCode.ERROR_GEOMETRY, "unhandled geometry type"); 
    }

    /**
     * builds a closed square polygon around the coordinate, extended by the margin on each side
     */
    protected static IPointCollPolygon getMarginPointColl(ICoordinate<Double> coordinate, double dMargin,
            ISpatialReference iSpatialReference) {
        double xIdent = coordinate.getX().doubleValue();
        double yIdent = coordinate.getY().doubleValue();

        List<ICoordinate<Double>> tolerancedPointColl = new ArrayList<ICoordinate<Double>>();
        // The ring runs counterclockwise from the lower-left corner and repeats it at the end to
        // close. For (10, 20) with margin 2 it is (8,18), (12,18), (12,22), (8,22), (8,18).
        tolerancedPointColl.add(CoordinateBuilder.xy(xIdent - dMargin, yIdent - dMargin).build());
        tolerancedPointColl.add(CoordinateBuilder.xy(xIdent + dMargin, yIdent - dMargin).build());
        tolerancedPointColl.add(CoordinateBuilder.xy(xIdent + dMargin, yIdent + dMargin).build());
        tolerancedPointColl.add(CoordinateBuilder.xy(xIdent - dMargin, yIdent + dMargin).build());
        tolerancedPointColl.add(CoordinateBuilder.xy(xIdent - dMargin, yIdent - dMargin).build());

        return PointCollPolygon.singlepart(tolerancedPointColl, iSpatialReference);
    }

	public static IPointColl parseCommGeometry(GEOMETRY geometry, ISpatialReference spatialReference, IContext context) {
		// Same as the full overload, with no Z, M or ID values expected.
		return parseCommGeometry(geometry, false, false, false, spatialReference, context);
	}

    /**
     * A null geometry gives the EmptyPointColl singleton. Otherwise the text is parsed with the
     * type derived from the comm type code. Afterwards the parsed result's type is written back
     * into geometry, so the caller's object is changed as a side effect.
     */
    public static IPointColl parseCommGeometry(GEOMETRY geometry, boolean expectZ, boolean expectM, boolean expectID, ISpatialReference spatialReference, IContext context) {
    	if (geometry == null) {
    		return EmptyPointColl.getInstance();
    	}
    	
    	IPointColl result = GeometryStringParser.parse(geometry.getGeometry(), EPointCollType.fromCommType(geometry.getType()), expectZ, expectM, expectID, spatialReference, context);
    	geometry.setType(result.getPointCollType().getCommType());
    	return result;
    }
    
    public static IPointColl parseCoreGeometry(Type_Gui5_Shape coreShape, ISpatialReference spatialReference, IContext context) {
    	// Parses a core shape the same way, with no Z, M or ID expected. Unlike the comm variant
    	// it has no null check and does not write the type back.
    	return GeometryStringParser.parse(coreShape.getGeometry(), EPointCollType.fromCoreType(coreShape.getType()), false, false, false, spatialReference, context);
    }
	
}
