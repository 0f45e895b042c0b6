package com.tormerel.geom;

import com.tormerel.comm.util.Objects;
import com.tormerel.geom.coordinate.Coordinate;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.pointcoll.EmptyPointColl;
import com.tormerel.geom.pointcoll.IPointColl;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.geom.pointcoll.PointCollCircle;
import com.tormerel.geom.pointcoll.PointCollPoint;
import com.tormerel.geom.pointcoll.PointCollPolygon;
import com.tormerel.geom.pointcoll.PointCollPolyline;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;
import com.tormerel.log.ELogCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helper that turns coordinate strings into point collections. Parts are separated by "G",
 * points by ";", and a leading "C" marks a circle.
 */
public class GeometryStringParser
{
  /**
   * The unit label used for degree units.
   */
  public static final String DEGREE_UNIT_LABEL = "°";

  /**
   * Use a private constructor to hide the implicit public one.
   */
  private GeometryStringParser()
  {
    // nothing to do
  }

  /**
   * Converts the given string of coordinates into polygons, polylines, points or multispoints.<br/>
   * The different parts of the collection are divided by the delimitter "G". (For example: "4328318,586308G4328310,586409"
   * is a polyline with 2 parts).<br/>
   * On the other hand, the single points are divided by a semicolon instead (For example "4328318,586308;4328310,586409".<br/>
   *
   * @param coordinates
   * @param requestedType
   *          The wanted geometry type. Will be overwritten if the type could be verified at runtime to be another type.
   * @param expectZ
   *          <code>true</code> if you expect Z values, <code>false</code> otherwise.
   * @param expectID
   * @param spatialReference
   * @param context
   * @return
   */
  public static IPointColl parse( final String coordinates, final EPointCollType requestedType, final boolean expectZ,
      final boolean expectM, final boolean expectID, final ISpatialReference spatialReference, final IContext context )
  {
    if( coordinates == null )
    {
      // Returns the shared empty collection, not a new one.
      return EmptyPointColl.getInstance();
    }

    // Detection runs once on the whole string, so one degree marker anywhere switches every
    // coordinate to degree parsing.
    final boolean isDegree = isDegreeMinutesSecondsNotation( coordinates );

    if( coordinates.startsWith( "C" ) )
    {
      // Only the text before the first ";" is used; any further circles are ignored.
      final String[] circleGeometry = coordinates.split( ";" );
      return parseCircleGeometry( circleGeometry[0], spatialReference, isDegree );
    }
    else
    {
      // String.split drops trailing empty strings, which is why a trailing "G" is handled
      // separately below.
      final String[] rawParts = coordinates.split( "G" );
      final String[][] rawCoordinates = new String[rawParts.length][];

      EPointCollType expectedType = requestedType;

      // nested list: each single polygon contains several points which is again contained in a list of all polygons
      List<List<ICoordinate<Double>>> prepareCollOuter = new ArrayList<List<ICoordinate<Double>>>();

      // list of all points (if points are within different polygons, they will appear within a flat list)
      List<ICoordinate<Double>> prepareCollMerged = new ArrayList<ICoordinate<Double>>();

      // iterator on all parts
      for( int i = 0; i < rawParts.length; i++ )
      {
        // Blank parts, for example between "GG", are skipped, and their rawCoordinates slot stays
        // null.
        if( !Objects.isVoid( rawParts[i] ) )
        {
          // remember the coordinates of each part
          final List<ICoordinate<Double>> prepareCollInner = new ArrayList<ICoordinate<Double>>();

          rawCoordinates[i] = rawParts[i].split( ";" );

          // iterator on all raw points; create a geometry for each point
          for( final String rawCoordinate : rawCoordinates[i] )
          {
            final ICoordinate<Double> worldCoord = parseCoordinate( expectZ, expectM, expectID, context, isDegree, rawCoordinate );

            // remember the point (log geometry in a polygon)
            prepareCollInner.add( worldCoord );

            // remember the point (log all geometries in a flat list)
            prepareCollMerged.add( worldCoord );
          }
          prepareCollOuter.add( prepareCollInner );
        }
      }

      // if the stringPoints were ending with a "G", we add an empty list
      if( coordinates.endsWith( "G" ) )
      {
        // This extra empty part raises the part count above one, so a single polygon or polyline
        // followed by "G" is built as multipart.
        prepareCollOuter.add( new ArrayList<ICoordinate<Double>>() );
      }

      if( prepareCollMerged.isEmpty() )
      {
        // Reached for input such as "G" alone, where no part held a point.
        throw context.getUncheckedException( null, ELogCode.ERROR_GEOMETRY_INPUT, "the point string passed in did not contain coordinates (%s)", coordinates );
      }

      // if all points have the same x/y value, we have a line
      final ICoordinate<Double> checkCoord = prepareCollMerged.get( 0 );

      // One pass collects the X/Y bounds and whether every X or every Y matches the first point
      // exactly (tolerance 0.0).
      boolean identicalXCoordinates = true;
      boolean identicalYCoordinates = true;

      double xMin = checkCoord.getX().doubleValue();
      double xMax = checkCoord.getX().doubleValue();
      double yMin = checkCoord.getY().doubleValue();
      double yMax = checkCoord.getY().doubleValue();
      for( int i = 1; i < prepareCollMerged.size(); i++ )
      {
        final ICoordinate<Double> opponentCoord = prepareCollMerged.get( i );

        final double xOpponent = opponentCoord.getX().doubleValue();
        final double yOpponent = opponentCoord.getY().doubleValue();


        if( xOpponent < xMin )
        {
          xMin = xOpponent;
        }
        if( xOpponent > xMax )
        {
          xMax = xOpponent;
        }
        if( yOpponent < yMin )
        {
          yMin = yOpponent;
        }
        if( yOpponent > yMax )
        {
          yMax = yOpponent;
        }

        if( !checkCoord.isEqualWithinTolerance( opponentCoord, 0.0, EAxis.X ) )
        {
          identicalXCoordinates = false;
        }
        if( !checkCoord.isEqualWithinTolerance( opponentCoord, 0.0, EAxis.Y ) )
        {
          identicalYCoordinates = false;
        }
      }

      // Degenerate input collapses unless MULTIPOINT was requested. All points equal gives POINT;
      // a shared X or Y gives a two-point POLYLINE between the extremes. Example: "1,5;1,2;1,9"
      // becomes (1,2)-(1,9). Parts and Z/M/ID values are dropped, and a single coordinate always
      // ends up as POINT.
      if( ( identicalXCoordinates || identicalYCoordinates ) && ( expectedType == null || expectedType != EPointCollType.MULTIPOINT ) )
      {
        prepareCollOuter = new ArrayList<List<ICoordinate<Double>>>();
        prepareCollMerged = new ArrayList<ICoordinate<Double>>();
        if( identicalXCoordinates && identicalYCoordinates )
        {
          prepareCollMerged.add( checkCoord );
          expectedType = EPointCollType.POINT;
        }
        else
        {
          // Only one of these blocks can run here, since both flags together were handled above.
          if( identicalXCoordinates )
          {
            prepareCollMerged.add( CoordinateBuilder.xy( xMin, yMin ).build() );
            prepareCollMerged.add( CoordinateBuilder.xy( xMin, yMax ).build() );
          }
          if( identicalYCoordinates )
          {
            prepareCollMerged.add( CoordinateBuilder.xy( xMin, yMin ).build() );
            prepareCollMerged.add( CoordinateBuilder.xy( xMax, yMin ).build() );
          }
          expectedType = EPointCollType.POLYLINE;
        }

        prepareCollOuter.add( prepareCollMerged );
      }

      // The requested type is kept only if it has a comm type. CIRCLE, UNKNOWN and null fall back
      // to the point count.
      expectedType = getGeometryType( context, expectedType, prepareCollMerged );

      return createPointCollection( spatialReference, expectedType, prepareCollOuter, prepareCollMerged, context );
    }
  }

