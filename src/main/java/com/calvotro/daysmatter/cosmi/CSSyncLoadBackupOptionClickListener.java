/*
 * Handles a click on one of two backup options: it clears the selection on both option views,
 * marks the clicked view as selected, and stores step 1 or 2 on the host fragment according to the
 * clicked view's id.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

public final class CSSyncLoadBackupOptionClickListener implements View.OnClickListener {
    public final CSSyncInitFragment host;
    public final View firstItem;
    public final View secondItem;

    public CSSyncLoadBackupOptionClickListener(
            CSSyncInitFragment host,
            View firstItem,
            View secondItem
    ) {
        this.host = host;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public void onClick(View v) {
        firstItem.setSelected(false);
        secondItem.setSelected(false);
        v.setSelected(true);
        // A view with any other id still becomes selected but leaves currentStep unchanged.
        if (v.getId() == com.calvotro.clover_cloud.R.id.item_1) {
            host.currentStep = 1;
        } else if (v.getId() == com.calvotro.clover_cloud.R.id.item_2) {
            host.currentStep = 2;
        }
    }
}
