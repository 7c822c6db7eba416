/*
 * Routes privacy dialog callbacks back to AgreementFragment. Cancel and confirm both drop the
 * fragment's dialog reference, and confirm also ticks the agreement checkbox. The two link clicks
 * open WebViewActivity on a URL looked up from AdManager. The activity and view arguments are
 * ignored, and the fragment's own activity is used instead.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;

public final class SettingsDialogListener implements PrivacyDialog.PrivacyDialogListener {
    public final AgreementFragment fragment;

    public SettingsDialogListener(AgreementFragment agreementFragment) {
        this.fragment = agreementFragment;
    }

    @Override
    public final void onCancel(Activity activity, View view) {
        this.fragment.dialog = null;
    }

    @Override
    public final void onConfirm(Activity activity, View view) {
        AgreementFragment agreementFragment = this.fragment;
        CompoundButton compoundButton = agreementFragment.confirmCheckBox;
        // The checkbox reference can be null, so it is ticked only when set. The dialog reference
        // is cleared either way.
        if (compoundButton != null) {
            compoundButton.setChecked(true);
        }
        agreementFragment.dialog = null;
    }

    @Override
    public final void onAgreementClick(Activity activity, View view) {
        AgreementFragment agreementFragment = this.fragment;
        WebViewActivity.start(agreementFragment.getActivity(), AdManager.getInstance(agreementFragment.getActivity()).getUrl(Urls.UrlType.CS_APP_URL_TYPE_PRIVACY));
    }

    @Override
    public final void onPolicyClick(Activity activity, View view) {
        AgreementFragment agreementFragment = this.fragment;
        WebViewActivity.start(agreementFragment.getActivity(), AdManager.getInstance(agreementFragment.getActivity()).getUrl(Urls.UrlType.CS_APP_URL_TYPE_USER_AGENT));
    }
}
