package com.calvotro.daysmatter.cosmi;

/**
 * Has no fields or methods, so every instance is alike.
 */
public final class EmptyMarker {
}
