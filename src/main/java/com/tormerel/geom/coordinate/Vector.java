/*
 * Static factories for IVector: origins are rebuilt through ECoordRefSystem coordinate builders,
 * and components go to VectorBuilder either as given or as the difference between two coordinates.
 */
package com.tormerel.geom.coordinate;

import com.tormerel.geom.EAxis;

public class Vector {

	Vector() {}
	
	/**
	 * Only the first two values of origin.getValues() are kept, as X and Y.
	 */
	public static IVector xy(ICoordinate<Double> origin, Double x, Double y) {
		return VectorBuilder.xy(
					ECoordRefSystem.XY.getCoordinateBuilder(origin.getValues()).build(),
					x,
					y
				)
				.build();
	}

	/**
	 * Picks XYZ if from has a non-null Z, otherwise XY. Example: from (1,2,5) as XYZ and to (4,6)
	 * as XY give countOfAxes 2, origin (1,2), components (3,4), and an XYZ vector whose Z falls
	 * back to the default.
	 */
	public static IVector betweenCoords(ICoordinate<?> from, ICoordinate<?> to) {
		if (!hasCompatibleRefSystems(from, to)) {
			throw new RuntimeException(
				"cannot evaluate the vector between coords"
				+ " if their ref system are incompatible (XY vs YX)");
		}
		
		ECoordRefSystem refSystem = VectorBuilder.evalRefSystem(from.hasAxisZ() ? from.getValue(EAxis.Z) : null);
		EAxis[] axis = refSystem.getAxes();
		
		// only the axes both coordinates have in common are used
		int countOfAxes = Math.min(axis.length, Math.min(from.getRefSystem().getAxes().length, to.getRefSystem().getAxes().length));
		Double[] originComponents = new Double[countOfAxes];
		Double[] vectorComponents = new Double[countOfAxes];
		for (int i = 0; i < countOfAxes; i++) {
			originComponents[i] = from.getValue(axis[i]).doubleValue();
			vectorComponents[i] = to.getValue(axis[i]).doubleValue() - originComponents[i];
		}
		return refSystem.getVectorBuilder(
				refSystem.getCoordinateBuilder(originComponents).build(),
				vectorComponents )
				.build();
	}

	private static boolean hasCompatibleRefSystems(ICoordinate<?> from, ICoordinate<?> to) {
		// Only the first axis is compared, so XY against YX fails while XY against XYZ or XYM
		// passes.
		return from.getAxes()[0].equals(to.getAxes()[0]);
	}

	/**
	 * Origin values map by position onto X, Y and Z, so the third entry of getValues() becomes the
	 * origin's Z.
	 */
	public static IVector xyz(ICoordinate<Double> origin, Double x, Double y, Double z) {
		return VectorBuilder.xyz(
					ECoordRefSystem.XYZ.getCoordinateBuilder(origin.getValues()).build(),
					x,
					y,
					z
				)
				.build();
	}
}
