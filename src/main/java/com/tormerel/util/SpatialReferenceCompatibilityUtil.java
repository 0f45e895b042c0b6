package com.tormerel.util;

import com.tormerel.comm.beans.comm.Type_Spatial_Reference;
import com.tormerel.comm.util.Objects;
import com.tormerel.geom.IGeographicCoordinateSystem;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.ReadLock;
import java.util.concurrent.locks.ReentrantReadWriteLock.WriteLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Legacy mappings are stored one way, key to list, and are not transitive: 102113 and 900913 are
 * never compatible with each other, as neither is a key listing the other.
 */
public class SpatialReferenceCompatibilityUtil {

	/**
	 * new EPSG dynamic mappings
	 * <p>
	 * Map of EPSG keys to EPSG_LEGACY values (each key must be mapped onto a list
	 * of integer
	 * <p>
	 *
	 * In <em>some</em> cases EPSG_LEGACY declares multiple EPSG values legacy (e.g.
	 * 102100 would reference 3857 and 900913) IF a certain SR can have multiple
	 * legacy values each must be mapped indivdually!
	 *
	 */
	private static final Map<Integer, List<Integer>> EPSG_LEGACY_MAPPINGS = new LinkedHashMap<>();

	/**
	 * Fair lock: waiting threads get it in roughly arrival order, so a runtime
	 * addEpsgLegacyMapping is not starved by readers.
	 */
	private static final ReentrantReadWriteLock READ_WRITE_LOCK = new ReentrantReadWriteLock(true);
	private static ReadLock readLock = READ_WRITE_LOCK.readLock();
	private static WriteLock writeLock = READ_WRITE_LOCK.writeLock();

	/**
	 * Matches the whole WKT: text up to the first '[', a quoted name right after it, and a final
	 * ']'; PROJCS["Foo",...] yields Foo.
	 */
	private static final Pattern WKT_NAME_EXTRACT_PATTERN = Pattern.compile("^[^\\[]+\\[\"(?<name>[^\"]+)\".*\\]$");

