/*
 * Forwards a settings row click to the adapter's callback, passing the adapter's activity, the
 * clicked view and the stored row code. When no callback is set, the click does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class UserSettingsItemClickListener implements View.OnClickListener {
	public final UserSettingsAdapter adapter;
	public final int position;

	public UserSettingsItemClickListener(UserSettingsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		UserSettingsAdapter adapter = this.adapter;
		UserSettingsAdapter.SettingsCallback callback = adapter.callback;

		if (callback != null) {
			callback.onItemClick(adapter.activity, view, this.position);
		}
	}
}
