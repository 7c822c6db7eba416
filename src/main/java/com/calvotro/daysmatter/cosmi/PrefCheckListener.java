/*
 * Saves a compound button's checked state as a boolean in the adapter's shared preferences on each
 * change, keyed by a string resource from the adapter's context; apply() writes to disk
 * asynchronously.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

public final class PrefCheckListener implements CompoundButton.OnCheckedChangeListener
{
    public final SettingListAdapter owner;

    public PrefCheckListener(final SettingListAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
    {
        final SettingListAdapter owner = this.owner;
        owner.preferences.edit().putBoolean(owner.context.getString(2131886638), isChecked).apply();
    }
}