  /**
   * Parses a single raw coordinate, either in degree notation or in world units.
   */
  private static ICoordinate<Double> parseCoordinate( final boolean expectZ, final boolean expectM, final boolean expectID, final IContext context,
      final boolean isDegree, final String rawCoordinate )
  {
    try
    {
      final ICoordinate<Double> result;
      if( isDegree )
      {
        result = Coordinate.parseDegreeCoord( rawCoordinate, expectZ, expectM, expectID );
      }
      else
      {
        result = Coordinate.parseWorldCoordinate( rawCoordinate, expectZ, expectM, expectID );
      }
      return result;
    }
    catch( final IllegalArgumentException ex )
    {
      // Only IllegalArgumentException is wrapped; other runtime exceptions from parsing pass
      // through unchanged.
      throw context.getUncheckedException( ex, ELogCode.ERROR_GEOMETRY_INPUT, "Malformed coordinates", new Object[] {} );
    }
  }

  /**
   * Returns the given type if it is usable, otherwise derives the type from the number of points.
   */
  private static EPointCollType getGeometryType( final IContext context, final EPointCollType result, final List<ICoordinate<Double>> prepareCollMerged )
  {
    if( result != null && result != EPointCollType.UNKNOWN && result.getCommType() != null )
    {
      return result;
    }

    if( prepareCollMerged.size() == 1 )
    {
      return EPointCollType.POINT;
    }
    else if( prepareCollMerged.size() == 2 )
    {
      return EPointCollType.POLYLINE;
    }
    else if( prepareCollMerged.size() > 2 )
    {
      return EPointCollType.POLYGON;
    }

    // Only an empty list gets here, and parse has already rejected that case.
    throw context.getUncheckedException( null, ELogCode.ERROR_GEOMETRY_INPUT,
        "Invalid size of prepareCollMerged: " + prepareCollMerged.size() + ". Expected 1 or 2 or more than 2" );
  }

