/*
 * Dialog button handler with two behaviours picked by type. Type 0 closes an EditFragment's
 * screen, first returning the event as a DateCardItem result if the fragment is still
 * initializing. Any other type applies the FontPickerDialog with true. Then, through the dialog's
 * EventDetailFragment listener, it sets the event's text colour to 1 and starts an IO coroutine
 * that deletes the event's background image.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class NegativeButtonListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Fragment owner;

    public NegativeButtonListener(Fragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Fragment fragment = this.owner;
        switch (this.type) {
            case 0:
                EditFragment editFragment = (EditFragment) fragment;
                // getClass() here only forces a NullPointerException when the fragment is null.
                editFragment.getClass();
                dialogInterface.dismiss();
                // A result is set only while the fragment is initializing; otherwise the activity
                // finishes with whatever result it already had.
                if (editFragment.isInitializing) {
                    // The event is loaded unmanaged from the activity's Realm by eventId; if the
                    // conversion gives null, no result is set.
                    DateCardItem dateCardItem = DateEventHelper.toDateCardItem(RealmDateContentModel.getModelByIdNotManaged(((BaseActivity) editFragment.getActivity()).getRealm(), editFragment.eventId));
                    if (dateCardItem != null) {
                        Intent intent = new Intent();
                        intent.putExtra("DateResult", (Parcelable) dateCardItem);
                        // The result code is 2, with the card stored under the DateResult extra.
                        editFragment.getActivity().setResult(2, intent);
                    }
                }
                // finish() runs on both paths, with or without a result.
                editFragment.getActivity().finish();
                return;
            default:
                FontPickerDialog fontPickerDialog = (FontPickerDialog) fragment;
                fontPickerDialog.applyAndDismiss(true);
                FontPickerDialog.Listener listener = fontPickerDialog.listener;
                if (listener != null) {
                    // The cast assumes the font dialog's listener is an EventPropertyListener.
                    EventDetailFragment eventDetailFragment = ((EventDetailFragment.EventPropertyListener) listener).fragment;
                    // Stops when the detail fragment is detached, since its activity would no
                    // longer be available.
                    if (eventDetailFragment.isAdded()) {
                        // The style sheet is created on demand so that setTextColor always has an
                        // object to act on.
                        if (eventDetailFragment.styleSheet == null) {
                            eventDetailFragment.styleSheet = new EventStyleSheetModel();
                        }
                        eventDetailFragment.styleSheet.setTextColor(1);
                        DetailActivity detailActivity = (DetailActivity) eventDetailFragment.getActivity();
                        String eventId = eventDetailFragment.eventId;
                        detailActivity.getClass();
                        // Without an event id, the text colour is still changed but no background
                        // deletion starts.
                        if (eventId != null) {
                            AnalyticsLogger.logClickEvent("DetailFragment", "change_background", "delete exist background");
                            RelationLogSupplier relationLogSupplier = new RelationLogSupplier(1, detailActivity);
                            ModelPresenter modelPresenter = ModelPresenter.INSTANCE;
                            CoroutineDispatchers coroutineDispatchers = CoroutineDispatchers.IO;
                            // Runs DeleteBackgroundImageCoroutine on the IO dispatcher in
                            // ModelPresenter's default scope, passing it the event id and the
                            // RelationLogSupplier built from the activity.
                            CoroutineHelper.launch(coroutineDispatchers, ModelPresenter.defaultScope, new DeleteBackgroundImageCoroutine(eventId, 0, relationLogSupplier, null), 2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
