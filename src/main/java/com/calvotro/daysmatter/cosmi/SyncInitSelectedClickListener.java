/*
 * Forwards a click to the sync-selected callback of its fragment, reading the callback from the
 * fragment at click time.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.SyncInitFragment;

public final class SyncInitSelectedClickListener implements View.OnClickListener {
   public final SyncInitFragment fragment;

   public SyncInitSelectedClickListener(SyncInitFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SyncInitFragment.SyncInitListener listener = this.fragment.mCallback;
      // When no callback is set on the fragment, the click is ignored.
      if (listener != null) {
         listener.onSyncSelected();
      }
   }
}
