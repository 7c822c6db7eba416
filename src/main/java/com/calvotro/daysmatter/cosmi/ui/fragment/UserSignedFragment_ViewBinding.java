/*
 * Copies three views from a fragment's layout into its fields and clears them again on unbind. The
 * constructor finds each view by id on the source view and passes it, with that id, a field label
 * and the expected class, to ViewBindingHelper.findRequiredViewAsType. unbind nulls the stored
 * target first, so a second call fails and every bound field is released.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;
import com.calvotro.daysmatter.cosmi.ui.views.MPtrClassicFrameLayout;

public final class UserSignedFragment_ViewBinding implements Unbinder {
  private UserSignedFragment target;

  /**
   * Keeps the target reference so that unbind can clear the same fragment's fields later.
   */
  public UserSignedFragment_ViewBinding(UserSignedFragment target, View source) {
    this.target = target;
    target.mInboxView = ViewBindingHelper.findRequiredViewAsType(source.findViewById(R.id.comments_inbox_view), R.id.comments_inbox_view, "field 'mInboxView'", ListView.class);
    target.mPtrClassicFrameLayout = ViewBindingHelper.findRequiredViewAsType(source.findViewById(R.id.refresh_layout), R.id.refresh_layout, "field 'mPtrClassicFrameLayout'", MPtrClassicFrameLayout.class);
    target.mImageCover = ViewBindingHelper.findRequiredViewAsType(source.findViewById(R.id.imageCover), R.id.imageCover, "field 'mImageCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserSignedFragment target = this.target;
    // target is nulled on the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mInboxView = null;
    target.mPtrClassicFrameLayout = null;
    target.mImageCover = null;
  }
}
