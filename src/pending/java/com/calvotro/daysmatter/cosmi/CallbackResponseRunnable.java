package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

/**
 * Delivers a response on the executor; kind 0 expects ResponseCallWrapper's forwarding callback as
 * source, any other kind ExecutorCall's.
 */
public final class CallbackResponseRunnable implements Runnable {
    public final int kind;
    public final ResponseCallback source;
    public final ResponseCallback callback;
    public final Holder response;

    public CallbackResponseRunnable(ResponseCallback source, ResponseCallback responseCallback, Holder holder, int i) {
        this.kind = i;
        this.source = source;
        this.callback = responseCallback;
        this.response = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResponseAdapterFactory.ResponseCallWrapper call = ((ResponseAdapterFactory.ResponseCallWrapper.ForwardingCallback) this.source).getOwner();
                // Cancellation is checked at delivery time, after the hop to the executor, so a
                // cancel in between still yields onFailure.
                boolean canceled = call.delegate.isCanceled();
                ResponseCallback callback = this.callback;
                // A call canceled in the meantime is reported as a failure instead of a response.
                if (canceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    // The holder is passed on unchanged.
                    callback.onResponse(call, this.response);
                }
                return;
            }
            default: {
                // Same check and delivery for ExecutorCall's forwarding callback.
                ExecutorAdapterFactory.ExecutorCall call = ((ExecutorAdapterFactory.ExecutorCall.ForwardingCallback) this.source).getOwner();
                boolean canceled = call.delegate.isCanceled();
                ResponseCallback callback = this.callback;
                if (canceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, this.response);
                }
                return;
            }
        }
    }
}
