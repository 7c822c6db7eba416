/*
 * Handles the lock button and a bottom-sheet action. For kind 0, the event ids of the selected
 * cards in `ArchiveLockManagerActivity` are gathered. In manager mode 1 they go to an IO coroutine
 * that tries to unlock them and then runs `DialogDisplayAction(0)`. In mode 0, a non-premium user
 * gets the premium dialog; a premium user with a password set gets an IO coroutine that locks the
 * events; without a password, a prompt is shown that leads to the lock settings. Other kinds pass
 * the detail fragment's event to `ContextHelper.handleEventAction` and dismiss the sheet.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.calvotro.clover_app.views.CSDrawableCenterButton;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * `target` must be an `ArchiveLockManagerActivity` for kind 0 and an `ActionBottomSheetFragment`
 * otherwise, or `invoke` throws `ClassCastException`.
 */
public final class LockButtonClickHandler implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public LockButtonClickHandler(int kind, Object target) {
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
                // Stays empty when `getItems()` returns null, and the empty list is still handed
                // to the coroutines below.
                ArrayList<String> arrayList = new ArrayList<>();
                ArchiveLockManagerActivity archiveLockManagerActivity = (ArchiveLockManagerActivity) this.target;
                List list = archiveLockManagerActivity.getItems();
                if (list != null) {
                    List<SelectableDateCardItem> list2 = list;
                    // Filters to the selected items, preserving order, before reading ids. A null
                    // id on any selected item throws at the check below.
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : list2) {
                        if (((SelectableDateCardItem) obj2).isSelected()) {
                            arrayList2.add(obj2);
                        }
                    }
                    for (SelectableDateCardItem selectableDateCardItem : (ArrayList<SelectableDateCardItem>) arrayList2) {
                        String eventId = selectableDateCardItem.getEventId();
                        Intrinsics.checkNotNullExpressionValue(eventId, "getEventId(...)");
                        arrayList.add(eventId);
                    }
                }
                // Only modes 0 and 1 act; any other mode falls through to return `Unit` without
                // doing anything.
                int i = archiveLockManagerActivity.getManagerMode();
                if (i != 0) {
                    if (i == 1) {
                        // The unlock coroutine receives `DialogDisplayAction(0)`, which shows the
                        // unlock tip and reloads the items.
                        DialogDisplayAction dialogDisplayAction = new DialogDisplayAction(0, archiveLockManagerActivity);
                        ContextHelper contextHelper = ContextHelper.INSTANCE;
                        CoroutineLauncher.launch(CoroutineDispatchers.IO, ContextHelper.DEFAULT_CONTEXT, new TryUnlockEventsCoroutine(arrayList, dialogDisplayAction, null), 2);
                    }
                } else {
                    Context baseContext = archiveLockManagerActivity.getBaseContext();
                    Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                    // The premium check comes first, so a non-premium user never reaches the
                    // password check or the lock coroutine.
                    if (!AppGlobals.isPremium(baseContext)) {
                        CSDrawableCenterButton cSDrawableCenterButton = archiveLockManagerActivity.getBinding().buttonLock;
                        Intrinsics.checkNotNullExpressionValue(cSDrawableCenterButton, "buttonLock");
                        // `buttonLock` is passed along with the activity to the premium dialog.
                        AppGlobals.showPremiumDialog(archiveLockManagerActivity, cSDrawableCenterButton);
                    } else if (archiveLockManagerActivity.getPasswordVerifyController().isPasswordSet()) {
                        MiscAction miscAction = new MiscAction(1, archiveLockManagerActivity);
                        ContextHelper contextHelper2 = ContextHelper.INSTANCE;
                        CoroutineLauncher.launch(CoroutineDispatchers.IO, ContextHelper.DEFAULT_CONTEXT, new LockDateContentCoroutine(archiveLockManagerActivity, arrayList, miscAction, null), 2);
                    } else {
                        // Without a password nothing is locked. Instead, the positive button opens
                        // the lock settings through `LockSettingsDialogListener` and the negative
                        // button just dismisses.
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(archiveLockManagerActivity);
                        builder.setTitle(R.string.forget_password_tip);
                        builder.setMessage(R.string.forget_password_message);
                        builder.setPositiveButton(R.string.setting, new LockSettingsDialogListener(archiveLockManagerActivity));
                        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(0));
                        builder.show();
                    }
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) this.target;
                ActionBottomSheetFragment.Listener listener = actionBottomSheetFragment.getListener();
                if (listener != null) {
                    EventDetailFragment.EmptyDataListener emptyDataListener = (EventDetailFragment.EmptyDataListener) listener;
                    EventDetailFragment fragment = emptyDataListener.fragment;
                    // As in `ArchiveClickActionHandler`, the action runs only when the fragment
                    // has an event id and a context. The sheet is dismissed either way.
                    if (fragment.eventId != null && fragment.getContext() != null) {
                        ContextHelper.handleEventAction(fragment.getContext(), fragment.eventId, new ModelClassLambda(1, emptyDataListener));
                    }
                }
                actionBottomSheetFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
