/*
 * Dispatches a view click by the action code given at construction. Code 0 forwards a sign-out to
 * the UserStatusView's listener, 1 deletes the EditFragment's event through
 * ModelPresenter.deleteEvent, and 2 passes the click to the location-history close handler. Any
 * other code inverts a SwitchCompat. The target must be of the type its code expects, otherwise
 * the cast throws ClassCastException on click.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHistoryItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class ViewActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserStatusView userStatusView = (UserStatusView) this.target;
                Intrinsics.checkNotNullParameter(userStatusView, "this$0");
                UserStatusView.UserStatusListener userStatusListener = userStatusView.getListener();
                // With no listener set, the click is ignored.
                if (userStatusListener != null) {
                    userStatusListener.onSignOutClick();
                    return;
                }
                return;
            case 1:
                EditFragment editFragment = (EditFragment) this.target;
                // Skips the delete when the fragment has no event id or is no longer attached to a
                // context.
                if (editFragment.eventId != null && editFragment.getContext() != null) {
                    ModelPresenter.deleteEvent(editFragment.getContext(), editFragment.eventId, new DeleteDialogAction(editFragment));
                    return;
                }
                return;
            case 2:
                LocationHistoryItem.LocationHistoryViewHolder.handleCloseClick((LocationHistoryItem) this.target, view);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) this.target;
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
        }
    }
}
