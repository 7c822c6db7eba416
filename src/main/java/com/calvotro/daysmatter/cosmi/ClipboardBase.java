/*
 * Abstract class that declares no fields, constructors or methods.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class ClipboardBase {
}
