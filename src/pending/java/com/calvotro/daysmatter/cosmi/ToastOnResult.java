/*
 * Handles a boolean result for the settings list. True launches the adapter's user-sync coroutine,
 * and false shows a short toast with the login-first error string.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.Toast;

public final class ToastOnResult implements oo0o00OO {
   public final SettingListAdapter owner;
   public final ActivityWindowHost resources;

   public ToastOnResult(SettingListAdapter owner, ActivityWindowHost resources) {
      this.owner = owner;
      this.resources = resources;
   }

   @Override
   public final Object invoke(Object result) {
      // Unboxing throws when the result is null or not a Boolean.
      boolean success = (Boolean)result;
      SettingListAdapter adapter = this.owner;
      if (success) {
         o0O0oooo.OooO0Oo(oOO0Oo.OooO0O0(), null, new SettingListAdapter.UserSyncCoroutine(adapter, null), 3);
      } else {
         // Duration 0 is Toast.LENGTH_SHORT; the text comes from the given host, and the toast
         // uses the adapter's context.
         Toast.makeText(adapter.context, this.resources.getString(R.string.error_login_first), 0).show();
      }

      return Cf.OooO00o;
   }
}
