/*
 * Binds a LinearLayout root to the FrameLayout that hosts a web view. bind finds that one child by
 * id and throws a NullPointerException naming web_view_container when the lookup returns null.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calvotro.clover_cloud.R;

public final class WebViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout webViewContainer;

  public WebViewBinding(LinearLayout rootView, FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, or the cast on the return line throws ClassCastException.
   */
  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) ViewBindingHelper.findChildViewById(id, rootView);
      if (webViewContainer == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
