/*
 * Callback interface with one no-argument void method that implementers run when notified.
 */
package com.calvotro.daysmatter.cosmi;

public interface CompletionListener {

  void onComplete();
}
