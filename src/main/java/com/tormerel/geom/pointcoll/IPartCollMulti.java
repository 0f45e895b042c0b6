package com.tormerel.geom.pointcoll;

import java.util.List;

/**
 * S is bounded by IPartCollSingle itself, so every part has the same single-part type.
 */
public interface IPartCollMulti<S extends IPartCollSingle<S>> extends IPartColl<S> {

	/**
	 * @return List of IPartCollSingle (NOT NULL, empty list indicates null geometry) */
	List<S> getParts();
	
}
