package com.tormerel.geom;

import com.tormerel.comm.util.LogBuffer;
import com.tormerel.geom.coordinate.CoordinateBuilder;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.unit.IAngle;

import java.util.List;

/**
 * Implements the interface of an {@link EnvelopeSyn} which describes the extent of a geometry.
 */
final public class EnvelopeSyn implements ISpatialReferenceAware, Cloneable
{
  /** The kleinste coordinate */
  private final ICoordinate<Double>    low;
  /** The größte coordinate */
  private final ICoordinate<Double>    high;

  /** The spatial reference of this Envelope */
  private final ISpatialReference spatialReference;

  /**
   * Create a new {@link EnvelopeSyn}
   *
   * @param lowest     The coordinate that spans the kleinste point of the envelope
   * @param highest    The coordinate that spans the größte point of the envelope
   */
  public EnvelopeSyn( final ICoordinate<Double> lowest, final ICoordinate<Double> highest,
      final ISpatialReference spatialReference )
  {
    // Corners are stored as given, not copied, so expandByMargin and expandByDistance also change
    // the caller's coordinate objects. Callers must pass low <= high on every axis; this is not
    // checked.
    this.low = lowest;
    this.high = highest;
    this.spatialReference = spatialReference;
  }

  /**
   * Creates a {@link EnvelopeSyn} described by the center-point and additional padding
   *
   * @param centerCoord    The center point of the new envelope
   * @param spatialReference    the {@link ISpatialReference}
   * @param width        the width in {@link #spatialReference} units
   * @param height    the height in {@link #spatialReference} units
   */
  public static EnvelopeSyn getPaddedEnvelope( final ICoordinate<Double> centerCoord,
      final ISpatialReference spatialReference, final double width, final double height,
      final IAngle rotation )
  {

    double paddedWidth = width;
    double paddedHeight = height;


    // Uses the axis-aligned box around a width by height rectangle rotated by the angle. Example:
    // 4 by 2 at 90 degrees gives 2 by 4, and at 45 degrees about 4.24 by 4.24. rotation must not
    // be null.
    if( !rotation.isZero() )
    {
      // Berechnungswerte vorbereiten
      final double sinA = rotation.sin();
      final double cosA = rotation.cos();

      //Auswirkung der Rotation auf die hoehe/breite berechnen
      paddedWidth = Math.abs( cosA * width ) + Math.abs( sinA * height );
      paddedHeight = Math.abs( sinA * width ) + Math.abs( cosA * height );
    }

    final double centerX = centerCoord.getX().doubleValue();
    final double centerY = centerCoord.getY().doubleValue();

    // Corners lie half the padded size from the center and carry only X and Y, whatever axes the
    // center has.
    final double xLow = centerX - paddedWidth / 2.0;
    final double yLow = centerY - paddedHeight / 2.0;
    final double xHigh = centerX + paddedWidth / 2.0;
    final double yHigh = centerY + paddedHeight / 2.0;

    final ICoordinate<Double> min = CoordinateBuilder.xy( xLow, yLow ).build();
    final ICoordinate<Double> max = CoordinateBuilder.xy( xHigh, yHigh ).build();

    return new EnvelopeSyn( min, max, spatialReference );
  }

  @Override
  public ISpatialReference getSpatialReference()
  {
    return spatialReference;
  }

  /**
   * Get the {@link ICoordinate} spanning the kleinste corner of the envelope
   *
   * @return The coordinate
   */
  public ICoordinate<Double> getMin()
  {
    return low;
  }

  /**
   * Get the {@link ICoordinate} spanning the größte corner of the envelope
   *
   * @return The coordinate
   */
  public ICoordinate<Double> getMax()
  {
    return high;
  }

  /**
   * Get the width of the envelope in world units
   *
   * @return The width
   */
  public double getWidth()
  {
    // Only X and Y are used. Swapped corners would give a negative width.
    return high.getX().doubleValue() - low.getX().doubleValue();
  }

  /**
   * Get the height of the envelope in world units
   *
   * @return The height
   */
  public double getHeight()
  {
    return high.getY().doubleValue() - low.getY().doubleValue();
  }

