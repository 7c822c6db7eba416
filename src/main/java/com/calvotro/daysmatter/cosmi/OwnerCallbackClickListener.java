/*
 * Forwards a click on the user status view to its owner callback. The callback is read at click
 * time, so one set or cleared after construction is honoured. With no callback set, the click does
 * nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class OwnerCallbackClickListener implements View.OnClickListener {
    public final UserStatusView statusView;

    public OwnerCallbackClickListener(UserStatusView userStatusView) {
        this.statusView = userStatusView;
    }

    @Override
    public final void onClick(View view) {
        UserStatusView userStatusView = this.statusView;
        UserStatusView.OwnerCallback ownerCallback = userStatusView.ownerCallback;
        if (ownerCallback != null) {
            ownerCallback.onClicked();
        }
    }
}
