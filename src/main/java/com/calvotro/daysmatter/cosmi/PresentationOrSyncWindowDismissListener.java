/*
 * One dismiss listener serves two popups, chosen by kind. Kind 0 runs an optional no-argument
 * callback. Any other kind clears the sync window controller's popup reference and resets the
 * cloud page's sync status to INITIAL. target must match kind, or the cast throws
 * ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.PopupWindow;

import com.calvotro.clover_cloud.cloudpage.CSCloudPageController;
import com.calvotro.clover_cloud.cloudpage.ClSyncStatus;

public final class PresentationOrSyncWindowDismissListener
        implements PopupWindow.OnDismissListener {
    public final int kind;
    public final Object target;

    public PresentationOrSyncWindowDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                // A null target is allowed here; dismissing then does nothing.
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.target;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            default:
                ((BaseSyncWindowController) this.target).setPopupRef(null);
                CSCloudPageController controller = CSCloudPageController.Companion.requireCloudpageController();
                if (controller != null) {
                    controller.updateSyncStatus(ClSyncStatus.INITIAL);
                    return;
                }
                return;
        }
    }
}
