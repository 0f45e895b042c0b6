/*
 * Drives the coordinate string parser and the bean converters, checking the result type, point
 * counts and refusals. In the strings, ';' separates points, 'G' separates parts and a leading 'C'
 * marks a circle given by centre and radius. The tests also cover degree notation and the flags
 * that decide whether extra numbers are read as Z, M or identifier. They then check that formatted
 * output parses back to the same value and that the type is reduced to what the distinct points
 * allow. Every refusal is expected to carry ERROR_GEOMETRY_INPUT.
 */
package com.tormerel.geom;

import com.tormerel.TestCaller;
import com.tormerel.TestCaller.Refusal;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Shape;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.CoordFormat;
import com.tormerel.geom.pointcoll.ECoordStringParams;
import com.tormerel.geom.pointcoll.EmptyPointColl;
import com.tormerel.geom.pointcoll.IPartCollMulti;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.PointColl;
import com.tormerel.geom.pointcoll.PointCollCircle;
import com.tormerel.log.ELogCode;
import org.junit.Test;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import static com.tormerel.TestCaller.coords;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class GeometryStringParserTest {

    private final TestCaller caller = new TestCaller();

    @Test
    public void parseCoordinateStrings() {
        // With no type given, four corners come back as a polygon whose area is 10 × 10 = 100.
        IPointColl square = caller.parse("0 0;0 10;10 10;10 0", null);
        assertEquals(EPointCollType.POLYGON, square.getPointCollType());
        assertEquals(100d, ((IPointCollPolygon) square).getUnsignedArea(), 1e-9);
        // The 'G' splits the line into two parts, "0 0;1 1" and "2 2;3 4".
        assertEquals(2, ((IPartCollMulti<?>) caller.parse("0 0;1 1G2 2;3 4", EPointCollType.POLYLINE)).getParts().size());
        assertEquals(3, caller.parse("1 2;4 5;7 9", EPointCollType.MULTIPOINT).getPointCount());
        // Centre (5, 5), radius 2.
        IPointColl circle = caller.parse("C5 5 2", null);
        assertEquals(EPointCollType.CIRCLE, circle.getPointCollType());
        assertEquals(2d, ((PointCollCircle) circle).getRadius(), 0d);
        // Three points on one straight line give a polyline with only 2 points; the point in the
        // middle is not kept.
        IPointColl line = caller.parse("0 0;10 0;20 0", null);
        assertEquals(EPointCollType.POLYLINE, line.getPointCollType());
        assertEquals(2, line.getPointCount());
        // A null string yields the shared empty instance itself, not a new empty object.
        assertSame(EmptyPointColl.getInstance(), caller.parse(null, null));
        // A part separator with no points around it is refused.
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT, assertThrows(Refusal.class, () -> caller.parse("G", null)).code);
        // A third number with neither Z, M nor identifier expected is refused, with exactly this
        // message.
        Refusal malformed = assertThrows(Refusal.class, () -> caller.parse("1 2 3", null));
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT, malformed.code);
        assertEquals("Malformed coordinates", malformed.getMessage());
        // With only the identifier expected, the third number becomes the identifier and is kept
        // as the text "7".
        assertEquals("7", caller.parse("1 2 7", null, false, false, true).getFirstNode().getIdentifier());
    }

    @Test
    public void parseBeans() {
        GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry("0 0;0 10;10 10;10 0");
        // parseCommGeometry also writes the detected type back into the bean, which had no type
        // before.
        assertEquals(EPointCollType.POLYGON, PointColl.parseCommGeometry(geometry, null, caller).getPointCollType());
        assertEquals(Geometry_Type_List.POLYGON, geometry.getType());

        Type_Gui5_Shape shape = new Type_Gui5_Shape();
        shape.setGeometry("0 0;0 10;10 10");
        shape.setType(Enum_Gui5_Shape_Type.POLYLINE);
        // The type set on the bean decides the result: three points that could form a triangle
        // still give a polyline.
        assertEquals(EPointCollType.POLYLINE, PointColl.parseCoreGeometry(shape, null, caller).getPointCollType());

        Type_Point point = new Type_Point();
        point.setX(1d);
        point.setY(2d);
        // The reference system follows which of Z and M are set: X and Y give XY, adding M gives
        // XYM, adding Z gives XYZM, and clearing M leaves XYZ.
        assertEquals(ECoordRefSystem.XY, Coordinate.parseRestPoint(point).getRefSystem());
        point.setM(4d);
        assertEquals(ECoordRefSystem.XYM, Coordinate.parseRestPoint(point).getRefSystem());
        point.setZ(3d);
        assertEquals(Coordinate.xyzm(1d, 2d, 3d, 4d), Coordinate.parseRestPoint(point));
        point.setM(null);
        assertEquals(ECoordRefSystem.XYZ, Coordinate.parseRestPoint(point).getRefSystem());

        // LINE maps to POLYLINE, and a null type maps to UNKNOWN rather than failing.
        assertEquals(EPointCollType.POLYLINE, EPointCollType.fromCommType(Geometry_Type_List.LINE));
        assertEquals(EPointCollType.UNKNOWN, EPointCollType.fromCommType(null));
        assertEquals(EPointCollType.CIRCLE, EPointCollType.fromCoreType(Enum_Gui5_Shape_Type.CIRCLE));
    }

    @Test
    public void format() {
        // WFS output joins x and y with a comma and separates points with spaces; scaled(1) writes
        // one decimal place.
        assertEquals("0.0,0.0 10.0,0.0 10.0,10.0 0.0,10.0",
                caller.parse("0 0;10 0;10 10;0 10", null).toCoordString(ECoordStringParams.WFS, CoordFormat.scaled(1)));
        assertEquals("0.0 0.0;1.0 1.0G2.0 2.0;3.0 4.0", coords(caller.parse("0 0;1 1G2 2;3 4", EPointCollType.POLYLINE)));
        // 1/3 written with four decimals gives 0.3333.
        assertEquals("0.3333", CoordFormat.scaled(4).getValueString(1d / 3));

        DecimalFormat oneDecimal = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Each field of -10.5° carries the sign: -10 degrees, -30 minutes (0.5 × 60) and 0.0
        // seconds; parsing the text back gives -10.5.
        String degrees = CoordFormat.degree(oneDecimal).getValueString(-10.5);
        assertEquals("-10°-30'0.0\"", degrees);
        assertEquals(-10.5, caller.parse(degrees + " " + degrees, null).getFirstNode().getX(), 1e-12);
        // 0.5125 × 60 = 30.75 minutes, so 10.5125 is written with no seconds field, and the text
        // parses back to 10.5125.
        String minutes = CoordFormat.degreeMinutes(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT))).getValueString(10.5125);
        assertEquals("10°30.75'", minutes);
        assertEquals(10.5125, caller.parse(minutes + " " + minutes, null).getFirstNode().getY(), 1e-12);
    }

    @Test
    public void typeFollowsTheDistinctPoints() {
        // Three identical points asked for as a polygon collapse to a point with a single
        // coordinate.
        IPointColl point = caller.parse("3 3;3 3;3 3", EPointCollType.POLYGON);
        assertEquals(EPointCollType.POINT, point.getPointCollType());
        assertEquals(1, point.getPointCount());
        // Collinear points asked for as a polygon become a polyline between the two extreme
        // points, (0, 1) and (0, 9), whatever their input order.
        IPointColl vertical = caller.parse("0 5;0 1;0 9", EPointCollType.POLYGON);
        assertEquals(EPointCollType.POLYLINE, vertical.getPointCollType());
        assertEquals("0.0 1.0;0.0 9.0", coords(vertical));
        // A multipoint keeps all three points, even though they are collinear.
        assertEquals(3, caller.parse("1 1;1 5;1 9", EPointCollType.MULTIPOINT).getPointCount());
        assertEquals(EPointCollType.POLYLINE, caller.parse("0 0;5 5", null).getPointCollType());
        // A rectangle request with three points gives a polygon.
        assertEquals(EPointCollType.POLYGON, caller.parse("0 0;5 5;5 0", EPointCollType.RECTANGLE).getPointCollType());
        assertEquals(EPointCollType.POLYGON, caller.parse("0 0;0 10;10 10G20 20;20 30;30 30", null).getPointCollType());
    }

    @Test
    public void zMAndIdValuesFollowWhatIsExpected() {
        // A third number becomes Z when Z is expected, or M when only M is expected.
        assertEquals(ECoordRefSystem.XYZ, caller.parse("1 2 3", null, true, false, false).getFirstNode().getRefSystem());
        assertEquals(ECoordRefSystem.XYM, caller.parse("1 2 3", null, false, true, false).getFirstNode().getRefSystem());
        assertEquals(Coordinate.xyzm(1d, 2d, 3d, 4d), caller.parse("1 2 3 4", null, true, true, false).getFirstNode());
        // With Z and identifier expected, the four numbers are read as x, y, z and id.
        ICoordinate<Double> zWithId = caller.parse("1 2 3 9", null, true, false, true).getFirstNode();
        assertEquals(ECoordRefSystem.XYZ, zWithId.getRefSystem());
        assertEquals("9", zWithId.getIdentifier());
        assertEquals("5", caller.parse("1 2 3 4 5", null, true, true, true).getFirstNode().getIdentifier());
        // Refused: a fourth number that nothing expects, a sixth number with every value expected,
        // and text that is not a number.
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT, assertThrows(Refusal.class, () -> caller.parse("1 2 3 4", null)).code);
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT, assertThrows(Refusal.class, () -> caller.parse("1 2 3 4 5 6", null, true, true, true)).code);
        assertEquals(ELogCode.ERROR_GEOMETRY_INPUT, assertThrows(Refusal.class, () -> caller.parse("1 a", null)).code);
    }

    @Test
    public void degreeNotation() {
        // 10°30'45" = 10 + 30/60 + 45/3600 = 10.5125; the minutes in 50°15,5' use a comma as the
        // decimal mark.
        ICoordinate<Double> coordinate = caller.parse("10°30'45\" 50°15,5'", null).getFirstNode();
        assertEquals(10.5125, coordinate.getX(), 1e-12);
        assertEquals(50 + 15.5 / 60, coordinate.getY(), 1e-12);
        // The leading '-' negates the whole value: -(7 + 15/60) = -7.25.
        assertEquals(-7.25, caller.parse("-7°15' 1°", null).getFirstNode().getX(), 1e-12);
        // A seconds mark alone is enough for the text to count as degree notation.
        assertTrue(GeometryStringParser.isDegreeMinutesSecondsNotation("1 2\""));
    }
}
