package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;

/**
 * The fields are typed more loosely than the views bind finds, so callers cast them back before
 * use.
 */
public final class ArrowItemBinding {
  public final ViewGroup rootView;

  public final View imageArrow;

  public final View imageIcon;

  public final Object textSubTitle;

  public final View textTitle;

  public ArrowItemBinding(ViewGroup rootView, View imageArrow,
      View imageIcon, Object textSubTitle,
      View textTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  /**
   * Looks up arrow, icon, subtitle and title in that order. The first missing one stops the lookup
   * and is named in the exception.
   */
  public static ArrowItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewBindings2.findChildViewById(id, rootView);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindings2.findChildViewById(id, rootView);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_sub_title;
      TextView textSubTitle = (TextView) ViewBindings2.findChildViewById(id, rootView);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings2.findChildViewById(id, rootView);
      if (textTitle == null) {
        break missingId;
      }

      // The field is a ViewGroup, but bind accepts only a ConstraintLayout root. Any other root
      // throws ClassCastException.
      return new ArrowItemBinding((ConstraintLayout) rootView, imageArrow, imageIcon, textSubTitle,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
