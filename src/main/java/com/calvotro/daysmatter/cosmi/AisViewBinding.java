/*
 * Holds a FrameLayout root with a ConstraintLayout container, a title text and a CSAisContainer.
 * bind finds the three children by id in order and builds the holder only when none is null; a
 * missing one stops the search and is named in a NullPointerException.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class AisViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout container;

  public final TextView textTitle;

  public final CSAisContainer viewAis;

  public AisViewBinding(FrameLayout rootView, ConstraintLayout container,
      TextView textTitle, CSAisContainer viewAis) {
    this.rootView = rootView;
    this.container = container;
    this.textTitle = textTitle;
    this.viewAis = viewAis;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * id always holds the last id tried, so after a break it names the missing view; e.g. if
   * text_title is absent, container passes, the second check breaks, and view_ais is never looked
   * up.
   */
  public static AisViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindingHelper.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_ais;
      CSAisContainer viewAis = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
      if (viewAis == null) {
        break missingId;
      }

      // The root must be a FrameLayout here, or the cast throws ClassCastException.
      return new AisViewBinding((FrameLayout) rootView, container, textTitle, viewAis);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
