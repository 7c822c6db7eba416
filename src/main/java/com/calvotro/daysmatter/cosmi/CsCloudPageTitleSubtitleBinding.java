/*
 * Gives callers typed access to the children of a LinearLayout root: an arrow image, an icon
 * image, a subtitle and a title. bind finds each child by ID and passes them to the private
 * constructor, which stores them in final fields.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a cloud page's title cell (cs_cloud_page_title_subtitle). */
public final class CsCloudPageTitleSubtitleBinding {
  public final LinearLayout rootView;

  public final ImageView imageArrow;

  public final ImageView imageIcon;

  public final TextView textSubTitle;

  public final TextView textTitle;

  private CsCloudPageTitleSubtitleBinding(LinearLayout rootView, ImageView imageArrow, ImageView imageIcon,
      TextView textSubTitle, TextView textTitle) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.imageIcon = imageIcon;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root cast runs before any child lookup, so a root of another type throws
   * ClassCastException first. Each lookup gets a field label for its error message, and the
   * arguments follow constructor order: arrow, icon, subtitle, title.
   */
  public static CsCloudPageTitleSubtitleBinding bind(View rootView) {
    return new CsCloudPageTitleSubtitleBinding((LinearLayout) rootView,
        ViewBindingHelper.findRequiredViewAsType(rootView, R.id.image_arrow, "field 'imageArrow'", ImageView.class),
        ViewBindingHelper.findRequiredViewAsType(rootView, R.id.image_icon, "field 'imageIcon'", ImageView.class),
        ViewBindingHelper.findRequiredViewAsType(rootView, R.id.text_sub_title, "field 'textSubTitle'", TextView.class),
        ViewBindingHelper.findRequiredViewAsType(rootView, R.id.text_title, "field 'textTitle'", TextView.class));
  }
}
