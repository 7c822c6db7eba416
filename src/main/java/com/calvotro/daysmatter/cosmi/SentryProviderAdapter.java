/*
 * Each monitor change event is passed on unchanged, with the target cast to HuaweiController, to
 * the controller's static onConnectionChanged handler. The cast throws ClassCastException if the
 * target is of any other type.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.monitor.MonitorListener;

/**
 * The watch connection listener of a HuaweiController (the target).
 */
public final class SentryProviderAdapter implements MonitorListener {
    public final int kind;

    public final Object target;

    public SentryProviderAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(int type, MonitorItem item, MonitorData data) {
        HuaweiController.onConnectionChanged((HuaweiController) target, type, item, data);
    }
}
