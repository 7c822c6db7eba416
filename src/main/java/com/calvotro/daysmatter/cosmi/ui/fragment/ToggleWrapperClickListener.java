/*
 * Click handler for a TextView that toggles the fragment's upgradeShown flag. Each click swaps the
 * text between the show and hide strings, sets the end drawable's level to 0 or 10000, and removes
 * the ad view from mWrapper or adds a newly created one to it.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.R;

public final class ToggleWrapperClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public ToggleWrapperClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Drawable[] drawables = ((TextView) v).getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable; it may be null, which the checks
        // below allow for.
        Drawable rDrawable = drawables[2];
        if (fragment.upgradeShown) {
            fragment.upgradeShown = false;
            ((TextView) v).setText(R.string.upgrade_show_ad);
            if (rDrawable != null) {
                rDrawable.setLevel(0);
            }
            // adView is null until the first show, so hiding before any show removes nothing.
            if (fragment.adView != null) {
                fragment.mWrapper.removeView(fragment.adView);
            }
        } else {
            fragment.upgradeShown = true;
            ((TextView) v).setText(R.string.upgrade_hide_ad);
            if (rDrawable != null) {
                rDrawable.setLevel(10000);
            }
            fragment.adView = fragment.createAdView();
            // Removing first means addView does not fail when createAdView hands back a view that
            // is already a child of mWrapper.
            fragment.mWrapper.removeView(fragment.adView);
            fragment.mWrapper.addView(fragment.adView);
        }
    }
}
