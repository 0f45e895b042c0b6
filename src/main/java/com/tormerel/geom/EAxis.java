package com.tormerel.geom;

import com.tormerel.geom.coordinate.Coordinate;

/**
 * Axes a coordinate can carry. Each constant decides which values it accepts: X and Y defer to
 * Coordinate.isValid, while Z, M and P accept any number, including null.
 */
public enum EAxis
{
  /** horizontal east-west axis pointing east. In geographic data: longitude */
  X
        {
          @Override
          public boolean isValid( final Number value )
          {
            return Coordinate.isValid( value );
          }
        },
  /** vertical north-south axis pointing north. In geographic data: latitude */
  Y
        {
          @Override
          public boolean isValid( final Number value )
          {
            return Coordinate.isValid( value );
          }
        },
  /** vertical axis pointing upwards. In geographic data: altitude */
  Z
        {
          @Override
          public boolean isValid( final Number value )
          {
            return true;
          }
        },
  /** Custom measurement axis */
  M
        {
          @Override
          public boolean isValid( final Number value )
          {
            return true;
          }
        },
  /** moving object ID axis */
  P
        {
          @Override
          public boolean isValid( final Number value )
          {
            return true;
          }
        },
  ;

  /**
   * Per-axis range check, implemented by every constant above.
   */
  public abstract boolean isValid( final Number value );
}
