/*
 * An empty final class with no fields, methods or behaviour of its own.
 */
package com.calvotro.daysmatter.cosmi;

public final class EmptyHolder4 {
}
