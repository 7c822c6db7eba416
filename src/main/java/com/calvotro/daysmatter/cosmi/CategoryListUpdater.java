/*
 * Receives a finished category list and, when its result code is null or differs from the
 * fragment's selectedId, swaps the adapter's items, redraws and stores the code.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryDisplayFragment;

import java.util.ArrayList;

/**
 * Pushes a loaded category list into the fragment's adapter unless it is already showing it.
 */
public final class CategoryListUpdater implements SessionManager.SessionCallback {
    public final CategoryDisplayFragment fragment;

    public CategoryListUpdater(final CategoryDisplayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSessionReady(final String resultCode, final ArrayList arrayList) {
        // needsReload is cleared on every delivery, even when the list is ignored.
        fragment.needsReload = false;
        CategoryDisplayFragment classicGridRootFragment = fragment;
        // A null code always refreshes; ListDeliveryRunnable always passes null, so the lists it
        // delivers are never skipped.
        if (resultCode == null || !resultCode.equals(classicGridRootFragment.selectedId)) {
            GenericRecyclerAdapter adapter = fragment.adapter;
            adapter.items = arrayList;
            adapter.notifyDataSetChanged();
            classicGridRootFragment.selectedId = resultCode;
        }
    }
}
