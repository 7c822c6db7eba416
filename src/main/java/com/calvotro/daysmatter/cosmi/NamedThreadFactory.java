/*
 * Creates threads for an executor and names each one exactly namePrefix, with no counter added, so
 * all threads from one factory share that name; each thread is made daemon or not from the flag
 * given at construction.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String namePrefix;
  public final boolean daemon;

  public NamedThreadFactory(String namePrefix, boolean daemon) {
    this.namePrefix = namePrefix;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable r) {
    Intrinsics.checkNotNullExpressionValue(namePrefix, "");
    Thread thread = new Thread(r, namePrefix);
    // Daemon threads do not keep the JVM running once the other threads have ended.
    thread.setDaemon(daemon);
    return thread;
  }
}
