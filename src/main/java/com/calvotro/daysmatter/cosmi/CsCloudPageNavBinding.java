/*
 * Binds a navigation bar under a ConstraintLayout root: a title text between a left and a right
 * CSAisContainer. bind looks up the three children by id and builds the holder only when all are
 * found; the first null result is named in a NullPointerException.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class CsCloudPageNavBinding {
  public final ConstraintLayout rootView;

  public final CSAisContainer aisLeft;

  public final CSAisContainer aisRight;

  public final TextView titleText;

  /**
   * titleText comes first among the arguments, unlike the fields; the two CSAisContainer arguments
   * are matched only by position.
   */
  public CsCloudPageNavBinding(ConstraintLayout rootView, TextView titleText,
      CSAisContainer aisLeft, CSAisContainer aisRight) {
    this.rootView = rootView;
    this.aisLeft = aisLeft;
    this.aisRight = aisRight;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run text_title, view_ais_left, view_ais_right; a break leaves id on the first missing
   * one, which getResourceName turns into the message.
   */
  public static CsCloudPageNavBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_title;
      TextView titleText = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_ais_left;
      CSAisContainer aisLeft = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
      if (aisLeft == null) {
        break missingId;
      }

      id = R.id.view_ais_right;
      CSAisContainer aisRight = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
      if (aisRight == null) {
        break missingId;
      }

      return new CsCloudPageNavBinding((ConstraintLayout) rootView, titleText, aisLeft, aisRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
