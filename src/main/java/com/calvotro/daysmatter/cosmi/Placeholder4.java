/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.calvotro.daysmatter.cosmi;

public final class Placeholder4 {
}
