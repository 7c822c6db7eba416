package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Builds a log message lazily. Mode 0 gives a fixed message; other modes report the Realm
 * executor's active and total task counts.
 */
public final class DebugInfoSupplier implements Function0<Object> {
  public final int mode;

  public DebugInfoSupplier(int mode) {
    this.mode = mode;
  }

  @Override
  public final Object invoke() {
    switch (this.mode) {
      case 0:
        return "refreshData onDatasLoaded notifyDataSetChanged()";
      default:
        ThreadPoolExecutor realmExecutor = RealmExecutors.executor;
        return "getDateContentModelsByCategoryAwait realmExecutor activeCount:" + realmExecutor.getActiveCount() + " taskCount: " + realmExecutor.getTaskCount();
    }
  }
}
