/*
 * Copies a compound button's checked state into the edit fragment's starred flag, and shows
 * mItemTop only while checked, using GONE otherwise so it takes no layout space.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

public final class ItemTopToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditFragment fragment;

    public ItemTopToggleListener(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.starred = isChecked;
        if (isChecked) {
            fragment.mItemTop.setVisibility(View.VISIBLE);
        } else {
            fragment.mItemTop.setVisibility(View.GONE);
        }
    }
}
