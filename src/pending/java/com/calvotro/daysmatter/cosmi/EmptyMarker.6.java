package com.calvotro.daysmatter.cosmi;

/**
 * Declares no methods. Implementing it only adds the type.
 */
public interface EmptyMarker {
}
