package com.calvotro.daysmatter.cosmi;

public final class SentryTagEntry implements SentryScopeCallback {
    public final String key;
    public final String value;

    /**
     * Stores the values that onResult puts on the scope each time it runs.
     */
    public SentryTagEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void onResult(io.sentry.OooO0o0 scope) {
        scope.OooOoO(this.key);
        scope.OooOooo("value", this.value);
    }
}
