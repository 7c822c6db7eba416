/*
 * Forwards a click to the sign-in callback of the owning UserStatusView's listener and does
 * nothing when no listener is set; a null owner makes checkNotNullParameter throw.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandlerListener implements View.OnClickListener {
    public final UserStatusView owner;

    public ClickHandlerListener(UserStatusView userStatusView) {
        this.owner = userStatusView;
    }

    @Override
    public final void onClick(View view) {
        UserStatusView userStatusView = this.owner;
        Intrinsics.checkNotNullParameter(userStatusView, "this$0");
        UserStatusView.UserStatusListener userStatusListener = userStatusView.getListener();
        if (userStatusListener != null) {
            userStatusListener.onSignInClick();
        }
    }
}
