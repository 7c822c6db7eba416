/*
 * Callback for two sheet actions, chosen by kind. Kind 0 removes the activity's background image:
 * it clears the in-memory URI, launches a background delete for the current category in
 * ModelPresenter's scope, and dismisses the ChoiceSheetDialog. Other kinds read the event id from
 * the sheet's listener, launch an unlock attempt for that one event with a DialogAction wrapping
 * the listener, and dismiss the ActionBottomSheetFragment. Both coroutines are only launched here,
 * and the sheet closes without waiting for them.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class DeleteEventAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public DeleteEventAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // GLOBAL is the dispatcher argument for both launches below.
        CoroutineDispatchers coroutineScope = CoroutineDispatchers.GLOBAL;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BottomSheetDialogFragment dialog = (ChoiceSheetDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                EntryListActivity entryListActivity = (EntryListActivity) target;
                // The URI is cleared even when categoryId is null. In that case no delete is
                // launched and only in-memory state changes.
                entryListActivity.backgroundImageUri = null;
                String categoryId = entryListActivity.categoryId;
                if (categoryId != null) {
                    ModelPresenter modelPresenter = ModelPresenter.INSTANCE;
                    DeleteBackgroundImageCoroutine deleteBackgroundImage = new DeleteBackgroundImageCoroutine(categoryId, 2, null, null);
                    CoroutineHelper.launchInScope(coroutineScope, ModelPresenter.scope, deleteBackgroundImage, 2);
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) target;
                ActionBottomSheetFragment.Listener listener = actionBottomSheetFragment.getListener();
                // The listener must be an EventDetailFragment.EmptyDataListener, or the cast throws.
                // Unlocking covers a single event id.
                if (listener != null) {
                    String eventId = ((EventDetailFragment.EmptyDataListener) listener).fragment.eventId;
                    // This goes to the unlock coroutine together with a one-element list that
                    // holds eventId.
                    DialogAction dialogAction = new DialogAction(0, listener);
                    ModelPresenter modelPresenter = ModelPresenter.INSTANCE;
                    Intrinsics.checkNotNullParameter(eventId, "eventId");
                    TryUnlockEventsCoroutine tryUnlockEvents = new TryUnlockEventsCoroutine(CollectionUtils.listOfSingle(eventId), dialogAction, null);
                    CoroutineHelper.launchInScope(coroutineScope, ModelPresenter.scope, tryUnlockEvents, 2);
                }
                // The dismiss does not wait for the launched unlock.
                actionBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
