/*
 * Adapts one target object to two callback interfaces. An activity result goes to the
 * BaseActivity's permissionCallback, and a task failure goes to
 * HuaweiController.onBondedDevicesFailure. The target must match whichever method is called, or
 * the cast throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.activity.result.ActivityResultCallback;
import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResult;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;

public final class HuaweiResultCallback implements OnFailureListener, ActivityResultCallback<ActivityResult> {

    // A BaseActivity for results, a HuaweiController for failures
    public final Object target;

    public HuaweiResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {
        ActivityResult result = obj;
        WidgetConfigCallback callback = ((BaseActivity) this.target).permissionCallback;
        // With no permissionCallback set, the result is dropped without any effect.
        if (callback != null) {
            Intrinsics.checkNotNull(result);
            callback.invoke(result);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        HuaweiController.onBondedDevicesFailure((HuaweiController) this.target, exc);
    }
}
