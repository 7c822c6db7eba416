/*
 * Opens the upgrade window for a CSProHintView's context when it is clicked, through the static
 * UpgradePopupHelper.windowListener.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.clover_cloud.ui.view.CSProHintView;

import kotlin.jvm.internal.Intrinsics;

public final class HintViewClickListener implements View.OnClickListener {
    public final CSProHintView hintView;

    public HintViewClickListener(CSProHintView hintView) {
        this.hintView = hintView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int hintType = CSProHintView.INITIAL_STATE;
        Context context = this.hintView.getContext();
        Intrinsics.checkNotNullParameter(context, "context");
        UpgradePopupWindowListener appSettings2 = UpgradePopupHelper.windowListener;
        // windowListener must be set before any click; while it is null, the Kotlin
        // uninitialized-property exception is thrown instead of opening anything.
        if (appSettings2 != null) {
            appSettings2.openWindow(context);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("windowListener");
            throw null;
        }
    }
}
