/*
 * Adapts a Huawei task failure to a static HuaweiController handler, passing the stored target
 * cast to HuaweiController together with the exception.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;

public final class HuaweiFailureCallback implements com.huawei.hmf.tasks.OnFailureListener {
    public final Object target;

    public HuaweiFailureCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exc) {
        HuaweiController.onAuthFailure((HuaweiController) this.target, exc);
    }
}
