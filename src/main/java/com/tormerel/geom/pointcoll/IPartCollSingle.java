/*
 * Single-part collection; the self-bounded type lets getPart return its own type.
 */
package com.tormerel.geom.pointcoll;

public interface IPartCollSingle<S extends IPartCollSingle<S>> extends IPartColl<S> {

	S getPart();
	
}
