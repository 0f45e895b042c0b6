/*
 * Command-line demo that parses a coordinate string, optionally forced to a named point-collection
 * type, and prints the geometry's type, coordinates, envelope and XY length, plus area and
 * centroid for polygons or a label point for polylines. The anonymous context turns every library
 * error into an IllegalArgumentException, so main catches only that, prints its message and exits
 * with status 1.
 */
import com.tormerel.geom.EPointCollType;
import com.tormerel.geom.GeometryStringParser;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.pointcoll.CoordFormat;
import com.tormerel.geom.pointcoll.ECoordStringParams;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCode;
import com.tormerel.log.ILog;

/**
 * Parses a coordinate string and prints what the library makes of it.
 * Usage: java -cp target/classes example/GeometryExample.java "0 0;0 10;10 10;10 0" [POLYGON|POLYLINE|POINT|MULTIPOINT|...]
 */
public class GeometryExample {

    /** the caller's error and log handling, as the library expects it to be handed in */
    static final IContext CONTEXT = new IContext() {
        @Override
        public RuntimeException getUncheckedException(Throwable cause, ELogCode code, String message, Object... args) {
            // Fills the message's %s placeholders from args in order and puts the code first, e.g.
            // code ERROR_GEOMETRY_INPUT, message "bad %s" and arg "x" give "ERROR_GEOMETRY_INPUT:
            // bad x".
            return new IllegalArgumentException(code + ": " + String.format(message, args), cause);
        }

        @Override
        public ILog getLog() {
            return (category, message) -> System.err.println(category + ": " + message);
        }
    };

    public static void main(String[] args) {
        // A second argument must match a constant name exactly, or valueOf throws before parsing,
        // outside the try below; without one, null is passed as the type.
        EPointCollType requestedType = args.length > 1 ? EPointCollType.valueOf(args[1]) : null;
        IPointColl geometry;
        try {
            geometry = GeometryStringParser.parse(args[0], requestedType, false, false, false, null, CONTEXT);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            // System.exit does not return in practice, but Java's definite-assignment rules need
            // this return so geometry counts as assigned below.
            return;
        }
        System.out.println("type:        " + geometry.getPointCollType());
        System.out.println("coordinates: " + geometry.toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
        System.out.println("envelope:    " + geometry.getEnvelope());
        System.out.println("length:      " + geometry.getLength(ECoordRefSystem.XY));
        if (geometry instanceof IPointCollPolygon) {
            System.out.println("area:        " + ((IPointCollPolygon) geometry).getUnsignedArea());
            System.out.println("centroid:    " + ((IPointCollPolygon) geometry).getCentroid());
        } else if (geometry instanceof IPointCollPolyline) {
            System.out.println("label point: " + geometry.getLabelpoint());
        }
    }
}
