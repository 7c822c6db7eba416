/*
 * Adapter around one target object. As a failure listener, it forwards the exception together with
 * the target to HuaweiController's static handler. As a label provider, it returns the target's
 * cache directory path.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.huawei.hmf.tasks.OnFailureListener;

import io.sentry.android.core.SentryAndroidOptions;

public final class HuaweiFailureHandler implements OnFailureListener, LabelProvider {
    public final Object target;

    public HuaweiFailureHandler(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        HuaweiController.onHasAvailableDevicesFailure((HuaweiController) target, e);
    }

    @Override
    public String getLabel() {
        return ((SentryAndroidOptions) target).getCacheDirPath();
    }
}
