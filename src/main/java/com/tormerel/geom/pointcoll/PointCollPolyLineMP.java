/*
 * A multipart polyline that keeps its single-part polylines and, through the superclass, the
 * concatenation of all their coordinates. Transform, duplicate removal and densifying work part by
 * part and build a new multipart. Adding or dropping Z and M values is applied both to the merged
 * coordinates and to every part, so the two views stay in step. Sub-curves between M values come
 * from SubcurveBuilder.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.geom.matrix.IMatrixTransform;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.List;

class PointCollPolyLineMP extends APointCollPolyLine<PointCollPolyLineSP> implements IPartCollMulti<PointCollPolyLineSP> {

	/**
	 * The constructor takes its own copy of the caller's list, though getParts hands out this list
	 * itself.
	 */
	private final List<PointCollPolyLineSP> singlePartPolylines;

	PointCollPolyLineMP(List<PointCollPolyLineSP> singlePartPolylines,
			ISpatialReference spatialReference) {
		// The superclass receives only the merged coordinates, so part boundaries survive only in
		// singlePartPolylines.
		super(PointColl.getMergedPoints(singlePartPolylines), spatialReference);
		this.singlePartPolylines = new ArrayList<PointCollPolyLineSP>(singlePartPolylines);
	}
	
	@Override
	public EDimension getDimension() {
		return EDimension.ONE_DIMENSION;
	}

	@Override
	public PointCollPolyLineMP transform(IMatrixTransform transform) {
		List<PointCollPolyLineSP> polylines = new ArrayList<PointCollPolyLineSP>(getParts().size());
		for (PointCollPolyLineSP singlePartPolyline : getParts()) {
			// Each part is transformed on its own, and the rebuilt multipart keeps this
			// collection's spatial reference.
			polylines.add(singlePartPolyline.transform(transform));
		}
		return new PointCollPolyLineMP(polylines, getSpatialReference());
	}

	@Override
	public IPointCollPolyline withoutDuplicateCoordinates() {
		// Parts whose cleaned version is null are left out; if every part is left out the method
		// returns null, so callers must check. With three parts of which one cleans to null, the
		// result has two parts.
		List<PointCollPolyLineSP> withoutDuplicateParts = new ArrayList<PointCollPolyLineSP>();
		for (PointCollPolyLineSP part : getParts()) {
			PointCollPolyLineSP withoutDuplicatePart = part.withoutDuplicateCoordinates();
			if (withoutDuplicatePart != null) {
				withoutDuplicateParts.add(part.withoutDuplicateCoordinates());
			}
		}
		if (!withoutDuplicateParts.isEmpty()) {
			return new PointCollPolyLineMP(withoutDuplicateParts, getSpatialReference());
		}
		return null;
	}

	@Override
	public IPointCollPolyline densifiedCopyWithoutZeroLengthSegments(double maximumSegmentLength, int maximumSegmentCount) {
		// A null from duplicate removal passes straight through, and densifying is skipped.
		IPointCollPolyline withoutDuplicates = withoutDuplicateCoordinates();
		if (withoutDuplicates != null) {
			return withoutDuplicates.getDensifiedCopy(maximumSegmentLength, maximumSegmentCount);
		}
		return null;
	}

	@Override
	public IPointCollPolyline getDensifiedCopy(double maximumSegmentLength, int maximumSegmentCount) {
		// Each part is densified independently with the same limits. The result comes from the
		// PointCollPolyline.multipart factory rather than this constructor.
		List<IPointCollPolyline> polylines = new ArrayList<IPointCollPolyline>();
		for (PointCollPolyLineSP polyline : getParts()) {
			polylines.add(polyline.getDensifiedCopy(maximumSegmentLength, maximumSegmentCount));
		}
		return PointCollPolyline.multipart(polylines, getSpatialReference());
	}

	@Override
	public List<List<ICoordinate<Double>>> getPaths() {
		// One path per part, in part order; each is that part's own coordinate list.
		List<List<ICoordinate<Double>>> paths = new ArrayList<List<ICoordinate<Double>>>(singlePartPolylines.size());
		for (PointCollPolyLineSP singlePartPolyline : singlePartPolylines) {
			paths.add(singlePartPolyline.getPointColl());
		}
		return paths;
	}

	@Override
	public List<PointCollPolyLineSP> getParts() {
		return singlePartPolylines;
	}

	@Override
	public ICoordinate<Double> getLabelpoint() {
		return getEnvelope().getCenter();
	}

	@Override
	public void addZValues() {
		// Applied through the superclass first and then to every part. The same order is used in
		// the three methods below.
		super.addZValues();
		for (PointCollPolyLineSP singlePartPolyline : singlePartPolylines) {
			singlePartPolyline.addZValues();
		}
	}

	@Override
	public void addMValues() {
		super.addMValues();
		for (PointCollPolyLineSP singlePartPolyline : singlePartPolylines) {
			singlePartPolyline.addMValues();
		}
	}

	@Override
	public void dropZValues() {
		super.dropZValues();
		for (PointCollPolyLineSP singlePartPolyline : singlePartPolylines) {
			singlePartPolyline.dropZValues();
		}
	}

	@Override
	public void dropMValues() {
		super.dropMValues();
		for (PointCollPolyLineSP singlePartPolyline : singlePartPolylines) {
			singlePartPolyline.dropMValues();
		}
	}

	@Override
	public IPointColl getSubcurveBetweenMs(double toBeginM, double toEndM, IContext context) {
		// Passes this curve, the context and the M range from toBeginM to toEndM to the builder,
		// which produces the result.
		return		(new SubcurveBuilder())
						.context(context)
						.curve(this)
						.from(toBeginM)
						.to(toEndM)
						.build();
	}

}
