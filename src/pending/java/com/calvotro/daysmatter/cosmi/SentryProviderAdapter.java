package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.hmUtils.controller.HuaweiController;
import com.huawei.wearengine.monitor.MonitorData;
import com.huawei.wearengine.monitor.MonitorItem;
import com.huawei.wearengine.monitor.MonitorListener;

import io.sentry.android.core.SentryAndroidOptions;

/**
 * The expected type of target depends on the interface and on kind: a HuaweiController for
 * onChanged, SentryAndroidOptions for kind 1, io.sentry.cache.OooO0O0 otherwise.
 */
public final class SentryProviderAdapter implements MonitorListener, io.sentry.util.OooOO0.OooO00o {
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

    @Override
    public Object OooO0OO() {
        switch (kind) {
            case 1:
                return ((SentryAndroidOptions) target).getExecutorService();
            default:
                return ((io.sentry.cache.OooO0O0) target).OooOO0O.getSerializer();
        }
    }
}
