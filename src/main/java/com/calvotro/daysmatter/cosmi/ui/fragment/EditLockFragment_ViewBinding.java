/*
 * Fills EditLockFragment's switch and row fields by finding each view by id in the inflated layout
 * and casting it to its type. It also gives each of the four rows a click listener that calls the
 * matching fragment handler.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class EditLockFragment_ViewBinding implements Unbinder {
  /**
   * ButterKnife.bind in EditLockFragment.onCreateView builds this on the inflated view, so every
   * field is set before onResume uses it.
   */
  public EditLockFragment_ViewBinding(EditLockFragment target, View source) {
    View view;
    target.switchUse = ViewBindingHelper.findRequiredViewAsType(source, 2131362651, "field 'switchUse'", SwitchCompat.class);
    view = ViewBindingHelper.findRequiredView(source, 2131362642, "field 'switchEnableWidget'");
    target.switchEnableWidget = ViewBindingHelper.castView(view, 2131362642, "field 'switchEnableWidget'", SwitchCompat.class);
    view = ViewBindingHelper.findRequiredView(source, 2131362641, "field 'switchEnableFinger'");
    target.switchEnableFinger = ViewBindingHelper.castView(view, 2131362641, "field 'switchEnableFinger'", SwitchCompat.class);
    // The view local is reused: each row is found once, stored in its field and then given its
    // listener.
    view = ViewBindingHelper.findRequiredView(source, 2131362346, "field 'itemUse' and method 'onIsSettedItemClick'");
    target.itemUse = ViewBindingHelper.castView(view, 2131362346, "field 'itemUse'", RelativeLayout.class);
    // Clicks on this row go through ItemUseClickListener to onIsSettedItemClick, which flips
    // switchUse.
    view.setOnClickListener(new ItemUseClickListener(target));
    view = ViewBindingHelper.findRequiredView(source, 2131362330, "field 'itemChange' and method 'onChangeClick'");
    target.itemChange = ViewBindingHelper.castView(view, 2131362330, "field 'itemChange'", RelativeLayout.class);
    view.setOnClickListener(new ItemChangeClickListener(target));
    view = ViewBindingHelper.findRequiredView(source, 2131362334, "field 'itemEnableWidget' and method 'onIsEnableWidgetItemClick'");
    target.itemEnableWidget = ViewBindingHelper.castView(view, 2131362334, "field 'itemEnableWidget'", RelativeLayout.class);
    view.setOnClickListener(new ItemEnableWidgetClickListener(target));
    view = ViewBindingHelper.findRequiredView(source, 2131362333, "field 'itemEnableFinger' and method 'onEnableFingerClick'");
    target.itemEnableFinger = ViewBindingHelper.castView(view, 2131362333, "field 'itemEnableFinger'", RelativeLayout.class);
    view.setOnClickListener(new ItemEnableFingerClickListener(target));
  }

  @Override
  public void unbind() {
  }
}
