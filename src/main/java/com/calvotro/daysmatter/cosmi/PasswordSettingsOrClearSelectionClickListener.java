/*
 * Handles two clicks chosen by type. Type 0 casts data to a UserSettingsAdapter and asks its
 * callback's router to open password settings. Any other type casts data to an ImportActivity and
 * deselects all of its items.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;

import java.util.List;

public final class PasswordSettingsOrClearSelectionClickListener implements View.OnClickListener {
	public final int type;
	public final Object data;

	public PasswordSettingsOrClearSelectionClickListener(int type, Object data) {
		this.type = type;
		this.data = data;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0: {
				UserSettingsAdapter adapter = (UserSettingsAdapter) this.data;
				UserSettingsAdapter.SettingsCallback callback = adapter.callback;

				if (callback != null) {
					callback.getRouter().openPasswordSettings(adapter.activity);
				}
				return;
			}
			default: {
				ImportActivity activity = (ImportActivity) this.data;

				List<SelectableDateCardItem> items = activity.selectableItems;
				// Deselecting only clears each item's flag and keeps the item in the list. A null
				// or empty list skips the adapter refresh as well.
				if (items != null && items.size() != 0) {
					for (SelectableDateCardItem item : activity.selectableItems) {
						item.setSelected(false);
					}
					activity.adapter.notifyDataSetChanged();
				}
				return;
			}
		}
	}
}
