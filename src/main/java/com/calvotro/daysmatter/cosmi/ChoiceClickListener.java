/*
 * Handles a click on a settings row by opening a single-choice dialog of the adapter's date format
 * names, with the adapter's current index preselected. Picking an item goes to a
 * ChoiceDialogListener built from the same adapter and row.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ChoiceClickListener implements View.OnClickListener {
    public final SettingListAdapter owner;

    public final SettingListAdapter.ViewHolder item;

    public ChoiceClickListener(final SettingListAdapter adapter, final SettingListAdapter.ViewHolder item) {
        this.owner = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View v) {
        SettingListAdapter adapter = owner;
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        Context context = adapter.context;
        builder.setTitle(context.getString(R.string.choose_date_format));
        // Passing -1 as the checked index leaves no item selected.
        builder.setSingleChoiceItems((CharSequence[]) adapter.dateFormatNames, adapter.dateFormatIndex,
                new ChoiceDialogListener(adapter, item));
        // A null listener means cancel only closes the dialog.
        builder.setNegativeButton(context.getString(R.string.cancel), null);
        builder.show();
    }
}
