/*
 * Point collection made of parts; transform keeps the part-collection type.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.matrix.IMatrixTransform;

public interface IPartColl<S extends IPartCollSingle<S>> extends IPointColl {

	@Override
	IPartColl<S> transform(IMatrixTransform transform);
	
}
