package com.calvotro.clover_cloud.models.message;

import com.calvotro.clover_cloud.models.CSErrorEntity;

/**
 * Posted on the event bus after a sign-in, sign-up or account call: whether it succeeded, the
 * text to show on failure or as an alert, the server error, and what the controller must do next
 * (log out, or check the double-authentication policy).
 */
public class CSMessageUserState {
    private boolean success;
    private String failText;
    private String alertText;
    private CSErrorEntity errorEntity;
    public boolean needLogOut;
    public boolean needCheckDoubleAuthPolicy;

    public CSMessageUserState() {
    }

    public CSMessageUserState(boolean success) {
        this.success = success;
    }

    public CSMessageUserState(String failText) {
        this.failText = failText;
    }

    public CSMessageUserState(CSErrorEntity errorEntity) {
        this.errorEntity = errorEntity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFailText() {
        return failText;
    }

    public void setFailText(String failText) {
        this.failText = failText;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }

    public CSErrorEntity getErrorEntity() {
        return errorEntity;
    }

    public void setErrorEntity(CSErrorEntity errorEntity) {
        this.errorEntity = errorEntity;
    }

    public boolean isNeedLogOut() {
        return needLogOut;
    }

    public void setNeedLogOut(boolean needLogOut) {
        this.needLogOut = needLogOut;
    }

    public boolean isNeedCheckDoubleAuthPolicy() {
        return needCheckDoubleAuthPolicy;
    }

    public void setNeedCheckDoubleAuthPolicy(boolean needCheckDoubleAuthPolicy) {
        this.needCheckDoubleAuthPolicy = needCheckDoubleAuthPolicy;
    }
}
