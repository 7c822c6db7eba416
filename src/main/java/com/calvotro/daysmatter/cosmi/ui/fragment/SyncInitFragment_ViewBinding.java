package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

/**
 * Assigns the three views bound in SyncInitFragment from the inflated source by R id. The quoted
 * field names are the descriptions passed with each lookup.
 */
public class SyncInitFragment_ViewBinding implements Unbinder {
  public SyncInitFragment_ViewBinding(SyncInitFragment target, View source) {
    target.mImageCloud = ViewBindingHelper.findRequiredViewAsType(source, R.id.image_cloud, "field 'mImageCloud'", ImageView.class);
    target.mLayoutContent = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'"), R.id.layout_content, "field 'mLayoutContent'", FrameLayout.class);
    target.mLayoutButtons = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.layout_buttons, "field 'mLayoutButtons'"), R.id.layout_buttons, "field 'mLayoutButtons'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
