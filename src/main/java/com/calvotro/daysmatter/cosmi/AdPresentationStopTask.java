/*
 * Runnable that, if a current ad presentation controller is set, reloads its banner popups and
 * then has the shared PresentationManager refresh its presentations. If no controller is set, it
 * raises Kotlin's uninitialized-property error instead.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

public final class AdPresentationStopTask implements Runnable {
    @Override
    public final void run() {
        PresentationManager presentationManager = PresentationManager.instance;
        BannerPopupManager controller = PresentationManager.currentAdPresentationController;
        if (controller != null) {
            controller.loadBannerPopups();
            presentationManager.refreshPresentations();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currentAdPresentationController");
        throw null;
    }
}
