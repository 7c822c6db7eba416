package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton;

/**
 * The empty-state panel of the locked space: its message, and the set-passcode and upgrade
 * buttons.
 */
public final class EmptyViewBinding {
  public final LinearLayout rootLayout;

  public final TextView buttonSetPassword;

  public final DrawableCenterButton buttonUpgrade;

  public final TextView subtitleView;

  public EmptyViewBinding(LinearLayout rootLayout, TextView buttonSetPassword,
      DrawableCenterButton buttonUpgrade, TextView subtitleView) {
    this.rootLayout = rootLayout;
    this.buttonSetPassword = buttonSetPassword;
    this.buttonUpgrade = buttonUpgrade;
    this.subtitleView = subtitleView;
  }
}
