/*
 * Static helpers for building coordinates: factories per axis combination, parsers that turn
 * space-separated text, REST point beans or degree-minute-second text into coordinates, a midpoint
 * calculation and a shared null coordinate. Text is first split into a value array, and the array
 * length together with the caller's Z, M and ID expectations decides which builder is used.
 * Validity of a single value is defined here and reused by the coordinate classes.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.util.Objects;
import com.tormerel.util.StringUtil;

import java.util.regex.Matcher;

public class Coordinate {

    public static final Double X_DEFAULT                    = 0d;
    public static final Double Y_DEFAULT                    = 0d;
    /**
     * NaN marks an absent M, because isValid rejects NaN.
     */
    public static final Double M_DEFAULT                    = Double.NaN;
    public static final Double Z_DEFAULT                    = 0d;
    /**
     * Shared instance with all four axes; its m is 0, not M_DEFAULT.
     */
    public static final ICoordinate<Double> NULL            = xyzm(X_DEFAULT, Y_DEFAULT, Z_DEFAULT, 0d);
    public static final String VALUE_SEPARATOR              = " ";

    /**
     * Package-private constructor; all members are static.
     */
    Coordinate(){}

    public static <T extends Number> ICoordinate<T> xy(T x, T y) {
        return CoordinateBuilder.xy(x, y).build();
    }

    public static <T extends Number> ICoordinate<T> xyz(T x, T y, T z) {
        return CoordinateBuilder.xyz(x, y, z).build();
    }

    public static <T extends Number> ICoordinate<T> xym(T x, T y, T m) {
        return CoordinateBuilder.xym(x, y, m).build();
    }

    public static <T extends Number> ICoordinate<T> xyzm(T x, T y, T z, T m) {
        return CoordinateBuilder.xyzm(x, y, z, m).build();
    }

    /**
     * The separator is a regular expression for String.split, which also drops trailing empty
     * pieces. Pieces that Objects.isVoid rejects become null entries rather than being removed,
     * void input gives an empty array, and a non-numeric piece throws NumberFormatException.
     */
    public static Double[] convertToDoubleArray(String raw,
                                              String separator)
    {
        if (Objects.isVoid(raw)) return new Double[0];

        String[] splitStrings = raw.split(separator);
        Double[] result = new Double[splitStrings.length];
        for (int i = 0; i < splitStrings.length; i++)
        {
            Double value = null;
            if(!Objects.isVoid(splitStrings[i])) {
                value = Double.parseDouble(splitStrings[i]);
            }

            result[i] = value;
        }
        return result;
    }

    /**
     * There is no void check here, so every piece must be an integer; an empty piece or a decimal
     * such as 1.5 throws NumberFormatException.
     */
    private static int[] convertToIntegerArray(String raw,
                                              String separator)
    {
        String[]  splitStrings = raw.split(separator);
        int[] result = new int[splitStrings.length];
        for (int i = 0; i < splitStrings.length; i++)
        {
           result[i] =  Integer.parseInt(splitStrings[i]);
        }
        return result;
    }

    /**
     * Hands x, y, z and m from the bean to CoordinateBuilder.eval without checking them here.
     */
    public static ICoordinate<Double> parseRestPoint(Type_Point p)
    {
        return  CoordinateBuilder.eval(p.getX(),p.getY(),p.getZ(),p.getM()).build();
    }

    /**
     * Exactly two integers are accepted, e.g. "10 20" gives x 10 and y 20; any other count throws
     * RuntimeException.
     */
    public static ICoordinate<Integer> parsePixelCoordinate(String rawCoordinate) {
        int[] coordValues = convertToIntegerArray(rawCoordinate, VALUE_SEPARATOR);

        if(coordValues.length == 2) {
            return CoordinateBuilder.xy(coordValues[0], coordValues[1]).build();
        }

        throw new RuntimeException("no valid coordinateString specified, must be 2 values, invalid value:" + rawCoordinate, null);
    }

    public static ICoordinate<Double> parseWorldCoordinate(String rawCoordinate,
                                                           boolean expectZValues,
                                                           boolean expectMValues,
                                                           boolean expectIDValues ) {
        Double[] coordValues = convertToDoubleArray(rawCoordinate, VALUE_SEPARATOR);

        return parseWorldCoordinate(coordValues, expectZValues, expectMValues,expectIDValues);
    }

    /**
     * Same dispatch as for plain numbers, but each space-separated part is first converted from
     * degree-minute-second text; parts that fail to match arrive as null.
     */
    public static ICoordinate<Double> parseDegreeCoord(String rawCoordinate,
                                                       boolean expectZValues,
                                                       boolean expectMValues,
                                                       boolean expectIDValues) {
        Double[] coordValues =  fromDegreeMinuteSecondNotation(rawCoordinate);

        return parseWorldCoordinate(coordValues, expectZValues, expectMValues, expectIDValues);
    }

    /**
     * The array length picks the axis layout, and the flags only settle lengths three and four.
     */
    public static ICoordinate<Double> parseWorldCoordinate(Double[] coordValues,
                                                           boolean expectZValues,
                                                           boolean expectMValues,
                                                           boolean expectIDValues) {
        // supports 2 to 5 values: x, y, then optional z and m values and an optional ID
        // be aware of multiple interpretation of geometric values: 3 coordinate values: x,y,z ? OR x,y, m ?
        if(coordValues.length == 2) {
            return CoordinateBuilder.xy(coordValues[0], coordValues[1]).build();
        }
        else if(coordValues.length == 3) {
            // With three values the third is read as an ID if IDs are expected, else as Z if Z is
            // expected, else as M; with no expectation at all the case is rejected.
            if ((!expectIDValues) && (!expectZValues && !expectMValues)) {
                throw new IllegalArgumentException(
                        "can not uniquely choose coord ref system coordinates because 3 coordinates are available but more than two or none of z (" + expectZValues +
                        ") and m (" + expectMValues + ") and ID ("+ expectIDValues+ ") are expected");
            }

            // ID values are truncated by intValue before becoming strings, e.g. 7.9 becomes "7".
            if (expectIDValues) {
                return CoordinateBuilder.xy(coordValues[0], coordValues[1]).id(String.valueOf(coordValues[2].intValue())).build();
            } else if (expectZValues) {
                return CoordinateBuilder.xyz(coordValues[0], coordValues[1], coordValues[2]).build();
            } else {
                return CoordinateBuilder.xym(coordValues[0], coordValues[1], coordValues[2]).build();
            }
        }
        else if(coordValues.length == 4) {
            // With four values the ID flag is not consulted: Z and M together give XYZM, exactly
            // one of them gives that axis plus an ID from the fourth value, and neither throws.
            if(expectZValues && expectMValues) {
                return CoordinateBuilder.xyzm(coordValues[0],
                                              coordValues[1],
                                              coordValues[2],
                                              coordValues[3]).build();
            }


            if(!expectZValues && !expectMValues) {
                throw new IllegalArgumentException(
                        "can not uniquely choose coord ref system coordinates because 4 coordinates are available but both or none of z (" + expectZValues +
                        ") and m (" + expectMValues + ") are expected");
            }

            if(expectZValues) {
                return CoordinateBuilder.xyz(coordValues[0],
                                  coordValues[1],
                                  coordValues[2]).id(String.valueOf(coordValues[3].intValue())).build();

            }

            return CoordinateBuilder.xym(coordValues[0],
                                         coordValues[1],
                                         coordValues[2]).id(String.valueOf(coordValues[3].intValue())).build();
        }

        else if(coordValues.length == 5) {
            // Five values are always read as X, Y, Z, M and ID, whatever the flags say.
            return CoordinateBuilder.xyzm(coordValues[0],
                                          coordValues[1],
                                          coordValues[2], coordValues[3]).id(String.valueOf(coordValues[4].intValue())).build();
        }

        // Any other count, including zero, one or more than five, ends here; the values are joined
        // with commas for the error message.
        StringBuilder coordStringBuilder = new StringBuilder();
        for(Double value : coordValues){
            if(coordStringBuilder.length() > 0) coordStringBuilder.append(", ");

            coordStringBuilder.append(value);
        }


        throw new IllegalArgumentException(
                             "no valid coordinateString specified, must be either 2 or 3 values, invalid value: [" + coordStringBuilder.toString() + "]");
    }

    /**
     * Reference systems are compared by identity, and different systems throw. Each component is
     * from + (to - from) / 2, e.g. 2 and 6 give 4, and the result is built in the shared system.
     */
    public static <T extends Number> ICoordinate<Double> getMidpoint(ICoordinate<T> from, ICoordinate<T> to) {
        if(from.getRefSystem() == to.getRefSystem()) {
            Double[] fromPositions = from.getValues();
            Double[] toPositions = to.getValues();

            Double[] midPositions = new Double[fromPositions.length];
            for(int i = 0; i < fromPositions.length; i++) {
                midPositions[i] = fromPositions[i] + ((toPositions[i] - fromPositions[i])/2);
            }

            return from.getRefSystem().getCoordinateBuilder(midPositions).build();
        }

        throw new RuntimeException("cannot evaluate the midpoint between coords if they dont share the same coord ref system");
    }

    /**
     * Returns the single NULL instance through an unchecked cast; its values are Doubles whatever
     * T2 is.
     */
    public static <T2 extends Number> ICoordinate<T2> getNullObject() {
        return (ICoordinate<T2>) (ICoordinate) NULL;
    }

    /**
     * Null and NaN are invalid; infinities are valid.
     */
    public static boolean isValid(Number pos) {
        if (pos == null) return false;

        return !Double.isNaN(pos.doubleValue());
    }

    /**
     * Void input yields two nulls. Each space-separated part is searched with DEGREE_PATTERN, and
     * a part with no match or an empty match stays null. Minutes and seconds accept a comma
     * decimal mark and are scaled by 1/60 and 1/3600, e.g. 48 degrees, 30 minutes and 36 seconds
     * give 48 + 0.5 + 0.01 = 48.51.
     */
    public static Double[] fromDegreeMinuteSecondNotation(String rawDegrees) {
        if(Objects.isVoid(rawDegrees)) return new Double[2];

        String[] rawDegreeParts = rawDegrees.split(" ");
        Double[] result = new Double[rawDegreeParts.length];
        for (int i=0; i<rawDegreeParts.length; i++){
            Matcher completeMatcher = StringUtil.DEGREE_PATTERN.matcher(rawDegreeParts[i]);
            if(completeMatcher.find() && completeMatcher.group().length() > 0){
                // groups used: 1 sign, 3 degrees, 5 minutes, 7 seconds

                double decimalDegreesReconverted = 0;
                if(!Objects.isVoid(completeMatcher.group(3))){
                    double foundDegrees = Double.parseDouble(completeMatcher.group(3));
                    decimalDegreesReconverted += foundDegrees;
                }

                if(!Objects.isVoid(completeMatcher.group(5))){
                    double foundMinutes = Double.parseDouble(completeMatcher.group(5).replace(',', '.'));
                    decimalDegreesReconverted += foundMinutes / 60;
                }

                if(!Objects.isVoid(completeMatcher.group(7))){
                    double foundSeconds = Double.parseDouble(completeMatcher.group(7).replace(',', '.'));
                    decimalDegreesReconverted += foundSeconds / 3600;
                }

                // a matched sign group negates the value
                if(completeMatcher.group(1) != null) decimalDegreesReconverted *= -1;

                result[i] = decimalDegreesReconverted;
            }
        }

        return result;
    }

}
