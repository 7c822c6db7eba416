/*
 * Binds the actions bundle's root LinearLayout and its left and right CSAisContainer groups. bind
 * resolves both children by id and throws if either is absent.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.LinearLayout;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

/** The views of cs_cloud_page_actions_bundle: two action-item groups side by side. */
public final class CsCloudPageActionsBundleBinding {
  private final LinearLayout rootView;

  public final CSAisContainer aisLeft;

  public final CSAisContainer aisRight;

  private CsCloudPageActionsBundleBinding(LinearLayout rootView, CSAisContainer aisLeft,
      CSAisContainer aisRight) {
    this.rootView = rootView;
    this.aisLeft = aisLeft;
    this.aisRight = aisRight;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static CsCloudPageActionsBundleBinding bind(View rootView) {
    // The left group is looked up first, so when both groups are missing the error names
    // view_ais_left.
    int id = R.id.view_ais_left;
    CSAisContainer aisLeft = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
    if (aisLeft != null) {
      id = R.id.view_ais_right;
      CSAisContainer aisRight = (CSAisContainer) ViewBindingHelper.findChildViewById(id, rootView);
      if (aisRight != null) {
        // The root is cast unchecked. A root that is not a LinearLayout throws ClassCastException
        // here, after both children were found.
        return new CsCloudPageActionsBundleBinding((LinearLayout) rootView, aisLeft, aisRight);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
