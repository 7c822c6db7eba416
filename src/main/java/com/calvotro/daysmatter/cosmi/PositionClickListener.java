/*
 * Forwards a row click to the settings adapter's callback. It passes the adapter's activity, the
 * clicked view and the row position that was fixed at construction.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final UserSettingsAdapter adapter;
    public final int position;

    public PositionClickListener(UserSettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UserSettingsAdapter userSettingsAdapter = this.adapter;
        // The callback is read when the click happens, so a callback set after construction still
        // receives clicks. With no callback set, the click is dropped.
        UserSettingsAdapter.SettingsCallback settingsCallback = userSettingsAdapter.callback;
        if (settingsCallback != null) {
            settingsCallback.onItemClick(userSettingsAdapter.activity, view, this.position);
        }
    }
}
