package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;

/** The view of a cloud page's list cell (cs_cloud_page_list): its root alone. */
public final class CloudPageListBinding {
  public final LinearLayout rootView;

  private CloudPageListBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CloudPageListBinding bind(View rootView) {
    return new CloudPageListBinding((LinearLayout) rootView);
  }
}
