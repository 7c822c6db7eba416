/*
 * Click listener that finishes the activity hosting the given fragment.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class FinishOnClickListener implements View.OnClickListener {
    /**
     * The fragment whose host activity is closed on each click.
     */
    public final CSSyncInitFragment fragment;

    public FinishOnClickListener(CSSyncInitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().finish();
    }
}
