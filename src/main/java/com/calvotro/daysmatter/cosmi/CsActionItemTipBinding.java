/*
 * Holds the tip layout's root and its two required children. bind finds the children by id under a
 * given root view and fails with a NullPointerException naming the first one that is missing.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;

/**
 * The views of cs_action_item_tip: the tip's padded root, the bubble drawn behind its content, and
 * the title text of the action item inside it.
 */
public final class CsActionItemTipBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final TextView textView;

  private CsActionItemTipBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      TextView textView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CsActionItemTipBinding bind(View rootView) {
    // id is set just before each look-up, so on failure it still holds the missing view's id. For
    // example, if content_layout is found but ais_text_title is absent, the error reports
    // ais_text_title.
    int id = R.id.content_layout;
    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, rootView);
    if (contentLayout != null) {
      id = R.id.ais_text_title;
      TextView textView = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
      if (textView != null) {
        return new CsActionItemTipBinding((ConstraintLayout) rootView, contentLayout, textView);
      }
    }
    // getResourceName returns the package:type/entry form, so the message names the view in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
