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
        int id = selected.getId();
        if (id == R.id.a3k) {
            this.fragment.mStep = 1;
        } else if (selected.getId() == R.id.a3l) {
            this.fragment.mStep = 2;
        }
    }
}
