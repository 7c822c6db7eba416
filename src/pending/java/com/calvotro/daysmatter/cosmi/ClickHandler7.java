package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

/**
 * Action 0 expects a FontPreviewActivity target. Any other action expects a UserSignedFragment.
 */
public final class ClickHandler7 implements ClickCallback {
    public final int action;
    public final Object target;

    public ClickHandler7(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // A target of the wrong type for its action makes the cast throw ClassCastException.
        switch (this.action) {
            case 0:
                ooOoOO.OooO0o((View) obj, "it");
                ((FontPreviewActivity) this.target).renderFontPreviews();
                return Cf.OooO00o;
            default:
                ooOoOO.OooO0o((View) obj, "it");
                UserSignedFragment userSignedFragment = (UserSignedFragment) this.target;
                // Skips sign-in while the fragment is detached, where requireActivity would throw.
                if (userSignedFragment.getActivity() != null) {
                    CloudPresenter.CloudHelper cloudHelper = CloudPresenter.companion;
                    FragmentActivity activity = userSignedFragment.requireActivity();
                    ooOoOO.OooO0o0(activity, "requireActivity(...)");
                    cloudHelper.getClass();
                    CloudController.Companion.getInstance(activity).openSignIn(activity);
                }
                return Cf.OooO00o;
        }
    }
}
