/*
 * Provides static factories that build polygons or turn existing ones around. Callers get
 * single-part or multipart polygons, either from coordinate lists or from an envelope. reverse
 * flips the point order of a single ring, or of every part of a multipart polygon. exterior relies
 * on reverse to give a polygon exterior orientation. multipart flattens its inputs so that the
 * result holds only single-part parts.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.PartCollectionUtil;
import com.tormerel.geom.coordinate.Coordinates;
import com.tormerel.geom.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

public class PointCollPolygon {

  PointCollPolygon() {
  }

  public static IPointCollPolygon fromEnvelope(EnvelopeSyn envelope) {
    return new PointCollPolygonSP(Coordinates.toCoordinateList(envelope), envelope.getSpatialReference());
  }

  public static IPointCollPolygon exterior(IPointCollPolygon original) {
    // A polygon that is already exterior is returned as the same instance. Otherwise every part is
    // reversed together by reverse.
    if (original.isExterior()) {
      return original;
    } else {
      return reverse(original);
    }
  }

  public static IPointCollPolygon reverse(IPointCollPolygon original) {
    if (original instanceof IPartCollSingle) {
      return singlepart(Coordinates.reverse(original.getPointColl()), original.getSpatialReference());
    } else if (original instanceof IPartCollMulti) {
      List<PointCollPolygonSP> castedParts = new ArrayList<>();
      // Each part is reversed on its own and keeps its own spatial reference, while the new
      // multipart takes the reference of the original.
      for (IPartCollSingle<?> singlepart : PartCollectionUtil.toSingleparts(original.getAsPartColl())) {
        castedParts.add(new PointCollPolygonSP(Coordinates.reverse(singlepart.getPointColl()), singlepart.getSpatialReference()));
      }
      return new PointCollPolygonMP(castedParts, original.getSpatialReference());
    } else {
      throw new RuntimeException("invalid hierarchy, polygon must implement either IPartCollSingle or IPartCollMulti");
    }
  }

  public static IPointCollPolygon singlepart(List<ICoordinate<Double>> pointColl, ISpatialReference spatialReference) {
    return new PointCollPolygonSP(pointColl, spatialReference);
  }

  /**
   * The order of the polygons determine the order of the parts of the constructed PointCollPolygonMP
   */
  public static IPointCollPolygon multipart(List<IPointCollPolygon> polygons, ISpatialReference spatialReference) {
    List<PointCollPolygonSP> castedParts = new ArrayList<>();
    for (IPointCollPolygon polygon : polygons) {
      // Single-part inputs are reused, not copied. Multipart inputs give up their parts. Any other
      // implementation is split into single parts whose points are copied. The result always takes
      // the given spatialReference, not the references of the inputs.
      if (polygon instanceof PointCollPolygonSP) {
        castedParts.add((PointCollPolygonSP) polygon);
      } else if (polygon instanceof PointCollPolygonMP) {
        castedParts.addAll(((PointCollPolygonMP) polygon).getParts());
      } else {
        for (IPartCollSingle<?> singlepart : PartCollectionUtil.toSingleparts(polygon.getAsPartColl())) {
          castedParts.add(new PointCollPolygonSP(Coordinates.copy(singlepart.getPointColl()), singlepart.getSpatialReference()));
        }
      }
    }
    return new PointCollPolygonMP(castedParts, spatialReference);
  }
}
