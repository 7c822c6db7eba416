/*
 * Holds the views of a pattern-password page under a FrameLayout root: an icon, title, subtitle,
 * hint and footer texts, a CSLocusPassWordView2 and a ScrollView. getRoot returns the root; there
 * is no bind method.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvotro.clover_app.views.CSLocusPassWordView2;

public final class PasswordPageBinding {
  public final FrameLayout rootView;

  public final ImageView icon;

  public final TextView hint;

  public final TextView footer;

  public final CSLocusPassWordView2 passwordView;

  public final ScrollView scrollView;

  public final TextView subtitle;

  public final TextView title;

  /**
   * title, subtitle, hint and footer share the TextView type and are matched by position, with
   * passwordView placed between title and subtitle.
   */
  public PasswordPageBinding(FrameLayout rootView, ImageView icon,
      TextView title, CSLocusPassWordView2 passwordView,
      TextView subtitle, TextView hint, TextView footer,
      ScrollView scrollView) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.passwordView = passwordView;
    this.subtitle = subtitle;
    this.hint = hint;
    this.footer = footer;
    this.scrollView = scrollView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }
}
