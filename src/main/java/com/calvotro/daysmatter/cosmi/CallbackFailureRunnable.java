/*
 * Hands a failed request to the caller's retrofit2 Callback and runs on the wrapper's main-thread
 * executor. For kind 0 the source must be a ForwardingCallback, and its owning ResponseCallWrapper
 * is passed as the call, so the caller sees the wrapper rather than the delegate; any other kind
 * does nothing.
 */
package com.calvotro.daysmatter.cosmi;

import retrofit2.Callback;

public final class CallbackFailureRunnable implements Runnable {
    public final int kind;
    public final Callback callback;
    public final Callback source;
    public final Throwable error;

    public CallbackFailureRunnable(Callback source, Callback responseCallback, Throwable th, int kind) {
        this.kind = kind;
        this.source = source;
        this.callback = responseCallback;
        this.error = th;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResponseAdapterFactory.ResponseCallWrapper call = ((ResponseAdapterFactory.ResponseCallWrapper.ForwardingCallback) this.source).getOwner();
                this.callback.onFailure(call, this.error);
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
