/*
 * Cuts the stretch of a measured polyline that lies between two M values and returns it as a
 * geometry. The package-private setters store the log context, the source curve and the from/to
 * bounds, and build then runs the whole pipeline: it checks that M values are complete, clamps the
 * bounds to the curve's overall M extent and returns the curve itself when the bounds span that
 * extent. Otherwise each single part is scanned on its own for the coordinates inside the range,
 * and each non-empty result becomes a single-part polyline. Depending on how many parts survive,
 * the result is an invalid point, one polyline or a multipart polyline.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.EAxis;
import com.tormerel.geom.IAxisAware;
import com.tormerel.geom.PartCollectionUtil;
import com.tormerel.geom.algorithm.CoordinateOnSegment;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.handler.IContext;
import com.tormerel.log.ELogCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class SubcurveBuilder {

    /**
     * Optional; while null, every log message is silently dropped.
     */
    private IContext context;
    private IPointCollPolyline curve;
    /**
     * Requested M bounds; build may overwrite them when clamping, so the builder's state changes
     * after a call to build.
     */
    private double from;
    private double to;

    SubcurveBuilder context(final IContext value) {
        this.context = value;
        return this;
    }

    SubcurveBuilder curve(final IPointCollPolyline value) {
        this.curve = value;
        return this;
    }

    SubcurveBuilder from(final double value) {
        this.from = value;
        return this;
    }

    SubcurveBuilder to(final double value) {
        this.to = value;
        return this;
    }

    public IPointColl build() {
        // Without complete M values no position along the curve can be located, so the input curve
        // is handed back unchanged.
        if (hasNotCompleteMValues()) {
            log("no appropriate mValue available, subcurve cannot be calculated");
            return curve;
        }

        // The extent is read only from the first and last node of each single part, not from
        // interior vertices.
        final double min = getMinValue();
        final double max = getMaxValue();
        // Example: for a curve whose M runs 0..100, from -5 and to 120 become 0 and 100, and the
        // next check then returns the whole curve.
        adjustFromToValues(min, max);

        if (shouldWholeCurveBeReturned(min, max)) {
            return curve;
        }

        final List<IPointCollPolyline> parts = buildSubcurve();

        // Reached when no part overlaps the range.
        if (parts.isEmpty()) {
            return new PointCollInvalidPoint(curve.getSpatialReference());
        }
        if (parts.size() == 1) {
            return parts.get(0);
        }
        return PointCollPolyline.multipart(parts, curve.getSpatialReference());
    }

    private List<IPointCollPolyline> buildSubcurve() {
        final List<IPointCollPolyline> result = new ArrayList<IPointCollPolyline>();
        // Parts outside the range yield empty sets, and the polyline step below skips them.
        for (final IPartCollSingle<?> part : PartCollectionUtil.toSingleparts(curve.getAsPartColl())) {
            final Set<ICoordinate<Double>> coordinates = getCoordinatesWithinFromToRange(part);
            createSinglepartPolylineAndAddItToResult(new ArrayList<ICoordinate<Double>>(coordinates), result);
        }
        return result;
    }

    private Set<ICoordinate<Double>> getCoordinatesWithinFromToRange(final IPartColl<?> part) {
        if (isNotWithinFromToRange(part)) {
            return new LinkedHashSet<ICoordinate<Double>>();
        }

        final List<ICoordinate<Double>> coordinates = toCoordinates(part);
        return getCoordinatesWithinRange(coordinates, from, to);
    }

    private boolean isNotWithinFromToRange(final IPartColl<?> part) {
        final double min = getPartMinValue(part);
        final double max = getPartMaxValue(part);
        return !isFromToWithinRange(min, max);
    }

    private static Double getPartMinValue(final IPartColl<?> part) {
        return Math.min(getM(part.getFirstNode()), getM(part.getLastNode()));
    }

    private static Double getPartMaxValue(final IPartColl<?> part) {
        return Math.max(getM(part.getFirstNode()), getM(part.getLastNode()));
    }

    private boolean isFromToWithinRange(final double min, final double max) {
        // Closed-interval overlap: a part spanning 10..20 overlaps from 15 to 30, because 15 <= 20
        // and 30 >= 10.
        return from <= max && to >= min;
    }

    private static List<ICoordinate<Double>> toCoordinates(final IPartColl<?> part) {
        final List<ICoordinate<Double>> coordinates = new ArrayList<ICoordinate<Double>>();
        for (final Iterator<ICoordinate<Double>> iterator = part.getPointCollIterator(); iterator.hasNext();) {
            coordinates.add(iterator.next());
        }
        // Only the end nodes are compared; reversing puts the larger-M end last so the forward
        // scan below meets rising M values.
        if (hasReversedMValues(part)) {
            Collections.reverse(coordinates);
        }
        return coordinates;
    }

    private static boolean hasReversedMValues(final IPartColl<?> part) {
        return getM(part.getFirstNode()) > getM(part.getLastNode());
    }

    private static Set<ICoordinate<Double>> getCoordinatesWithinRange(
        final List<ICoordinate<Double>> coordinateList,
        final double from,
        final double to) {

        // Insertion order keeps vertex order, and the set drops a coordinate that is already
        // present.
        final Set<ICoordinate<Double>> result = new LinkedHashSet<ICoordinate<Double>>();
        boolean subcurveHasStarted = false;

        Iterator<ICoordinate<Double>> coordinates = coordinateList.iterator();

        // An empty list would throw NoSuchElementException here, per the Iterator contract.
        ICoordinate<Double> segEnd = coordinates.next();
        while (coordinates.hasNext()) {
            final ICoordinate<Double> segStart = segEnd;
            segEnd = coordinates.next();

            final double segStartM = getM(segStart);
            final double segEndM = getM(segEnd);

            // Trace with vertex Ms 0, 10, 20 and range 5..15: segment 0-10 starts with an
            // interpolated point at M 5 and, ending past it, adds vertex M 10; segment 10-20 adds
            // an interpolated point at M 15 and returns [5, 10, 15].
            if (!subcurveHasStarted && isEqual(from, segStartM)) { // subcurve starts at begin of segment
                subcurveHasStarted = true;
                result.add(segStart);
            } else if (!subcurveHasStarted && from < segEndM) { // subcurve starts in the middle of segment
                subcurveHasStarted = true;
                final ICoordinate<Double> startPoint = new CoordinateOnSegment(segStart, segEnd).atM(from);
                result.add(startPoint);
            }

            // This end check runs after the start check of the same segment, so a range that falls
            // inside a single segment yields both of its points in one pass.
            if (isEqual(to, segEndM)) { // subcurve ends at end of segment
                // When from equals to, the end point equals the start point and only one
                // coordinate remains.
                if (!result.contains(segEnd)) {
                    result.add(segEnd);
                }
                return result;
            } else if (to < segEndM) { // subcurve ends in the middle of segment
                final ICoordinate<Double> endPoint = new CoordinateOnSegment(segStart, segEnd).atM(to);
                if (!result.contains(endPoint)) {
                    result.add(endPoint);
                }
                return result;
            }

            // The segment's start was added earlier, so only its end vertex is needed.
            if (subcurveHasStarted) { // subcurve covers complete segment
                result.add(segEnd);
            }
        }
        // Reached when to lies beyond this part's last M, which can happen in a multipart curve;
        // the part is then kept from the start point to its end.
        return result;
    }

    private void createSinglepartPolylineAndAddItToResult(
        final List<ICoordinate<Double>> coordinates,
        final List<IPointCollPolyline> result) {
        if (!coordinates.isEmpty()) {
            // The point is doubled so the polyline still has two vertices, as happens with from
            // equal to to.
            if (coordinates.size() == 1) {
                coordinates.add(coordinates.get(0));
            }
            result.add(new PointCollPolyLineSP(coordinates, curve.getSpatialReference()));
        }
    }

    private boolean hasNotCompleteMValues() {
        return curve.getMStatus() != IAxisAware.EGeometryStatus.HAS_COMPLETE_VALUES;
    }

    private boolean shouldWholeCurveBeReturned(final double min, final double max) {
        // Exact comparison through Double.compare; the values can match exactly because they come
        // from the clamping step.
        return isEqual(from, min) && isEqual(to, max);
    }

    private static boolean isEqual(final double a, final double b) {
        return Double.compare(a, b) == 0;
    }

    private double getMinValue() {
        // With no parts the result stays Double.MAX_VALUE.
        double result = Double.MAX_VALUE;
        for (final IPartCollSingle<?> part : PartCollectionUtil.toSingleparts(curve.getAsPartColl())) {
            final double partMin = getPartMinValue(part);
            if (partMin < result) {
                result = partMin;
            }
        }
        return result;
    }

    private double getMaxValue() {
        // -Double.MAX_VALUE is the lowest finite double; Double.MIN_VALUE would be the smallest
        // positive value.
        double result = -Double.MAX_VALUE;
        for (final IPartCollSingle<?> part : PartCollectionUtil.toSingleparts(curve.getAsPartColl())) {
            final double partMax = getPartMaxValue(part);
            if (partMax > result) {
                result = partMax;
            }
        }
        return result;
    }

    /**
     * The lower checks run before the upper ones, and each bound is clamped on its own.
     */
    private void adjustFromToValues(final double min, final double max) {
        if (from < min) {
            this.from = min;
            log("value mFrom ('" + from + "') is too low. must be at least '"
                + min + "'. value mFrom has been changed to '" + min + "'");
        }
        if (to < min) {
            this.to = min;
            log("value mTo ('" + to + "') is too low. must be at least '"
                + min + "'. value mFrom has been changed to '" + min + "'");
        }
        if (from > max) {
            this.from = max;
            log("value mFrom ('" + from + "') is too high. must not be more than '"
                + max + "'. value mTo has been changed to '" + to + "'");
        }
        if (to > max) {
            this.to = max;
            log("value mTo ('" + to + "') is too high. must not be more than '"
                + max + "'. value mTo has been changed to '" + to + "'");
        }
    }

    private static Double getM(final ICoordinate<Double> value) {
        return value.getValue(EAxis.M);
    }

    private void log(final String message) {
        if (context != null) {
            context.getLog().info(ELogCategory.UTIL, message);
        }
    }
}
