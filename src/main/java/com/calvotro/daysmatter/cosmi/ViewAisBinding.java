/*
 * Binds a single AIS container found under a ConstraintLayout root and exposes that root through
 * getRoot.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class ViewAisBinding {
    public final CSAisContainer viewAis;
    public final ConstraintLayout rootView;

    public ViewAisBinding(ConstraintLayout rootView, CSAisContainer viewAis) {
        this.rootView = rootView;
        this.viewAis = viewAis;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewAisBinding bind(View view) {
        int missingId = com.calvotro.clover_cloud.R.id.view_ais;
        // If view_ais is absent, the NullPointerException below names it. If it is present but the
        // root is not a ConstraintLayout, the cast throws ClassCastException instead.
        CSAisContainer viewAis = (CSAisContainer) DurationFormatter.findViewByIdRecursive(missingId, view);
        if (viewAis != null) {
            return new ViewAisBinding((ConstraintLayout) view, viewAis);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