  /**
   * Creates the point collection of the given type from the prepared coordinates.
   */
  private static IPointColl createPointCollection( final ISpatialReference spatialReference, final EPointCollType expectedType,
      final List<List<ICoordinate<Double>>> prepareCollOuter, final List<ICoordinate<Double>> prepareCollMerged, final IContext context )
  {
    if( expectedType == null )
    {
      return null;
    }

    IPointColl result = null;

    // build the resulting point collection
    switch( expectedType )
    {
      case POINT:
        result = PointCollPoint.singlepart( prepareCollMerged.get( 0 ), spatialReference );
        break;

      case MULTIPOINT:
        result = PointCollPoint.multipart( prepareCollMerged, spatialReference );
        break;

      case RECTANGLE:
        // RECTANGLE is built as one polygon from all points, ignoring parts.
        result = PointCollPolygon.singlepart( prepareCollMerged, spatialReference );
        break;

      case POLYGON:
        // Several parts become one polygon per part. Otherwise the flat list is used.
        if( prepareCollOuter.size() > 1 )
        {
          final List<IPointCollPolygon> polyColl = new ArrayList<IPointCollPolygon>();
          for( final List<ICoordinate<Double>> prepareCollInner : prepareCollOuter )
          {
            polyColl.add( PointCollPolygon.singlepart( prepareCollInner, spatialReference ) );
          }
          result = PointCollPolygon.multipart( polyColl, spatialReference );
        }
        else
        {
          result = PointCollPolygon.singlepart( prepareCollMerged, spatialReference );
        }
        break;

      case POLYLINE:
        if( prepareCollOuter.size() > 1 )
        {
          final List<IPointCollPolyline> polyColl = new ArrayList<IPointCollPolyline>();
          for( final List<ICoordinate<Double>> prepareCollInner : prepareCollOuter )
          {
            polyColl.add( PointCollPolyline.singlepart( prepareCollInner, spatialReference ) );
          }
          result = PointCollPolyline.multipart( polyColl, spatialReference );
        }
        else
        {
          result = PointCollPolyline.singlepart( prepareCollMerged, spatialReference );
        }
        break;

      default:
        // Types without a branch, such as MULTIPATCH, are only logged, and null is returned.
        context.getLog().info( ELogCategory.UTIL, "unexpected or unhandled geometry type: " + expectedType.toString() );
    }
    return result;
  }

  /**
   * Creates a point collection defined by string representation of circle geometry
   *
   * @param pointString
   *          A string representation of the circle geometry.
   * @param spatialReference
   * @param isDegree
   * @return A point collection.
   */
  private static IPointColl parseCircleGeometry( final String pointString, final ISpatialReference spatialReference, final boolean isDegree )
  {
    ICoordinate<Double> helperCoord;

    if( isDegree )
    {
      // The leading "C" is stripped, and a Z value is required because it supplies the radius.
      helperCoord = Coordinate.parseDegreeCoord( pointString.substring( 1 ), true, false, false );
    }
    else
    {
      helperCoord = Coordinate.parseWorldCoordinate( pointString.substring( 1 ), true, false, false );
    }

    // The third value is the radius; the center coordinate still carries it as Z.
    return new PointCollCircle( helperCoord, helperCoord.getValue( EAxis.Z ).doubleValue(), spatialReference );
  }

  /**
   * Checks the degree notation i.e., minutes and seconds in the given <code>rawCoordinate</code>.
   *
   * @param rawCoordinate
   *          The coordinate string.
   * @return <code>true</code> if <code>rawCoordinate</code> is in degree notation, <code>false</code> otherwise.
   */
  public static boolean isDegreeMinutesSecondsNotation( final String rawCoordinate )
  {
    // Any degree sign, apostrophe or double quote counts, anywhere in the string.
    return rawCoordinate != null && ( rawCoordinate.contains( DEGREE_UNIT_LABEL ) || rawCoordinate.contains( "'" ) || rawCoordinate.contains( "\"" ) );
  }
}
