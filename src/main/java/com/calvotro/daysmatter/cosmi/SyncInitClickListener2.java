package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.SyncInitFragment;

public final class SyncInitClickListener2 implements View.OnClickListener {
   public final SyncInitFragment fragment;

   public SyncInitClickListener2(SyncInitFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      SyncInitFragment.SyncInitListener listener = this.fragment.mCallback;
      // The fragment may have no callback set, and in that case the click does nothing.
      if (listener != null) {
         listener.onSyncSelected();
      }
   }
}
