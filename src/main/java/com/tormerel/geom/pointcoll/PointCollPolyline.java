/*
 * Provides static factories for polylines. singlepart wraps one coordinate list. multipart
 * flattens every input into single-part lines, in input order, before building one multipart
 * result.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.PartCollectionUtil;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

public class PointCollPolyline {

  PointCollPolyline() {
  }

  public static IPointCollPolyline singlepart(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    return new PointCollPolyLineSP(pointColl, spatialReference);
  }

  /**
   * The order of the polylines determine the order of the parts of the constructed PointCollPolyLineMP
   */
  public static IPointCollPolyline multipart(List<IPointCollPolyline> polylines, ISpatialReference spatialReference) {
    List<PointCollPolyLineSP> castedParts = new ArrayList<>();
    for (IPointCollPolyline polyline : polylines) {
      // Single-part inputs are reused as they are and multipart inputs give up their parts. Other
      // implementations are split into single parts with copied points. The result takes the given
      // reference.
      if (polyline instanceof PointCollPolyLineSP) {
        castedParts.add((PointCollPolyLineSP) polyline);
      } else if (polyline instanceof PointCollPolyLineMP) {
        castedParts.addAll(((PointCollPolyLineMP) polyline).getParts());
      } else {
        for (IPartCollSingle<?> singlepart : PartCollectionUtil.toSingleparts(polyline.getAsPartColl())) {
          castedParts.add(new PointCollPolyLineSP(Coordinates.copy(singlepart.getPointColl()), singlepart.getSpatialReference()));
        }
      }
    }
    return new PointCollPolyLineMP(castedParts, spatialReference);
  }
}