  /**
   * Calculate and return the center of the envelope
   *
   * @return The center point of the envelope
   */
  public ICoordinate<Double> getCenter()
  {
    // The center is built with X and Y only, so any Z, M or ID of the corners is dropped.
    final double xCenter = low.getX().doubleValue() + ( high.getX().doubleValue() - low.getX().doubleValue() ) / 2;
    final double yCenter = low.getY().doubleValue() + ( high.getY().doubleValue() - low.getY().doubleValue() ) / 2;

    return CoordinateBuilder.xy( xCenter, yCenter ).build();
  }

  /**
   * Check if the given coordinate is located in the envelope
   *
   * @param coord
   * @return True if the coordinate is located in the envelope
   */
  public boolean contains( final ICoordinate<Double> coord )
  {
    // fuer die x-/y-Achse
    final EAxis[] compareAxes = { EAxis.X, EAxis.Y };

    for( final EAxis axis : compareAxes )
    {
      final double value = coord.getValue( axis ).doubleValue();
      // Both bounds are inclusive, so points on the border count as inside. Only X and Y are
      // compared.
      if( low.getValue( axis ).doubleValue() > value || high.getValue( axis ).doubleValue() < value )
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Checks if other envelope is completely contained in this envelope.
   *
   * @param other
   * @return True if the other envelope is located in the envelope
   */
  public boolean contains( final EnvelopeSyn other )
  {
    // For axis-aligned boxes with low <= high, both corners inside means the whole box is inside.
    return contains( other.getMin() ) && contains( other.getMax() );
  }

  /**
   * Check if the given other envelope intersects with this envelope
   *
   * @param other
   * @return True if the geometry overlaps with the envelope
   */
  public boolean overlaps( final EnvelopeSyn other )
  {
    return intersects( other );
  }

  /**
   * Check if the given other envelope intersects with this envelope
   *
   * @param other
   * @return True if the geometry overlaps with the envelope
   */
  public boolean intersects( final EnvelopeSyn other )
  {
    return intersection( other ) != null;
  }

  /**
   * Calculate the intersection of the given other envelope with this envelope-object
   *
   * @param other
   *          Die zu schneidende Gebiet
   * @return the intersection area
   */
  public EnvelopeSyn intersection( final EnvelopeSyn other )
  {
    // A null other returns this envelope itself, so intersects(null) is true.
    if( other == null )
    {
      return this;
    }

    // Axes come from this envelope's max corner. The other envelope must supply values on the same
    // axes.
    final ECoordRefSystem refSystem = getMax().getRefSystem();
    // The corners are copied because they are narrowed in place below; otherwise this envelope
    // would shrink.
    final ICoordinate<Double> thisLow = getMin().copy();
    final ICoordinate<Double> thisHigh = getMax().copy();

    final ICoordinate<Double> otherLow = other.getMin();
    final ICoordinate<Double> otherHigh = other.getMax();

    boolean noOverlap = false;
    for( final EAxis axis : refSystem.getAxes() )
    {
      // Finde für jede Achse die Maxima und Minima der Rechtecke

      if( thisLow.getValue( axis ).doubleValue() < otherLow.getValue( axis ).doubleValue() )
      {
        thisLow.setValue( axis, otherLow.getValue( axis ) );
      }

      if( thisHigh.getValue( axis ).doubleValue() > otherHigh.getValue( axis ).doubleValue() )
      {
        thisHigh.setValue( axis, otherHigh.getValue( axis ) );
      }

      // Only high < low counts as empty. Boxes that merely touch yield an intersection of zero
      // width.
      noOverlap = thisHigh.getValue( axis ).doubleValue() < thisLow.getValue( axis ).doubleValue();

      // Der Schnitt ist leer
      if( noOverlap )
      {
        break;
      }
    }

    // Der Schnitt ist leer
    if( noOverlap )
    {
      return null;
    }

    // The result keeps this envelope's spatial reference; the other's is never compared.
    return new EnvelopeSyn( thisLow, thisHigh, getSpatialReference() );
  }

  /**
   * Get the union of this envelope with another envelope
   *
   * @param other  The envelope to union with
   *
   * @return The resulting envelope or itself if the other envelope is <code>null</code>.
   */
  public EnvelopeSyn union( final EnvelopeSyn other )
  {
    if( other == null )
    {
      // This envelope itself is returned, not a copy.
      return this;
    }

    final ECoordRefSystem refSystem = getMax().getRefSystem();

    final Double[] initValuesMin = new Double[refSystem.getAxes().length];
    final Double[] initValuesMax = new Double[refSystem.getAxes().length];

    for( int i = 0; i < refSystem.getAxes().length; i++ )
    {
      // Zero placeholders so the builder gets a value for every axis. Each one is overwritten in
      // the loop below.
      initValuesMin[i] = 0d;
      initValuesMax[i] = 0d;
    }

    final ICoordinate<Double> min = refSystem.getCoordinateBuilder( initValuesMin ).build();
    final ICoordinate<Double> max = refSystem.getCoordinateBuilder( initValuesMax ).build();

    for( final EAxis axis : refSystem.getAxes() )
    {
      min.setValue( axis, Math.min( getMin().getValue( axis ), other.getMin().getValue( axis ) ) );
      max.setValue( axis, Math.max( getMax().getValue( axis ), other.getMax().getValue( axis ) ) );
    }

    return new EnvelopeSyn( min, max, getSpatialReference() );
  }


  @Override
  public EnvelopeSyn clone() throws CloneNotSupportedException
  {

    // The corners are copied so expanding the clone leaves the original untouched. The spatial
    // reference is shared.
    final ICoordinate<Double> low = this.low.copy();
    final ICoordinate<Double> high = this.high.copy();
    return new EnvelopeSyn( low, high, getSpatialReference() );
  }

  /**
   * Enlarges the envelope by margin relative to the initial height/width.
   *
   * @param factor    Margin factor
   *
   */
  public void expandByMargin( final double factor )
  {
    //hole mir mittelpunkt
    final ICoordinate<Double> center = getCenter();

    // hole mir basis daten
    final double centerX = center.getX().doubleValue();
    final double centerY = center.getY().doubleValue();

    // berechne abstand vom mittelpunkt zu rand
    final double distanceX = getWidth() * ( 1 + factor ) / 2;
    final double distanceY = getHeight() * ( 1 + factor ) / 2;

    // setze neue eckpunkte
    low.setValue( EAxis.X, centerX - distanceX );
    // The corner objects are changed in place, and callers holding getMin() or getMax() see the
    // new values.
    low.setValue( EAxis.Y, centerY - distanceY );

    high.setValue( EAxis.X, centerX + distanceX );
    high.setValue( EAxis.Y, centerY + distanceY );
  }

  /**
   * Enlarges the envelope in the four directions by <code>distance</code>.
   *
   * @param distance The distance to expand in world units
   */
  public void expandByDistance( final double distance )
  {
    // setze neue eckpunkte
    low.setValue( EAxis.X, low.getX().doubleValue() - distance );
    // Each side moves by distance, so width and height grow by twice that: 10 by 4 with distance 1
    // becomes 12 by 6. A negative distance shrinks the envelope.
    low.setValue( EAxis.Y, low.getY().doubleValue() - distance );

    high.setValue( EAxis.X, high.getX().doubleValue() + distance );
    high.setValue( EAxis.Y, high.getY().doubleValue() + distance );
  }

  /**
   * Combines a set of {@link EnvelopeSyn}'s to produce the enclosing {@link EnvelopeSyn}
   *
   * @param envelopes    The list of {@link EnvelopeSyn}'s
   *
   * @return Enclosing {@link EnvelopeSyn}
   */
  public static EnvelopeSyn unionAll( final List<EnvelopeSyn> envelopes )
  {
    // Returns null, not an empty envelope.
    if( envelopes == null || envelopes.isEmpty() )
    {
      return null;
    }

    EnvelopeSyn overallEnvelope = null;

    for( final EnvelopeSyn envelope : envelopes )
    {
      // Null entries are skipped, because union(null) returns this and a null start takes the next
      // entry. A single-element list returns that same instance.
      overallEnvelope = overallEnvelope == null ? envelope : overallEnvelope.union( envelope );
    }

    return overallEnvelope;
  }

  /**
   * Check if this {@link EnvelopeSyn} object is empty, which means that it needs further inizialization
   *
   * @return True if the envelope is empty, False if the envelope holds data
   */
  public boolean isEmpty()
  {
    // Check ob beide referieren auf den Ursprung
    return low.isOrigin() && high.isOrigin();
  }

  @Override
  public String toString()
  {
    final LogBuffer logBuffer = new LogBuffer( "" );

    logBuffer.append( "lower", low );
    logBuffer.append( "upper", high );
    logBuffer.append( "sr", spatialReference );

    return logBuffer.toString();
  }
}
