package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;

/**
 * One object serves two callbacks. The target must be a gesture target for onResult and a
 * RealmResults for execute, or the cast fails.
 */
public final class BackgroundImageTransaction2 implements io.realm.Realm.Transaction, ResultCallback3 {
   public final Object target;

   public BackgroundImageTransaction2(Object target) {
      this.target = target;
   }

   @Override
   public void onResult(io.sentry.OooO0o0 scope) {
      io.sentry.android.core.internal.gestures.OooO0o0 gestureTarget = (io.sentry.android.core.internal.gestures.OooO0o0) this.target;
      // Throws NullPointerException on a null target before any scope work happens.
      gestureTarget.getClass();
      BackgroundImageTransaction action = new BackgroundImageTransaction(gestureTarget, scope);
      scope.OooOo0(action);
   }

   @Override
   public void execute(io.realm.Realm realm) {
      ((RealmBackgroundImageModel.Companion) null).deleteDeviceModelsInTrans((RealmResults) this.target, realm);
   }
}
