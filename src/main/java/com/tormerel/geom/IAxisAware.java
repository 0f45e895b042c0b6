/*
 * Lets a geometry report, separately for the Z, M and ID axes, whether it has no, some or complete
 * values, or an unknown status.
 */
package com.tormerel.geom;

public interface IAxisAware
{

  enum EGeometryStatus
  {
    UNKNOWN,
    HAS_NO_VALUES,
    HAS_PARTIAL_VALUES,
    HAS_COMPLETE_VALUES;

    public static boolean hasSomeValues( final EGeometryStatus status )
    {
      return status == EGeometryStatus.HAS_COMPLETE_VALUES || status == EGeometryStatus.HAS_PARTIAL_VALUES;
    }
  }


  EGeometryStatus getZStatus();

  EGeometryStatus getMStatus();

  EGeometryStatus getIDStatus();

}
