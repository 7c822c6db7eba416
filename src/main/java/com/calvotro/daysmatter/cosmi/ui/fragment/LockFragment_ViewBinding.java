/*
 * Binds the lock fragment's title text view and pattern-lock view by id from the inflated layout;
 * unbind clears nothing, so both references stay on the fragment.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.clover_app.views.CSLocusPassWordView;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class LockFragment_ViewBinding implements Unbinder {
  public LockFragment_ViewBinding(LockFragment fragment, View source) {
    fragment.lockTitle = ViewBindingHelper.findRequiredViewAsType(source, R.id.lock_title, "field 'lockTitle'", TextView.class);
    fragment.lockView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.lock_view, "field 'lockView'"), R.id.lock_view, "field 'lockView'", CSLocusPassWordView.class);
  }

  @Override
  public void unbind() {
  }
}
