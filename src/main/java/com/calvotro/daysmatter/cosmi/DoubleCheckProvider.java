package com.calvotro.daysmatter.cosmi;

/**
 * Memoizing provider implementation that is thread safe.
 */
public final class DoubleCheckProvider<T> implements TypedRef<T> {
    public static final Object UNINITIALIZED = new Object();

    /**
     * Guarded by "this", but in common use cases reads do not require synchronization.
     */
    public volatile Object value = UNINITIALIZED;

    // provider is set to null after the value is created, so benign data races are not a problem.
    public volatile TypedRef<T> provider;

    public DoubleCheckProvider(TypedRef<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object result = value;
        // The sentinel, not null, marks the empty state, so a null result is cached too.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                // The re-check under the lock ensures provider.get runs at most once. If it
                // throws, value stays unset and the next call retries.
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    value = result;

                    // Null out our reference to the provider. We're now caching the value, so this lets the delegate be
                    // garbage collected.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
