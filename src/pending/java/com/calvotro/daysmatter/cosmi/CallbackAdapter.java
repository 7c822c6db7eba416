package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/**
 * One adapter serves three interfaces, so target must match the one used: AtomicReference for
 * onSuccess, a String model id for execute, IoResultProvider for call.
 */
public final class CallbackAdapter implements SentryCallbacks.ValueCallback, Realm.Transaction, ResultCallback3 {
  public final Object target;

  public CallbackAdapter(Object target) {
    this.target = target;
  }

  @Override
  public void onSuccess(io.sentry.OooO0o0 source) {
    io.sentry.protocol.OooOo0 value = source.OooO0O0();
    ((AtomicReference) target).set(value);
  }

  @Override
  public void execute(Realm realm) {
    RealmEntriesRelationModel.Companion.runDeleteModelByModelIdTransaction((String) target, realm);
  }

  @Override
  public Object call() throws IOException {
    return ((IoResultProvider) target).obtainResult();
  }
}
