/*
 * Handles a dialog click in one of two ways, chosen by the constructor that built it. Built from a
 * context, it signs the cloud account out with the stored auth token and closes the dialog. Built
 * from the settings adapter and a row holder, it saves the chosen date format, shows its name in
 * that row's summary, then refreshes the app and its widgets.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ChoiceDialogListener(Context context) {
        this.kind = 0;
        this.target = context;
        this.extra = null;
    }

    public ChoiceDialogListener(SettingListAdapter settingListAdapter, SettingListAdapter.ViewHolder viewHolder) {
        this.kind = 1;
        this.target = settingListAdapter;
        this.extra = viewHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.target;
        // Kind 0 comes only from the context constructor, and every other kind takes the adapter
        // branch.
        switch (this.kind) {
            case 0:
                CloudSyncController.Provider.getInstance((Context) obj).signOut(CloudUserStore.getAuthToken((Context) obj));
                dialog.dismiss();
                Runnable runnable = (Runnable) this.extra;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                dialog.dismiss();
                // The key is saved and the index stored before the summary reads the name back by
                // that index, so the row shows the new choice; e.g. which 2 saves
                // dateFormatKeys[2] and shows dateFormatNames[2].
                SettingListAdapter settingListAdapter = (SettingListAdapter) obj;
                // which is the selected item index and must be valid in both dateFormatKeys and
                // dateFormatNames.
                settingListAdapter.preferences.edit().putString(settingListAdapter.context.getString(2131886640), settingListAdapter.dateFormatKeys[which]).apply();
                settingListAdapter.dateFormatIndex = which;
                TextView textView = ((SettingListAdapter.ViewHolder) this.extra).summaryView;
                textView.setText(settingListAdapter.dateFormatNames[settingListAdapter.dateFormatIndex]);
                ContextHelper.refreshAll(settingListAdapter.context);
                DateEventHelper.refreshAllWidgets(settingListAdapter.context);
                return;
        }
    }
}
