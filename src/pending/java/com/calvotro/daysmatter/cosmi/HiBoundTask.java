/*
 * ScrollDispatcher subclass that adds nothing; it only passes its host to the parent constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class HiBoundTask extends ScrollDispatcher {
   public HiBoundTask(ScrollHost host) {
      super(host);
   }
}
