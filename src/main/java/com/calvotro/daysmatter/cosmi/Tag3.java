/*
 * Declares an interface with no methods, so implementers gain no behaviour from it.
 */
package com.calvotro.daysmatter.cosmi;

public interface Tag3 {
}
