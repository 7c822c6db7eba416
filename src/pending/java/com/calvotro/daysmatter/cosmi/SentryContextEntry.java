package com.calvotro.daysmatter.cosmi;

public final class SentryContextEntry implements SentryScopeCallback {
    public final String key;
    public final String value;
    public final String contentType;

    /**
     * Stores the values that onResult puts on the scope, in key, value, contentType order.
     */
    public SentryContextEntry(String key, String value, String contentType) {
        this.key = key;
        this.value = value;
        this.contentType = contentType;
    }

    @Override
    public final void onResult(io.sentry.OooO0o0 scope) {
        scope.OooOoO(this.key);
        scope.OooOooo("value", this.value);
        scope.OooOooo("contentType", this.contentType);
    }
}
