/*
 * Maps each point-collection type to its counterpart in two external type enums, in both
 * directions. A null counterpart means that side has no mapping, so that side's lookup never
 * returns such a constant.
 */
package com.tormerel.geom;

import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Shape_Type;

public enum EPointCollType
{
  POLYGON( Geometry_Type_List.POLYGON, Enum_Gui5_Shape_Type.POLYGON ),
  POLYLINE( Geometry_Type_List.LINE, Enum_Gui5_Shape_Type.POLYLINE ),
  POINT( Geometry_Type_List.POINT, Enum_Gui5_Shape_Type.POINT ),
  MULTIPOINT( Geometry_Type_List.MULTIPOINT, null ),
  RECTANGLE( Geometry_Type_List.RECTANGLE, null ),
  CIRCLE( null, Enum_Gui5_Shape_Type.CIRCLE ),
  MULTIPATCH( Geometry_Type_List.MULTIPATCH, null ),

  UNKNOWN( null, null ), ;


  private final Geometry_Type_List commType;
  private final Enum_Gui5_Shape_Type coreType;


  EPointCollType( final Geometry_Type_List tibcoType, final Enum_Gui5_Shape_Type coreType )
  {
    this.commType = tibcoType;
    this.coreType = coreType;
  }

  public Geometry_Type_List getCommType() {
    return commType;
  }

  public Enum_Gui5_Shape_Type getCoreType() {
    return coreType;
  }

  /**
   * Scans the constants in declaration order and returns the first whose comm type is identical to
   * the argument. A null argument, or a value no constant maps to, yields UNKNOWN, never null.
   */
  public static EPointCollType fromCommType( final Geometry_Type_List tibcoType )
  {
    for( final EPointCollType pointCollType : EPointCollType.values() )
    {
      if( pointCollType.getCommType() != null && pointCollType.getCommType() == tibcoType )
      {
        return pointCollType;
      }
    }
    return UNKNOWN;
  }


  /**
   * Does the same scan over core types, so CIRCLE is found here but not by the comm lookup, while
   * MULTIPOINT, RECTANGLE and MULTIPATCH always yield UNKNOWN here.
   */
  public static EPointCollType fromCoreType( final Enum_Gui5_Shape_Type coreType )
  {
    for( final EPointCollType pointCollType : EPointCollType.values() )
    {
      if( pointCollType.getCoreType() != null && pointCollType.getCoreType() == coreType )
      {
        return pointCollType;
      }
    }
    return UNKNOWN;
  }
}
