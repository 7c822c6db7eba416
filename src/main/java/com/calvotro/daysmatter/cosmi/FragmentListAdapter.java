/*
 * Pager adapter that serves a caller-supplied list of fragments by position.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class FragmentListAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Must be assigned before the pager queries the adapter, because getCount and getItem use it
     * directly and throw if it is null.
     */
    public List<Fragment> fragments;

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    public FragmentListAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
