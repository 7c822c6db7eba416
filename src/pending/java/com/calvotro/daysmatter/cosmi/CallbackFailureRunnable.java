package com.calvotro.daysmatter.cosmi;

/**
 * Delivers a failure to the caller's callback; kind 0 expects ResponseCallWrapper's forwarding
 * callback as source, any other kind ExecutorCall's.
 */
public final class CallbackFailureRunnable implements Runnable {
    public final int kind;
    public final ResponseCallback callback;
    public final ResponseCallback source;
    public final Throwable error;

    public CallbackFailureRunnable(ResponseCallback source, ResponseCallback responseCallback, Throwable th, int i) {
        this.kind = i;
        this.source = source;
        this.callback = responseCallback;
        this.error = th;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The owning wrapper, not the delegate, is reported, so callers see the call they
                // enqueued.
                ResponseAdapterFactory.ResponseCallWrapper call = ((ResponseAdapterFactory.ResponseCallWrapper.ForwardingCallback) this.source).getOwner();
                this.callback.onFailure(call, this.error);
                return;
            }
            default: {
                ExecutorAdapterFactory.ExecutorCall call = ((ExecutorAdapterFactory.ExecutorCall.ForwardingCallback) this.source).getOwner();
                this.callback.onFailure(call, this.error);
                return;
            }
        }
    }
}
