/*
 * Deletes the stored presentation model named "localPro" using the app context held by
 * CloudNetController, then removes any local-pro popup that is showing and clears its reference so
 * it is not removed twice.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

public final class ClearLocalProRunnable implements Runnable {
    @Override
    public final void run() {
        android.content.Context context = CloudNetController.appContext;
        // Throws if the controller's context has not been set yet.
        Intrinsics.checkNotNull(context);
        com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel.Companion.deleteModelByName(context,
                "localPro");
        android.view.View popupView = LocalProPopupPresentation.Companion.getCurrentPopupView();
        if (popupView != null) {
            BannerViewUtils.INSTANCE.removeBannerView(context, popupView);
            LocalProPopupPresentation.Companion.setCurrentPopupView(null);
        }
    }
}
