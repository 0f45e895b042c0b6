/*
 * Holds several coordinates that share one scale, rotation and spatial reference, the multi-point
 * counterpart of Center; Center.getMultiCopy wraps its single coordinate into one of these.
 * getCenters splits it back into one Center per coordinate.
 */
package com.tormerel.geom.pointcoll;

import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ICoordinate;
import com.tormerel.unit.IAngle;

import java.util.ArrayList;
import java.util.List;

public class CenterMulti extends PointCollPointMP{
	
	private double scale;
	private IAngle rotation;

	public CenterMulti(List<ICoordinate<Double>> coords, double scale,IAngle rotation, ISpatialReference spatialReference) {
		super(coords, spatialReference);
		this.scale = scale;
		this.rotation = rotation;
	}
	
	public double getScale() {
		return scale;
	}
	
	public void setScale(final double scale) {
		this.scale = scale;
	}
	
	/**
	 * Builds a new Center for each coordinate, in the order getCoordinates returns them, each
	 * taking the current scale and the shared rotation and spatial reference; no coordinates give
	 * an empty list.
	 */
	public List<Center> getCenters() {
		List<Center> centers = new ArrayList<>();
		for (ICoordinate<Double> coord : getCoordinates()) {
			centers.add(new Center(coord, scale, rotation, getSpatialReference()));
		}
		return centers;
	}
	
	public IAngle getRotation() {
		return rotation;
	}
	
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("CenterMulti");
		stringBuilder.append(", coords: ");
		for (ICoordinate<Double> coord : this.getCoordinates()) {
			stringBuilder.append(coord.toString());
			stringBuilder.append(", ");
		}		
		stringBuilder.append(", scale: ");
		stringBuilder.append(scale);
		stringBuilder.append(", spatialReference: ");
		stringBuilder.append(this.getSpatialReference());
		return stringBuilder.toString();
	}
}
