/*
 * Click callback whose behaviour is chosen by an integer code. Code 0 casts target to
 * FontPreviewActivity and re-renders its font previews. Any other value treats target as a
 * UserSignedFragment and starts SignInActivity only if the fragment is attached to an activity.
 * The clicked View is only checked for null, and both branches return Unit.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FontPreviewOrSignInClickAction implements Function1<Object, Object> {
    /**
     * Selects the branch in invoke; target must be of the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int action;
    public final Object target;

    public FontPreviewOrSignInClickAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((FontPreviewActivity) this.target).renderFontPreviews();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                UserSignedFragment userSignedFragment = (UserSignedFragment) this.target;
                // getActivity is tested first because requireActivity throws when the fragment has
                // no activity.
                if (userSignedFragment.getActivity() != null) {
                    FragmentActivity activity = userSignedFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                    SignInActivity.Launcher.start(activity, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
