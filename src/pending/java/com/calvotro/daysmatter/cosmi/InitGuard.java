package com.calvotro.daysmatter.cosmi;

import org.jetbrains.annotations.ApiStatus;

/**
 * This guard will ensure that a certain object is initialized at most once.
 */
@ApiStatus.Internal
public final class InitGuard {

  public static final InitGuard INSTANCE = new InitGuard();

  /**
   * Whether the object is initialized.
   */
  public boolean initialized = false;

  public final io.sentry.util.AutoClosableReentrantLock lock = new io.sentry.util.AutoClosableReentrantLock();

  /**
   * Marks the object is initialized.
   */
  public final void markInitialized() {
    try (final io.sentry.ISentryLifecycleToken ignored = lock.acquire()) {
      if (!initialized) {
        initialized = true;
      }
    }
  }
}
