package com.calvotro.daysmatter.cosmi;

public final class SentryContextEntry implements io.sentry.ScopeCallback {
    public final String key;
    public final String value;
    public final String contentType;

    /**
     * Stores the values that run puts on the scope, in key, value, contentType order.
     */
    public SentryContextEntry(String key, String value, String contentType) {
        this.key = key;
        this.value = value;
        this.contentType = contentType;
    }

    @Override
    public final void run(io.sentry.IScope scope) {
        scope.setTransaction(this.key);
        scope.setExtra("value", this.value);
        scope.setExtra("contentType", this.contentType);
    }
}
