/*
 * Final subclass of NamedValueBase that only passes its string to the base constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class NamedValue extends NamedValueBase {
  public NamedValue(String str) {
    super(str);
  }
}
