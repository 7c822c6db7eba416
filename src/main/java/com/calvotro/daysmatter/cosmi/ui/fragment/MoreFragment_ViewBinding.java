/*
 * Binds the more page's wrapper, pro text, setting and feedback buttons, pro button and pro hint
 * view by id from the inflated layout. The wrapper uses findRequiredViewAsType, and the other
 * typed fields are found and then cast. The pro button is kept as a plain View because it only
 * needs a click listener.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class MoreFragment_ViewBinding implements Unbinder {
  public MoreFragment_ViewBinding(MoreFragment fragment, View source) {
    fragment.mWrapper = ViewBindingHelper.findRequiredViewAsType(source, R.id.inner_wrapper, "field 'mWrapper'", ViewGroup.class);
    fragment.mTextPro = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.text_pro, "field 'mTextPro'"), R.id.text_pro, "field 'mTextPro'", TextView.class);
    fragment.mButtonSetting = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.button_setting, "field 'mButtonSetting'"), R.id.button_setting, "field 'mButtonSetting'", TextView.class);
    fragment.mButtonFeedback = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.button_feedback, "field 'mButtonFeedback'"), R.id.button_feedback, "field 'mButtonFeedback'", TextView.class);
    fragment.mButtonPro = ViewBindingHelper.findRequiredView(source, R.id.button_pro, "field 'mButtonPro'");
    fragment.mProHintView = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.pro_hint_view, "field 'mProHintView'"), R.id.pro_hint_view, "field 'mProHintView'", CSProHintView.class);
  }

  /**
   * Nothing is released here, so the fragment's fields keep their views after unbind;
   * MoreFragment.onDestroy clears only mProHintView itself.
   */
  @Override
  public void unbind() {
  }
}
