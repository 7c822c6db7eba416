/*
 * Click listener that, through the fragment, opens the URL stored at a fixed position of the
 * fragment's urlModels list.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

public final class DateCalculateUrlClickListener implements View.OnClickListener {
    public final DateCalculateFragment fragment;
    public final int position;

    public DateCalculateUrlClickListener(DateCalculateFragment dateCalculateFragment, int position) {
        this.fragment = dateCalculateFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The URL is read at click time, so it reflects the list as it is then.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.fragment.urlModels.get(this.position).getUrl())));
    }
}
