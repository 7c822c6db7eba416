package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

/**
 * The activity's lazy backup helper: looked up through AppEntryPoint on the first read.
 */
public final class ServiceResolver implements Function0<V3BackupHelper> {
    public final BaseActivity activity;

    public ServiceResolver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final V3BackupHelper invoke() {
        return ApplicationHelper.getInstance(this.activity, AppEntryPoint.class).provideWorkManager();
    }
}
