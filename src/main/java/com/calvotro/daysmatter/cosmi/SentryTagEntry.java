package com.calvotro.daysmatter.cosmi;

public final class SentryTagEntry implements io.sentry.ScopeCallback {
    public final String key;
    public final String value;

    /**
     * Stores the values that run puts on the scope each time it runs.
     */
    public SentryTagEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run(io.sentry.IScope scope) {
        scope.setTransaction(this.key);
        scope.setExtra("value", this.value);
    }
}
