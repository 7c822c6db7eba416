/*
 * Callback behind the background-image menu item and a sheet close action, chosen by kind. Kind 0
 * checks the feature gate with the dialog's view. If the check passes, it closes the dialog and
 * then, when a background image is set, opens a second ChoiceSheetDialog offering delete and
 * modify; when none is set, it goes straight to the image picker. Other kinds only dismiss the
 * ActionBottomSheetFragment target.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

import java.util.List;

public final class EventMenuAction implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public EventMenuAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ChoiceSheetDialog choiceSheetDialog = (ChoiceSheetDialog) obj;
                Intrinsics.checkNotNullParameter(choiceSheetDialog, "dialog");
                View view = choiceSheetDialog.getView();
                EntryListActivity entryListActivity = (EntryListActivity) obj2;
                // Without Pro the upgrade prompt shows, the dialog stays open and nothing else happens.
                if (DateEventHelper.checkFeatureEnabled(entryListActivity, view)) {
                    // The first sheet closes before any follow-up sheet or picker opens.
                    choiceSheetDialog.dismiss();
                    if (entryListActivity.backgroundImageUri != null) {
                        String string = entryListActivity.getString(R.string.delete_image);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        // Delete uses DeleteEventAction kind 0, which clears the URI and launches
                        // the category's image delete.
                        DeleteEventAction deleteEventAction = new DeleteEventAction(0, entryListActivity);
                        kotlin.Pair colorEntry = new kotlin.Pair(string, deleteEventAction);
                        String string2 = entryListActivity.getString(R.string.modify_image);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // Modify uses ConfirmAction kind 0, which opens the same picker as the
                        // no-image branch.
                        ConfirmAction confirmAction = new ConfirmAction(0, entryListActivity);
                        kotlin.Pair colorEntry2 = new kotlin.Pair(string2, confirmAction);
                        FragmentManager supportFragmentManager = entryListActivity.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                        // The list order is delete first, then modify.
                        List listOf = kotlin.collections.CollectionsKt.listOf(new kotlin.Pair[]{colorEntry, colorEntry2});
                        new ChoiceSheetDialog(listOf).show(supportFragmentManager, null);
                    } else {
                        // With no image set there is nothing to delete, so the picker opens
                        // directly with request code 2002.
                        DateCardHelper.pickImageFromActivity(entryListActivity, 2002);
                    }
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((ActionBottomSheetFragment) obj2).dismiss();
                return Unit.INSTANCE;
        }
    }
}
