/*
 * Builds a log message only when invoked, joining the tag, the message and the throwable's own
 * message. For tag "sync", message "timeout" and no throwable, it ends in "tag:sync
 * message:timeout throwable:null".
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

public final class TransientNetworkErrorMessage implements Function0<Object> {
    public final String tag;
    public final String message;
    public final Throwable throwable;

    public TransientNetworkErrorMessage(String tag, String message, Throwable throwable) {
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }

    @Override
    public Object invoke() {
        String errMsg = null;
        Throwable t = this.throwable;
        if (t != null) {
            errMsg = t.getMessage();
        }
        return "ignore transient cldb network error tag:" + this.tag + " message:" + this.message + " throwable:" + errMsg;
    }
}
