/*
 * Binds a row under a ConstraintLayout root that holds an icon, a title, a subtitle and a left and
 * right CSAisContainer. bind looks up the five children by id in order and stops at the first null
 * result, throwing a NullPointerException with that id's resource name. Only when all five are
 * present does it cast the root and build the holder.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

/**
 * Holds the two CSAisContainer views of CsCloudPageNavBinding, plus an icon, a title and a subtitle.
 */
public final class AisPairItemBinding {
  public final ConstraintLayout rootView;

  public final CSAisContainer aisLeft;

  public final CSAisContainer aisRight;

  public final ImageView imageIcon;

  public final TextView textSubTitle;

  public final TextView textTitle;

  /**
   * Arguments run icon, subtitle, title, left, right; aisLeft and aisRight share a type, so a
   * swapped pair would still compile.
   */
  public AisPairItemBinding(ConstraintLayout rootView, ImageView imageIcon,
      TextView textSubTitle, TextView textTitle,
      CSAisContainer aisLeft, CSAisContainer aisRight) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.aisLeft = aisLeft;
    this.aisRight = aisRight;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which id is reported: a layout lacking both view_ais_left and
   * view_ais_right passes three checks, breaks at the fourth, and names only view_ais_left.
   */
  public static AisPairItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindingHelper.findChildViewById(id, rootView);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindingHelper.findChildViewById(id, rootView);
      if (textTitle == null) {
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

      // The cast throws ClassCastException when the root is not a ConstraintLayout, even after
      // every child was found.
      return new AisPairItemBinding((ConstraintLayout) rootView, imageIcon, textSubTitle, textTitle,
          aisLeft, aisRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
