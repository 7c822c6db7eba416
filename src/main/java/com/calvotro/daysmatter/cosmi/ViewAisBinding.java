package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer;

public final class ViewAisBinding {
    public final CSAisContainer viewAis;
    public final ConstraintLayout rootView;

    public ViewAisBinding(ConstraintLayout constraintLayout, CSAisContainer cSAisContainer) {
        this.rootView = constraintLayout;
        this.viewAis = cSAisContainer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be a ConstraintLayout, or the cast throws. If view_ais is absent,
     * this throws a NullPointerException naming that resource.
     */
    public static ViewAisBinding bind(View view) {
        int i = com.calvotro.clover_cloud.R.id.view_ais;
        CSAisContainer cSAisContainer = (CSAisContainer) DurationFormatter.findViewByIdRecursive(i, view);
        if (cSAisContainer != null) {
            return new ViewAisBinding((ConstraintLayout) view, cSAisContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
