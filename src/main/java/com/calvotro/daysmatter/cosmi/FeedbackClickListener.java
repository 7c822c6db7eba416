/*
 * Picks one of three actions from index. It enters digit 3 on a PasswordLockFragment, picks or
 * manages an EditCategoryFragment's background image, or opens the feedback web page from a
 * MoreFragment. The image branch first asks DateEventHelper.checkFeatureEnabled with the hosting
 * activity and the clicked view. It then either shows a dialog about an existing background or
 * goes straight to the image picker.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int index;
    public final Fragment fragment;

    public FeedbackClickListener(Fragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (index) {
            case 0:
                PasswordLockFragment this$0 = (PasswordLockFragment) this.fragment;
                this$0.addDigit(3);
                return;
            case 1:
                EditCategoryFragment this$02 = (EditCategoryFragment) this.fragment;
                // Nothing happens unless the feature check allows it for this view.
                if (DateEventHelper.checkFeatureEnabled((BaseActivity) this$02.getActivity(), view)) {
                    String backgroundUrl = this$02.backgroundUrl;
                    // A null URL and the CUSTOM_BG_URL_DELETE marker both count as having no
                    // current background, so the picker opens directly with 2002. Any other value
                    // shows a dialog whose three buttons hand off to
                    // CategoryDialogPositiveListener, DismissNoOpListener and ClearImageListener.
                    if (backgroundUrl != null && !backgroundUrl.equals("CUSTOM_BG_URL_DELETE")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this$02.requireContext());
                        builder.setTitle(2131886710);
                        builder.setPositiveButton(2131886199, new CategoryDialogPositiveListener(this$02));
                        builder.setNeutralButton(2131886189, new DismissNoOpListener());
                        builder.setNegativeButton(2131886395, new ClearImageListener(this$02));
                        builder.show();
                    } else {
                        ImagePicker.pickImage(this$02, 2002);
                    }
                }
                return;
            default:
                MoreFragment this$03 = (MoreFragment) this.fragment;
                this$03.getClass();
                // When AppApplication.debugMode is set, the click first calls
                // AppSettings.setPipEnabled with false and shows a toast. It then opens the same
                // feedback URL as the normal path.
                if (AppApplication.debugMode) {
                    AppSettings.setPipEnabled(this$03.getContext(), false);
                    Toast.makeText(this$03.getContext(), "debug: \u4e34\u65f6\u8bbe\u7f6e isPro \u4e3a false", 0)
                            .show();
                    WebViewActivity.start(this$03.getContext(), DateEventHelper.buildFeedbackUrl(this$03.getContext()));
                } else {
                    WebViewActivity.start(this$03.getContext(), DateEventHelper.buildFeedbackUrl(this$03.getContext()));
                }
                // The analytics event is logged on both paths, after the web page has been
                // started.
                AnalyticsLogger.logClickEvent(this$03.getClass().getName(), "Feedback", "Feedback");
                return;
        }
    }
}
