/*
 * Wraps a deferred step as a Runnable whose behaviour is picked by the kind given at construction,
 * with the target cast only when run executes. A target whose type does not match its kind
 * therefore fails with ClassCastException when run is called, not when the object is built.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

// Kind 0 notifies the Huawei controller; any other kind re-attaches the grid's bottom shadow view.
public final class DeferredAction implements Runnable {
    public final int kind;

    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                HuaweiController.onMessageDispatched((HuaweiController) this.target);
                return;
            default:
                ScalableGridView scalableGridView = (ScalableGridView) this.target;
                scalableGridView.addView(scalableGridView.bottomShadow);
                return;
        }
    }
}
