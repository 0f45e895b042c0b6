/*
 * Holds a polygon made of several single-part rings, together with one merged point collection
 * built from all of them for the superclass. Methods that add or drop Z or M values update both
 * the merged points and every part, so the two views stay in step. Transforming and closing are
 * done part by part and produce a new multipart. Rings whose orientation is not exterior are
 * treated as holes. A point is inside only if some exterior part contains it and no hole does.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.algorithm.ArithmeticMean;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;

import java.util.ArrayList;
import java.util.List;

class PointCollPolygonMP extends APointCollPolygon<PointCollPolygonSP> implements IPartCollMulti<PointCollPolygonSP> {

  PointCollPolygonMP(List<PointCollPolygonSP> singlePartPolygons, ISpatialReference spatialReference) {
    // The superclass sees the points of all parts merged. The parts list is copied so that later
    // changes to the caller's list have no effect here.
    super(PointColl.getMergedPoints(singlePartPolygons), spatialReference);
    this.singlePartPolygons = new ArrayList<>(singlePartPolygons);
  }

  @Override
  public EDimension getDimension() {
    return EDimension.TWO_DIMENSION;
  }

  private final List<PointCollPolygonSP> singlePartPolygons;

  @Override
  public void addZValues() {
    // Each part gets the change too, so getParts and getPaths show the same dimensions as the
    // merged points.
    super.addZValues();
    for (PointCollPolygonSP singlePartPolygon : singlePartPolygons) {
      singlePartPolygon.addZValues();
    }
  }

  @Override
  public void addMValues() {
    super.addMValues();
    for (PointCollPolygonSP singlePartPolygon : singlePartPolygons) {
      singlePartPolygon.addMValues();
    }
  }

  @Override
  public void dropZValues() {
    super.dropZValues();
    for (PointCollPolygonSP singlePartPolygon : singlePartPolygons) {
      singlePartPolygon.dropZValues();
    }
  }

  @Override
  public void dropMValues() {
    super.dropMValues();
    for (PointCollPolygonSP singlePartPolygon : singlePartPolygons) {
      singlePartPolygon.dropMValues();
    }
  }

  @Override
  public boolean isSelfIntersecting() {
    // Each ring is tested only against itself. Crossings between different parts are not looked
    // for.
    for (PointCollPolygonSP polygonSP : getParts()) {
      if (polygonSP.isSelfIntersecting()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public PointCollPolygonMP transform(IMatrixTransform transform) {
    List<PointCollPolygonSP> polygons = new ArrayList<>(getParts().size());
    for (PointCollPolygonSP singlePartPolygon : getParts()) {
      // Each part is transformed on its own, while the new multipart is given this polygon's
      // spatial reference.
      polygons.add(singlePartPolygon.transform(transform));
    }
    return new PointCollPolygonMP(polygons, getSpatialReference());
  }

  @Override
  public IPointCollPolygon createClosedPolygon() {
    List<PointCollPolygonSP> polygons = new ArrayList<>();
    for (PointCollPolygonSP polygonSP : getParts()) {
      polygons.add(polygonSP.createClosedPolygon());
    }
    return new PointCollPolygonMP(polygons, getSpatialReference());
  }

  @Override
  public List<PointCollPolygonSP> getParts() {
    return singlePartPolygons;
  }

  @Override
  public List<List<ICoordinate<Double>>> getPaths() {
    List<List<ICoordinate<Double>>> result = new ArrayList<>(getParts().size());
    for (PointCollPolygonSP singlePartPolygon : getParts()) {
      // getSinglePath returns each ring closed, even if it is stored open.
      result.add(singlePartPolygon.getSinglePath());
    }
    return result;
  }

  @Override
  public ICoordinate<Double> getCentroid() {
    List<ICoordinate<Double>> centroids = new ArrayList<>();
    for (PointCollPolygonSP part : getParts()) {
      centroids.add(part.getCentroid());
    }
    // This is an unweighted mean of the part centroids, so part size does not matter. Centroids at
    // (0,0) and (10,0) give (5,0) even if one part is far larger, and holes count as well.
    return ArithmeticMean.compute(centroids);
  }

  @Override
  public boolean contains(ICoordinate<Double> coord) {
    if (getParts().size() == 1) {
      // shortcut
      return getParts().get(0).contains(coord);
    } else {
      return containsButNotInAHole(coord);
    }
  }

  private boolean containsButNotInAHole(ICoordinate<Double> coord) {
    boolean result = false;
    for (PointCollPolygonSP part : getParts()) {
      if (part.contains(coord)) {
        // A containing hole returns false at once, whatever the order of the parts. For an outer
        // ring and a hole with the point inside the hole, the outer ring sets result, then the
        // hole returns false.
        if (isHole(part)) {
          return false;
        } else {
          result = true;
        }
      }
    }
    return result;
  }

  private static boolean isHole(PointCollPolygonSP part) {
    return !part.isExterior();
  }
}
