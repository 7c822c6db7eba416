/*
 * Binds a row under a ConstraintLayout root with an icon, a Material LinearProgressIndicator and
 * title and subtitle texts. bind looks up the four children by id in a fixed order and builds the
 * holder only when all are found. Otherwise it throws a NullPointerException naming the first id
 * that came back null, without trying the ids after it.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ProgressItemBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageIcon;

  public final LinearProgressIndicator progress;

  public final TextView textSubTitle;

  public final TextView textTitle;

  public ProgressItemBinding(ConstraintLayout rootView, ImageView imageIcon,
      LinearProgressIndicator progress, TextView textSubTitle,
      TextView textTitle) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.progress = progress;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order is image_icon, progress, text_sub_title, text_title; if progress is absent, the icon
   * check passes, the second check breaks, and the message names progress.
   */
  public static ProgressItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image_icon;
      ImageView imageIcon = (ImageView) ViewBindingHelper.findChildViewById(id, rootView);
      if (imageIcon == null) {
        break missingId;
      }

      // The cast expects the Material progress indicator; a plain ProgressBar under this id would
      // throw ClassCastException.
      id = R.id.progress;
      LinearProgressIndicator progress =
          (LinearProgressIndicator) ViewBindingHelper.findChildViewById(id, rootView);
      if (progress == null) {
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

      // The root is cast last, so a root of the wrong type fails only after every child was found.
      return new ProgressItemBinding((ConstraintLayout) rootView, imageIcon, progress, textSubTitle,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
