/*
 * A single-method callback that hands an io.sentry scope to onResult.
 */
package com.calvotro.daysmatter.cosmi;

public interface ScopeObserver {

  void onResult(io.sentry.OooO0o0 scope);
}
