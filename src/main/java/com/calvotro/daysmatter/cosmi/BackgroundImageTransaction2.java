package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

/**
 * The Realm transaction that deletes a device's background image models; the target must be their
 * RealmResults, or the cast fails.
 */
public final class BackgroundImageTransaction2 implements io.realm.Realm.Transaction {
   public final Object target;

   public BackgroundImageTransaction2(Object target) {
      this.target = target;
   }

   // The other role was Sentry's scope callback, merged in here by R8; it reads members of
   // sentry-android's gesture tracking, so it is left out: the app's part is this transaction.

   @Override
   public void execute(io.realm.Realm realm) {
      ((io.realm.RealmResults) this.target).deleteAllFromRealm();
   }
}
