/*
 * Declares a single method through which implementers supply a label string.
 */
package com.calvotro.daysmatter.cosmi;

public interface LabelProvider {
    String getLabel();
}
