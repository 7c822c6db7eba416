package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.clover_app.views.CSDrawableCenterButton;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lock button handler chosen by kind. Kind 0 locks or unlocks the selected items according to
 * managerMode. Other kinds run the event action behind a bottom sheet.
 */
public final class LockButtonClickHandler implements Lambda1 {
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
                NullChecks.checkNotNullParameter(view, "it");
                // Holds the eventIds of selected items in list order. It stays empty when items is
                // null.
                ArrayList<String> arrayList = new ArrayList<>();
                ArchiveLockManagerActivity archiveLockManagerActivity = (ArchiveLockManagerActivity) this.target;
                List list = archiveLockManagerActivity.items;
                if (list != null) {
                    List<SelectableDateCardItem> list2 = list;
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj2 : list2) {
                        if (((SelectableDateCardItem) obj2).isSelected()) {
                            arrayList2.add(obj2);
                        }
                    }
                    for (SelectableDateCardItem selectableDateCardItem : (ArrayList<SelectableDateCardItem>) arrayList2) {
                        String eventId = selectableDateCardItem.getEventId();
                        // A selected item with a null eventId throws here instead of being added.
                        NullChecks.checkNotNullExpressionValue(eventId, "getEventId(...)");
                        arrayList.add(eventId);
                    }
                }
                // Mode 1 unlocks on the IO dispatcher, then DialogDisplayAction shows the unlock
                // tip and reloads. Mode 0 goes through the lock path below. Any other mode does
                // nothing.
                int i = archiveLockManagerActivity.managerMode;
                if (i != 0) {
                    if (i == 1) {
                        DialogDisplayAction dialogDisplayAction = new DialogDisplayAction(0, archiveLockManagerActivity);
                        ContextHelper contextHelper = ContextHelper.INSTANCE;
                        CoroutineLauncher.launch(CoroutineDispatchers.IO, ContextHelper.DEFAULT_CONTEXT, new TryUnlockEventsCoroutine(arrayList, dialogDisplayAction, null), 2);
                    }
                } else {
                    LazyValue lazy = ClickHandler.INSTANCE;
                    Context baseContext = archiveLockManagerActivity.getBaseContext();
                    NullChecks.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                    // When ClickHandler reports not available, only a tip anchored to the lock
                    // button is shown and nothing is locked.
                    if (!ClickHandler.isAvailable(baseContext)) {
                        CSDrawableCenterButton cSDrawableCenterButton = archiveLockManagerActivity.getBinding().buttonLock;
                        NullChecks.checkNotNullExpressionValue(cSDrawableCenterButton, "buttonLock");
                        ClickHandler.showTip(archiveLockManagerActivity, cSDrawableCenterButton);
                    } else if (archiveLockManagerActivity.getPasswordVerifyController().isPasswordSet()) {
                        MiscAction miscAction = new MiscAction(1, archiveLockManagerActivity);
                        ContextHelper contextHelper2 = ContextHelper.INSTANCE;
                        CoroutineLauncher.launch(CoroutineDispatchers.IO, ContextHelper.DEFAULT_CONTEXT, new LockDateContentCoroutine(archiveLockManagerActivity, arrayList, miscAction, null), 2);
                    } else {
                        // Without a password nothing is locked. A dialog offers settings through
                        // LockSettingsDialogListener, or cancel.
                        androidx.appcompat.app.OooO0OO.OooO00o builder = new androidx.appcompat.app.OooO0OO.OooO00o(archiveLockManagerActivity);
                        builder.OooO0oo(R.string.forget_password_tip);
                        builder.OooO0O0(R.string.forget_password_message);
                        builder.OooO0o(R.string.setting, new LockSettingsDialogListener(archiveLockManagerActivity));
                        builder.OooO0OO(R.string.cancel, new DismissDialogListener(0));
                        builder.OooO();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                NullChecks.checkNotNullParameter((View) obj, "it");
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) this.target;
                ActionBottomSheetFragment.Listener listener = actionBottomSheetFragment.listener;
                if (listener != null) {
                    EventDetailFragment.EmptyDataListener emptyDataListener = (EventDetailFragment.EmptyDataListener) listener;
                    EventDetailFragment fragment = emptyDataListener.owner;
                    // Needs both an eventId and an attached context; otherwise the action is
                    // skipped, but the sheet still closes.
                    if (fragment.eventId != null && fragment.getContext() != null) {
                        ContextHelper.handleEventAction(fragment.getContext(), fragment.eventId, new ModelClassLambda(1, emptyDataListener));
                    }
                }
                // Dismissal happens whether or not a listener was set or the action ran.
                actionBottomSheetFragment.dismiss();
                return UnitValue.INSTANCE;
        }
    }
}
