/*
 * Forwards each selection in the bound spinner to DateCalculateFragment.selectBeforeDateType as
 * the zero-based adapter position; the fragment is fixed at construction.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

public final class BeforeDateTypeListener implements AdapterView.OnItemSelectedListener {
    public final DateCalculateFragment fragment;

    public BeforeDateTypeListener(DateCalculateFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectBeforeDateType(position);
    }

    /**
     * If the spinner loses its selection, the fragment is left untouched.
     */
    @Override public final void onNothingSelected(AdapterView<?> parent) {}
}
