package com.tormerel.geom;

/**
 * Implemented by objects tied to one spatial reference; EnvelopeSyn returns the reference it was
 * built with.
 */
public interface ISpatialReferenceAware
{
  /**
   * Get the {@link ISpatialReference} of this object
   *
   * @return The {@link ISpatialReference}
   */
  ISpatialReference getSpatialReference();
}
