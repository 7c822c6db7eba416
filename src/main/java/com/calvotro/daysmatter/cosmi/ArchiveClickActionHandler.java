/*
 * Runs one of three UI actions chosen by `kind`, each on a different `target` type. Kind 0 gathers
 * the event ids of the selected cards in an `ArchiveLockManagerActivity` and passes them to
 * `ContextHelper.updateArchiveState`, with a flag and a callback that depend on the manager mode.
 * Kind 1 stores a picked colour id in an `EditColorActivity` and repaints its card and bar
 * previews. Any other kind starts an IO coroutine for the event shown by the detail fragment
 * behind a bottom sheet's listener, then dismisses the sheet.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The runtime type of `target` must match `kind`: `ArchiveLockManagerActivity` for 0,
 * `EditColorActivity` for 1, `ActionBottomSheetFragment` otherwise. A mismatch throws
 * `ClassCastException` inside `invoke`.
 */
public final class ArchiveClickActionHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ArchiveClickActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                int DEFAULT_MODE = ArchiveLockManagerActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(view, "it");
                // If `getItems()` returns null, `eventIds` stays empty and `updateArchiveState` is
                // still called with the empty list.
                ArrayList eventIds = new ArrayList();
                ArchiveLockManagerActivity archiveLockManagerActivity = (ArchiveLockManagerActivity) this.target;
                List list = archiveLockManagerActivity.getItems();
                if (list != null) {
                    // The first pass keeps only selected items and the second maps them to ids, in
                    // list order. For items A (selected), B (not) and C (selected), the result is
                    // [idA, idC].
                    ArrayList selectedItems = new ArrayList();
                    for (Object item : list) {
                        if (((SelectableDateCardItem) item).isSelected()) {
                            selectedItems.add(item);
                        }
                    }
                    for (SelectableDateCardItem selectableDateCardItem : (ArrayList<SelectableDateCardItem>) selectedItems) {
                        String eventId = selectableDateCardItem.getEventId();
                        // If any selected item has a null event id, this throws before any archive
                        // state is updated.
                        Intrinsics.checkNotNullExpressionValue(eventId, "getEventId(...)");
                        eventIds.add(eventId);
                    }
                }
                // Mode 0 passes false with `TaskCallable(1, …)`. Mode 1 passes true with
                // `ArchiveLockRefreshAction(0, …)`, which reloads the activity's items. Any other
                // mode updates nothing but still returns `Unit`.
                int managerMode = archiveLockManagerActivity.getManagerMode();
                if (managerMode != 0) {
                    if (managerMode == 1) {
                        ContextHelper.updateArchiveState(archiveLockManagerActivity, new ArchiveLockRefreshAction(0, archiveLockManagerActivity), eventIds, true);
                    }
                } else {
                    ContextHelper.updateArchiveState(archiveLockManagerActivity, new TaskCallable(1, archiveLockManagerActivity), eventIds, false);
                }
                return Unit.INSTANCE;
            case 1:
                String colorId = (String) obj;
                Intrinsics.checkNotNullParameter(colorId, "colorId");
                EditColorActivity editColorActivity = (EditColorActivity) this.target;
                // The field is assigned first so the card and bar previews read the same new id.
                editColorActivity.selectedColorId = colorId;
                editColorActivity.getBinding().eventCard.applyBackground(editColorActivity.selectedColorId);
                editColorActivity.getBinding().eventBar.updateBackground(editColorActivity.selectedColorId);
                return Unit.INSTANCE;
            default:
                // The sheet's listener is cast to `EventDetailFragment.EmptyDataListener`, so any
                // other listener type throws here.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) this.target;
                ActionBottomSheetFragment.Listener listener = actionBottomSheetFragment.getListener();
                if (listener != null) {
                    EventDetailFragment.EmptyDataListener emptyDataListener = (EventDetailFragment.EmptyDataListener) listener;
                    EventDetailFragment fragment = emptyDataListener.fragment;
                    // The coroutine is launched only when the fragment has both an event id and a
                    // context. Otherwise nothing runs, but the sheet is still dismissed below.
                    if (fragment.eventId != null && fragment.getContext() != null) {
                        Context context = fragment.getContext();
                        String eventId = fragment.eventId;
                        ActionInvoker actionInvoker = new ActionInvoker(1, emptyDataListener);
                        ContextHelper contextHelper = ContextHelper.INSTANCE;
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(eventId, "eventId");
                        CoroutineDispatchers scope = CoroutineDispatchers.IO;
                        // `actionInvoker` wraps the same listener and is handed to the coroutine
                        // together with the event id.
                        EventActionCoroutine coroutine = new EventActionCoroutine(eventId, actionInvoker, null);
                        CoroutineHelper.launch(scope, ContextHelper.DEFAULT_CONTEXT, coroutine, 2);
                    }
                }
                // Dismissal happens straight after launching and does not wait for the coroutine
                // to finish.
                actionBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
