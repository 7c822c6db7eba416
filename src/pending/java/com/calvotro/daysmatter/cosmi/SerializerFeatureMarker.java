/*
 * Marker interface adding no members beyond those of EventProcessing.
 */
package com.calvotro.daysmatter.cosmi;

public interface SerializerFeatureMarker extends EventProcessing {}
