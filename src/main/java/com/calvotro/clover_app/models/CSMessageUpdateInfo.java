package com.calvotro.clover_app.models;

import com.calvotro.daysmatter.cosmi.UpdateInfoModel;

/**
 * EventBus message with the result of an update check: the newer version's details, or none, with
 * whether the check itself succeeded.
 */
public class CSMessageUpdateInfo {
    public final UpdateInfoModel info;
    private final boolean success;

    public CSMessageUpdateInfo(UpdateInfoModel info, boolean success) {
        this.info = info;
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
