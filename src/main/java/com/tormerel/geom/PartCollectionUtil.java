/*
 * Splits a polyline, polygon or generic part collection into a list of single-part values. It
 * chooses the path by whether the input implements IPartCollSingle or IPartCollMulti. A
 * single-part input comes back alone in a list, and a multi-part input yields its parts in the
 * order getParts iterates them.
 */
package com.tormerel.geom;

import com.tormerel.geom.pointcoll.IPartColl;
import com.tormerel.geom.pointcoll.IPartCollMulti;
import com.tormerel.geom.pointcoll.IPartCollSingle;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.geom.pointcoll.IPointCollPolyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PartCollectionUtil {
    
    private PartCollectionUtil() {
    }
    
    /**
     * Throws a RuntimeException when the polyline implements neither interface; the singleton list
     * returned for single-part input is immutable, while the multi-part result is a new mutable
     * ArrayList.
     */
    public static List<IPointCollPolyline> toSinglepartPolylines(IPointCollPolyline polyline) {
        // Single-part is tested first, so a value implementing both interfaces is treated as
        // single-part here and in the other two methods.
        if (polyline instanceof IPartCollSingle) {
            return Collections.singletonList(polyline);
        } else if (polyline instanceof IPartCollMulti) {
            List<IPointCollPolyline> singlepartPolylines = new ArrayList<>();
            IPartCollMulti<?> partCollMulti = (IPartCollMulti<?>)polyline;
            for (Iterator<?> iterator = partCollMulti.getParts().iterator(); iterator.hasNext();) {
                // Each part is cast to IPartCollSingle and then to IPointCollPolyline, so a part
                // that is not both raises ClassCastException.
                IPartCollSingle<?> part = (IPartCollSingle<?>)iterator.next();
                singlepartPolylines.add((IPointCollPolyline)part);
            }
            return singlepartPolylines;
        } else {
            throw new RuntimeException("polyline must implement either " +
                    IPartCollSingle.class.getSimpleName() + " or " +
                    IPartCollMulti.class.getSimpleName() + "");
        }
    }
    
    /**
     * Works like toSinglepartPolylines but for polygons, with the same immutable singleton for
     * single-part input and the same exception when neither interface is implemented.
     */
    public static List<IPointCollPolygon> toSinglepartPolygons(IPointCollPolygon polygon) {
        if (polygon instanceof IPartCollSingle) {
            return Collections.singletonList(polygon);
        } else if (polygon instanceof IPartCollMulti) {
            List<IPointCollPolygon> singlepartPolygons = new ArrayList<>();
            IPartCollMulti<?> partCollMulti = (IPartCollMulti<?>)polygon;
            for (Iterator<?> iterator = partCollMulti.getParts().iterator(); iterator.hasNext();) {
                IPartCollSingle<?> part = (IPartCollSingle<?>)iterator.next();
                singlepartPolygons.add((IPointCollPolygon)part);
            }
            return singlepartPolygons;
        } else {
            throw new RuntimeException("polygon must implement either " +
                    IPartCollSingle.class.getSimpleName() + " or " +
                    IPartCollMulti.class.getSimpleName() + "");
        }
    }
    
    /**
     * Unlike the two methods above, an input implementing neither interface gives an empty list
     * instead of an exception, and the single-part case adds getPart() rather than the collection
     * itself.
     */
    public static <S extends IPartCollSingle<S>> List<S> toSingleparts(final IPartColl<S> partColl) {
        List<S> singlepartList = new ArrayList<>();
        if (partColl instanceof IPartCollSingle) {
            IPartCollSingle<S> partCollSingle = (IPartCollSingle<S>)partColl;
            singlepartList.add(partCollSingle.getPart());
        } else if (partColl instanceof IPartCollMulti) {
            IPartCollMulti<S> partCollMulti = (IPartCollMulti<S>)partColl;
            for (S part: partCollMulti.getParts()) {
                singlepartList.add(part);
            }
        }
        return singlepartList;
    }
}
