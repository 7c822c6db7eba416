package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log message lazily. Mode 0 gives a fixed message; other modes name the dispatcher the
 * Realm queries run on.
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
        return "getDateContentModelsByCategoryAwait realmDispatcher: " + ModelPresenter.realmDispatcher;
    }
  }
}
