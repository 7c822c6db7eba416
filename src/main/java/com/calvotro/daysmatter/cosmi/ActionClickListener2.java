/*
 * Dispatches a view click to one of four handlers, chosen by the action code fixed at
 * construction, with the target cast to the type that code expects. Action 0 forwards to the
 * UserStatusView's listener, 1 starts deleting an EditFragment's event, and 2 passes the click to
 * the location-history handler. Any other code flips a SwitchCompat. A target of the wrong type
 * for its code fails with ClassCastException on the first click.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.calvotro.daysmatter.cosmi.models.recycler_items.LocationHistoryItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0, 1 and 2 means the switch toggle.
     */
    public final int action;
    public final Object target;

    public ActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = target;
        switch (this.action) {
            case 0:
                UserStatusView userStatusView = (UserStatusView) obj;
                Intrinsics.checkNotNullParameter(userStatusView, "this$0");
                UserStatusView.UserStatusListener userStatusListener = userStatusView.getListener();
                // With no listener set, the click is dropped without effect.
                if (userStatusListener != null) {
                    userStatusListener.onUserInfoClick();
                    return;
                }
                return;
            case 1:
                EditFragment editFragment = (EditFragment) obj;
                // Without an event id, or once getContext returns null because the fragment is
                // detached, there is nothing to delete and the click does nothing.
                if (editFragment.eventId != null && editFragment.getContext() != null) {
                    Context context = editFragment.getContext();
                    String eventId = editFragment.eventId;
                    // The fragment is wrapped in the DeleteDialogAction that the coroutine
                    // receives alongside the event id.
                    DeleteDialogAction deleteDialogAction = new DeleteDialogAction(editFragment);
                    ModelPresenter modelPresenter = ModelPresenter.instance;
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(eventId, "eventId");
                    CoroutineDispatchers coroutineDispatchers = CoroutineDispatchers.defaultDispatcher;
                    EventDeleteCoroutine eventDeleteCoroutine = new EventDeleteCoroutine(eventId, deleteDialogAction, null);
                    // The unarchive runs as a coroutine on the default dispatcher in
                    // ModelPresenter.scope, so onClick returns before it finishes.
                    CoroutineHelper.launch(coroutineDispatchers, ModelPresenter.scope, eventDeleteCoroutine, 2);
                    return;
                }
                return;
            case 2:
                LocationHistoryItem.LocationHistoryViewHolder.handleLocationClick((LocationHistoryItem) obj, view);
                return;
            default:
                // Fallback branch: the target is taken as a SwitchCompat and its checked state is
                // inverted, so two clicks restore the original state.
                SwitchCompat switchCompat = (SwitchCompat) obj;
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
        }
    }
}
