/*
 * Click listener with four actions chosen by switching_field, each casting target to the type it
 * needs: 0 finishes a user-guide activity, 1 asks the settings callback's router to open the
 * confirm-code screen, 2 opens an action sheet for an event, and any other value flips a
 * SwitchCompat.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch; a target of the wrong type for that branch fails with ClassCastException
     * on click.
     */
    public final int switching_field;
    public final java.lang.Object target;

    public ClickActionListener(int type, java.lang.Object target) {
        this.switching_field = type;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View view) {
        try {
            switch (this.switching_field) {
                case 0: {
                    Activity activity = (BaseUserGuideActivity) this.target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.finish();
                    return;
                }
                case 1: {
                    UserSettingsAdapter adapter = (UserSettingsAdapter) this.target;
                    UserSettingsAdapter.SettingsCallback callback = adapter.callback;
                    if (callback != null) {
                        // Nothing happens while the adapter has no callback.
                        callback.getRouter().openConfirmCode(adapter.activity);
                    }
                    return;
                }
                case 2: {
                    EventDetailFragment eventDetailFragment = (EventDetailFragment) this.target;

                    // Without a loaded card item there is nothing to act on, so the click is
                    // ignored.
                    if (eventDetailFragment.dateCardItem == null) {
                        return;
                    }
                    eventDetailFragment.hideShareBubble(true);
                    // The share bubble is hidden first, but the sheet is shown only when the
                    // fragment is at least STARTED, so a click while it is stopped or destroyed
                    // does not add a child fragment.
                    if (eventDetailFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
                        ActionBottomSheetFragment sheet = new ActionBottomSheetFragment(eventDetailFragment.emptyListener);
                        FragmentManager manager = eventDetailFragment.getChildFragmentManager();
                        String eventId = eventDetailFragment.eventId;
                        Intrinsics.checkNotNullParameter(manager, "manager");
                        Intrinsics.checkNotNullParameter(eventId, "eventId");
                        ModelPresenter.INSTANCE.getClass();
                        // Each of the four flags blocks this thread until its coroutine on
                        // ModelPresenter's dispatcher finishes, one after another, so the sheet
                        // appears only after all four lookups for eventId are done.
                        sheet.setHasPasswordSet((Boolean) CoroutineHelper.runBlocking(
                                ModelPresenter.dispatcher,
                                new CanLockContinuation(eventId, null)
                        ));
                        sheet.setLocked((Boolean) CoroutineHelper.runBlocking(
                                ModelPresenter.dispatcher,
                                new CanUnlockCoroutine(eventId, null)
                        ));
                        sheet.setArchivable((Boolean) CoroutineHelper.runBlocking(
                                ModelPresenter.dispatcher,
                                new CanArchiveCoroutine(eventId, null)
                        ));
                        sheet.setArchived((Boolean) CoroutineHelper.runBlocking(
                                ModelPresenter.dispatcher,
                                new CanUnArchiveCoroutine(eventId, null)
                        ));
                        sheet.show(manager, "ShareSheet");
                    }
                    return;
                }
                default: {
                    // Toggling here fires the switch's own checked-change listener as if the user
                    // had tapped it.
                    SwitchCompat switchCompat = (SwitchCompat) this.target;
                    switchCompat.setChecked(!switchCompat.isChecked());
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the callees reach the caller as themselves, not wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions from the callees without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
