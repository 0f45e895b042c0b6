package com.tormerel.geom;

import com.tormerel.unit.ILengthUnit;

/**
 * Spatial reference of geometries and envelopes. The negative codes are sentinels: EPSG_UNKNOWN
 * marks a reference not yet loaded, and EPSG_ERROR a value that should never appear at runtime.
 * Several constants name the same system under different codes, for example the four web mercator
 * codes and the paired Gauss-Krueger and S-JTSK codes. A check for one system may therefore need
 * to test every alias. GBO_EARTH_RADIUS is the WGS84 semi-major axis in metres. When isMeasurable
 * returns false, no distance should be measured in this reference.
 */
public interface ISpatialReference
{
  /** Code for unknown EPSG codes. Temporary used values before load/parse from database */
  int EPSG_UNKNOWN = -1;

  /**  Code for unknown EPSG codes. Error values which should not occur during runtime. Developing mistakes  */
  int EPSG_ERROR = -2;

  /** Code for WGS'84 Spatial Reference. */
  int EPSG_WGS84_4326 = 4326;
  /** Code for Webmercator Spatial Reference. */
  int EPSG_WEB_MERCATOR_3857 = 3857;
  /** Code for Webmercator Spatial Reference. */
  int EPSG_WEB_MERCATOR_102100 = 102100;
  /** Code for Webmercator Spatial Reference. */
  int EPSG_WEB_MERCATOR_102113 = 102113;
  /** Code for Webmercator Spatial Reference. */
  int EPSG_WEB_MERCATOR_900913 = 900913;

  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_1_31492 = 31492;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_2_31493 = 31493;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_3_31494 = 31494;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_4_31495 = 31495;

  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_1_31462 = 31462;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_2_31463 = 31463;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_3_31464 = 31464;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_4_31465 = 31465;

  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_1_31466 = 31466;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_2_31467 = 31467;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_3_31468 = 31468;
  /** Code for Gauss-Krueger Spatial Reference. */
  int EPSG_GAUSS_ZONE_4_31469 = 31469;

  /** Semi-major axis of the WGS'84 spheroid */
  int GBO_EARTH_RADIUS = 6378137;

  /** EPSG code for UTM zone 32N. */
  int EPSG_UTM_ZONE_32N_4647 = 4647;

  /** EPSG code for UTM zone 32N. */
  int EPSG_UTM_ZONE_32N_102362 = 102362;

  /** EPSG code for S-JTSK / Krovak East North. */
  int EPSG_S_JTSK_KROVAK_EAST_NORTH_102067 = 102067;

  /** EPSG code for S-JTSK / Krovak East North. */
  int EPSG_S_JTSK_KROVAK_EAST_NORTH_5514 = 5514;

  /**
   * Get the geographic coordinate system that is holding the longitude and latitude
   *
   * @return {@link IGeographicCoordinateSystem} or <code>null</code> if the geographic coordinate system could not determined
   */
  IGeographicCoordinateSystem getGeographicCoordinateSystem();


  /**
   * Get the name of the spatial reference system as string
   *
   * @return The name of the spatial reference system
   */
  String getName();

  /**
   * Get the EPSG number of the {@link ISpatialReference}
   *
   * @return The EPSG number. See also {@link ISpatialReference#EPSG_UNKNOWN}
   */
  int getEPSGCode();

  /**
   * Get the Well-Known-Text representation of the {@link ISpatialReference}
   *
   * @return The WKT representation
   */
  String getWKT();

  /**
   * Determine if the {@link ISpatialReference} is a geographic system
   *
   * @return True if it is geographic
   */
  boolean isGeographicSystem();

  /**
   * Get the unit of the coordinates
   *
   * @return Unit of the coordinates
   */
  ILengthUnit getLengthUnit();

  /**
   * This method tells if the spatial reference described by the object is unknown
   *
   * @return True if the spatial reference is unknown; false otherwise
   */
  boolean isUnknown();

  /**
   * Returns if distances with this spatial reference can be measured in a cartesian way or can't be measured at all. If this method returns
   * <code>false</code> a proper measurement should not be done with this spatial reference.
   */
  boolean isMeasurable();
}
