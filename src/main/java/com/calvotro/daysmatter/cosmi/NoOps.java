/*
 * Holds one static method whose body does nothing when called.
 */
package com.calvotro.daysmatter.cosmi;

public final class NoOps {
   public static void doNothing() {
   }
}
