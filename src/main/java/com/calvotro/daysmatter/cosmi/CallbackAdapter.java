package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel;

import io.realm.Realm;

/**
 * The Realm transaction that deletes the relation models of one model id; target must be that
 * String id.
 */
public final class CallbackAdapter implements Realm.Transaction {
  public final Object target;

  public CallbackAdapter(Object target) {
    this.target = target;
  }

  // The other two roles were Sentry callbacks merged in here by R8; they read members of the
  // Sentry SDK, so they are left out: the app's part is this transaction.

  @Override
  public void execute(Realm realm) {
    RealmEntriesRelationModel.Companion.deleteModelByModelIdInTrans(realm, (String) target);
  }
}
