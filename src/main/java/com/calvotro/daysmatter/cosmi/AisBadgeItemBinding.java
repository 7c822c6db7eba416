/*
 * Wraps the child views of a badge row whose root is a ConstraintLayout: an icon, a title image,
 * title and subtitle texts and a CSAisContainer badge. bind takes an already inflated root and
 * looks up each child by id in a fixed order. It builds the holder only when all five are found;
 * otherwise it throws a NullPointerException naming the first id that came back null.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class AisBadgeItemBinding {
  public final ConstraintLayout rootView;

  public final CSAisContainer aisBadge;

  public final ImageView aisImageIcon;

  public final ImageView imageTitle;

  public final TextView textSubTitle;

  public final TextView textTitle;

  /**
   * Argument order differs from field order: the badge comes last, and the two ImageView and two
   * TextView arguments are matched only by position.
   */
  public AisBadgeItemBinding(ConstraintLayout rootView,
      ImageView aisImageIcon, ImageView imageTitle,
      TextView textSubTitle, TextView textTitle,
      CSAisContainer aisBadge) {
    this.rootView = rootView;
    this.aisImageIcon = aisImageIcon;
    this.imageTitle = imageTitle;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
    this.aisBadge = aisBadge;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id is set before each lookup, so a break out of the labelled block leaves it on the missing
   * view; if image_title is absent, the icon check passes, the second breaks, and the message
   * names image_title without trying later ids.
   */
  public static AisBadgeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ais_image_icon;
      ImageView aisImageIcon = (ImageView) ViewBindingHelper.findChildViewById(id, rootView);
      if (aisImageIcon == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = (ImageView) ViewBindingHelper.findChildViewById(id, rootView);
      if (imageTitle == null) {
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

      id = R.id.view_ais_badge;
      CSAisContainer aisBadge = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
      if (aisBadge == null) {
        break missingId;
      }

      return new AisBadgeItemBinding((ConstraintLayout) rootView, aisImageIcon, imageTitle,
          textSubTitle, textTitle, aisBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