	static {

		// This block must follow the map and lock declarations, since static initialisers run in
		// textual order and the calls below use both.
		addEpsgLegacyMapping(ISpatialReference.EPSG_WEB_MERCATOR_3857, ISpatialReference.EPSG_WEB_MERCATOR_102100);
		addEpsgLegacyMapping(ISpatialReference.EPSG_WEB_MERCATOR_3857, ISpatialReference.EPSG_WEB_MERCATOR_102113);
		addEpsgLegacyMapping(ISpatialReference.EPSG_WEB_MERCATOR_3857, ISpatialReference.EPSG_WEB_MERCATOR_900913);
		addEpsgLegacyMapping(ISpatialReference.EPSG_WEB_MERCATOR_102100, ISpatialReference.EPSG_WEB_MERCATOR_102113);
		addEpsgLegacyMapping(ISpatialReference.EPSG_WEB_MERCATOR_102100, ISpatialReference.EPSG_WEB_MERCATOR_900913);
		// DHDN zone mappings
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_1_31466, ISpatialReference.EPSG_GAUSS_ZONE_1_31492);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_2_31467, ISpatialReference.EPSG_GAUSS_ZONE_2_31493);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_3_31468, ISpatialReference.EPSG_GAUSS_ZONE_3_31494);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_4_31469, ISpatialReference.EPSG_GAUSS_ZONE_4_31495);
		// DHDN to GFS Germany mappings
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_1_31466, ISpatialReference.EPSG_GAUSS_ZONE_1_31462);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_2_31467, ISpatialReference.EPSG_GAUSS_ZONE_2_31463);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_3_31468, ISpatialReference.EPSG_GAUSS_ZONE_3_31464);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_4_31469, ISpatialReference.EPSG_GAUSS_ZONE_4_31465);

		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_1_31492, ISpatialReference.EPSG_GAUSS_ZONE_1_31462);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_2_31493, ISpatialReference.EPSG_GAUSS_ZONE_2_31463);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_3_31494, ISpatialReference.EPSG_GAUSS_ZONE_3_31464);
		addEpsgLegacyMapping(ISpatialReference.EPSG_GAUSS_ZONE_4_31495, ISpatialReference.EPSG_GAUSS_ZONE_4_31465);

		// ETRS 89
		addEpsgLegacyMapping(ISpatialReference.EPSG_UTM_ZONE_32N_4647, ISpatialReference.EPSG_UTM_ZONE_32N_102362);

		addEpsgLegacyMapping(ISpatialReference.EPSG_S_JTSK_KROVAK_EAST_NORTH_102067, ISpatialReference.EPSG_S_JTSK_KROVAK_EAST_NORTH_5514);
	}

	private SpatialReferenceCompatibilityUtil() {
	} /* private */

	/**
	 * Takes part in comparisons only through EPSG code and WKT; it reports no name, unit or
	 * geographic system.
	 */
	private static final class ThinSrWrapper implements ISpatialReference {

		private final Type_Spatial_Reference spatialReference;

		private ThinSrWrapper(Type_Spatial_Reference spatialReference) {
			super();
			// A null input is replaced by an empty instance so the getters have an object to read.
			this.spatialReference = spatialReference == null ? new Type_Spatial_Reference() : spatialReference;
		}

		@Override
		public boolean isUnknown() {
			return true;
		}

		@Override
		public boolean isMeasurable() {
			return false;
		}

		@Override
		public boolean isGeographicSystem() {
			return false;
		}

		@Override
		public String getWKT() {
			return this.spatialReference.getWkt();
		}

		@Override
		public String getName() {
			return null;
		}

		@Override
		public ILengthUnit getLengthUnit() {
			return null;
		}

		@Override
		public IGeographicCoordinateSystem getGeographicCoordinateSystem() {
			return null;
		}

		@Override
		public int getEPSGCode() {

			// A positive wkid wins; latestWkid is consulted only for the esri subtype, and
			// non-positive values fall through to EPSG_UNKNOWN.
			if (this.spatialReference.getWkid() != null && this.spatialReference.getWkid() > 0) {

				return this.spatialReference.getWkid();
			} else if ((Object) this.spatialReference instanceof com.tormerel.comm.beans.esri.Type_Spatial_Reference) {
				final com.tormerel.comm.beans.esri.Type_Spatial_Reference spatialReferenceEsri = ((com.tormerel.comm.beans.esri.Type_Spatial_Reference) (Object) this.spatialReference);

				if (spatialReferenceEsri.getLatestWkid() != null && spatialReferenceEsri.getLatestWkid() > 0) {
					return spatialReferenceEsri.getLatestWkid();
				}
			}

			return EPSG_UNKNOWN;

		};

	}

	public static boolean isCompatibleByEpsgOrWkt(Type_Spatial_Reference candidateSpatialReferenceA,
			Type_Spatial_Reference candidateSpatialReferenceB) {

		return isCompatibleByEpsgOrWkt(new ThinSrWrapper(candidateSpatialReferenceA),
				new ThinSrWrapper(candidateSpatialReferenceB));

	}

	public static boolean isCompatibleByEpsgOrWkt(ISpatialReference candidateSpatialReferenceA,
			ISpatialReference candidateSpatialReferenceB) {

		// Two nulls are not compatible either, since this check runs before the identity check.
		if (candidateSpatialReferenceA == null || candidateSpatialReferenceB == null) {
			return false;
		}

		// identical instance...
		if (candidateSpatialReferenceA == candidateSpatialReferenceB) {
			return true;
		}

		// check EPSG
		if (candidateSpatialReferenceA.getEPSGCode() > 0 && candidateSpatialReferenceB.getEPSGCode() > 0) {
			// Codes are compared only when both are positive; otherwise the WKT decides.
			if (isCompatibleByEpsg(candidateSpatialReferenceA.getEPSGCode(),
					candidateSpatialReferenceB.getEPSGCode())) {
				return true;
			}
		}

		if (!Objects.isVoid(candidateSpatialReferenceA.getWKT())
				&& !Objects.isVoid(candidateSpatialReferenceB.getWKT())) {
			// The WKT must match as a whole string, ignoring case only.
			if (candidateSpatialReferenceA.getWKT().equalsIgnoreCase(candidateSpatialReferenceB.getWKT())) {
				return true;
			}
		}

		// fail
		return false;

	}

	public static boolean isCompatibleByEpsg(int epsgA, int epsgB) {

		// Equal codes match without taking the lock, whatever their value.
		if (epsgA == epsgB) {
			return true;
		}

		readLock.lock();

		try {
			// Both directions are checked because each pair is stored under one key only.
			if (EPSG_LEGACY_MAPPINGS.containsKey(epsgA) && EPSG_LEGACY_MAPPINGS.get(epsgA).contains(epsgB)) {
				return true;
			}

			if (EPSG_LEGACY_MAPPINGS.containsKey(epsgB) && EPSG_LEGACY_MAPPINGS.get(epsgB).contains(epsgA)) {
				return true;
			}

			return false;

		} finally {
			readLock.unlock();
		}

	}

	
	
	public static boolean isCompatibleByEpsgOrWktOrName(ISpatialReference candidateSpatialReferenceA,
			ISpatialReference candidateSpatialReferenceB) {

		if (isCompatibleByEpsgOrWkt(candidateSpatialReferenceA, candidateSpatialReferenceB)) {
			return true;
		}

		// Reached only when EPSG and WKT gave no match; both names must be non-blank.
		final String nameA = extractSpatialReferenceName(candidateSpatialReferenceA);
		final String nameB = extractSpatialReferenceName(candidateSpatialReferenceB);

		if (!StringUtil.isBlank(nameA) && !StringUtil.isBlank(nameB)) {
			return nameA.equalsIgnoreCase(nameB);
		}

		return false;

	}

	
	private static String extractSpatialReferenceName(ISpatialReference spatialReference) {

		if (spatialReference == null) {
			return null;
		}

		// A name from the object wins over one parsed from the WKT.
		if (!StringUtil.isBlank(spatialReference.getName())) {
			return spatialReference.getName();
		}

		if (!StringUtil.isBlank(spatialReference.getWKT())) {

			final Matcher nameMatcher = WKT_NAME_EXTRACT_PATTERN.matcher(spatialReference.getWKT());

			if (nameMatcher.matches()) {
				return nameMatcher.group("name");
			}

		}

		// unable to extract a name...
		return null;

	}
	
	
	/**
	 * get a list of compatible spatial reference identifiers
	 *
	 * @param epsg
	 * @return
	 *
	 */
	public static List<Integer> getCompatible(int epsg) {

		readLock.lock();
		// The set drops duplicates; result order is unspecified, and the input code is included
		// only if mapped to itself. Only one level is followed: 102113 yields 3857 and 102100 but
		// not 900913.
		final Set<Integer> result = new HashSet<>();
		try {
			for (final Entry<Integer, List<Integer>> entry : EPSG_LEGACY_MAPPINGS.entrySet()) {
				if (entry.getValue().contains(epsg)) {
					result.add(entry.getKey());
					continue;
				}

				if (entry.getKey().equals(epsg)) {
					result.addAll(entry.getValue());
				}
			}
		} finally {
			readLock.unlock();
		}

		return new ArrayList<>(result);
	}

	/**
	 * add a EPSG <-> EPSG_LEGACY mapping the order of the parameters is not
	 * important
	 *
	 * @param epsg
	 * @param epsgLegacy
	 *
	 */
	public static void addEpsgLegacyMapping(int epsg, int epsgLegacy) {

		// Stored only under epsg, and a repeated pair is appended again. Compatibility checks are
		// symmetric, but getStandardFromLegacyCode returns only keys, so the argument order
		// decides which code counts as standard.
		writeLock.lock();

		try {
			if (!EPSG_LEGACY_MAPPINGS.containsKey(epsg)) {

				EPSG_LEGACY_MAPPINGS.put(epsg, new ArrayList<>());
			}

			EPSG_LEGACY_MAPPINGS.get(epsg).add(epsgLegacy);
		} finally {
			writeLock.unlock();
		}

	}

	/**
	 * get the standard EPSG code from a legacy code
	 * 
	 * @param legacyCode
	 * @return
	 */
	public static Integer getStandardFromLegacyCode(int legacyCode) {

		readLock.lock();
		try {
			// The map keeps insertion order and the first key listing the code wins: 102113 is
			// listed under 3857 and 102100 and yields 3857, which was added first.
			for (final Entry<Integer, List<Integer>> mapping : EPSG_LEGACY_MAPPINGS.entrySet()) {
				if (mapping.getValue().contains(legacyCode)) {
					return mapping.getKey();
				}
			}
		} finally {
			readLock.unlock();
		}
		// Also null when the code is itself a standard key listed in no value list, such as 3857.
		return null;
	}

	/**
	 * check if a given EPSG code represents a mercator geographic spatial reference
	 * 
	 * @param epsg the coordinate system identifier code
	 * @return {@code true} if the EPSG code represents a mercator geographic
	 *         coordinate system (4326)
	 *
	 */
	static boolean isGeographicMercator(int epsg) {

		// True for 4326 itself and for any code mapped to it; the static block maps none.
		return isCompatibleByEpsg(epsg, ISpatialReference.EPSG_WGS84_4326);
	}

	/**
	 * check if a given EPSG code represents a mercator projected spatial reference
	 *
	 * @param epsg the coordinate system identifier code
	 * @return {@code true} if the EPSG code represents a mercator projected
	 *         coordinate system (3857)
	 *
	 */
	public static boolean isProjectedMercator(int epsg) {
		return isCompatibleByEpsg(epsg, ISpatialReference.EPSG_WEB_MERCATOR_3857);
	}

	/**
	 * check if a given spatial reference represents a mercator geographic spatial
	 * reference
	 *
	 * @param spatialReference the spatial reference descriptor
	 * @return {@code true} if the EPSG code represents a mercator geographic
	 *         coordinate system (4326)
	 *
	 */
	public static boolean isGeographicMercator(ISpatialReference spatialReference) {

		return (spatialReference != null) ? isGeographicMercator(spatialReference.getEPSGCode()) : false;
	}

	/**
	 * check if a given spatial reference represents a mercator projected spatial
	 * reference
	 *
	 * @param spatialReference the spatial reference descriptor
	 * @return {@code true} if the EPSG code represents a mercator projected
	 *         coordinate system (3857)
	 *
	 */
	public static boolean isProjectedMercator(ISpatialReference spatialReference) {

		return (spatialReference != null) ? isProjectedMercator(spatialReference.getEPSGCode()) : false;

	}

	/**
	 * check if a given spatial reference is a "normal" non projected geographic
	 * coordinate system
	 *
	 * @param spatialReference the spatial reference descriptor
	 * @return {@code true} if the given spatial reference is non-null and
	 *         geographic
	 *
	 */
	public static boolean isGeographic(ISpatialReference spatialReference) {

		return (spatialReference != null) ? spatialReference.isGeographicSystem() : false;
	}

}
