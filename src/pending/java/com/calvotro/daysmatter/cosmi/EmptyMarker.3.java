package com.calvotro.daysmatter.cosmi;

/**
 * Has no fields or methods, so an instance carries no state beyond its type.
 */
public final class EmptyMarker {}
