package com.calvotro.daysmatter.cosmi;

import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * Delivers a response on the executor; kind 0 expects ResponseCallWrapper's forwarding callback as
 * source, any other kind named retrofit2's own ExecutorCall, which is not made here.
 */
public final class CallbackResponseRunnable implements Runnable {
    public final int kind;
    public final Callback source;
    public final Callback callback;
    public final Response response;

    public CallbackResponseRunnable(Callback source, Callback responseCallback, Response holder, int kind) {
        this.kind = kind;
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
                Callback callback = this.callback;
                // A call canceled in the meantime is reported as a failure instead of a response.
                if (canceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    // The holder is passed on unchanged.
                    callback.onResponse(call, this.response);
                }
                return;
            }
            default:
                // Kind 1 was the library's own ExecutorCall (retrofit2's package-private
                // DefaultCallAdapterFactory.ExecutorCallbackCall, served by retrofit2 itself):
                // nothing here creates it.
                return;
        }
    }
}
