/*
 * Handles clicks on two mode tabs in SyncInitFragment: the clicked tab becomes the only selected
 * one, and the fragment's mStep is set to match it.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.SyncInitFragment;

public final class ModeTabClickListener implements View.OnClickListener {
    public final SyncInitFragment fragment;
    public final View modeOneView;
    public final View modeTwoView;

    public ModeTabClickListener(SyncInitFragment fragment, View one, View two) {
        this.fragment = fragment;
        this.modeOneView = one;
        this.modeTwoView = two;
    }

    @Override
    public final void onClick(View selected) {
        this.modeOneView.setSelected(false);
        this.modeTwoView.setSelected(false);
        selected.setSelected(true);
        // btn_tab_mode_0 sets mStep to 1 and btn_tab_mode_1 sets it to 2; any other view is still
        // marked selected but leaves mStep unchanged.
        int id = selected.getId();
        if (id == R.id.btn_tab_mode_0) {
            this.fragment.mStep = 1;
        } else if (selected.getId() == R.id.btn_tab_mode_1) {
            this.fragment.mStep = 2;
        }
    }
}
