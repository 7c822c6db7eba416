/*
 * Checked exception type that adds no fields or behavior to Exception.
 */
package com.calvotro.daysmatter.cosmi;

public final class CancelException extends Exception {
}
