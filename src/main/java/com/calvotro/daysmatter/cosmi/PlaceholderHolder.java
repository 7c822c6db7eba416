/*
 * An empty final class with no fields or methods, only the implicit constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class PlaceholderHolder {

}
