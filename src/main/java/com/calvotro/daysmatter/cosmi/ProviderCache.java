package com.calvotro.daysmatter.cosmi;

/**
 * Wraps a provider so that its value is built once, on the first get, and the same value is
 * returned afterwards (AppServiceModule's singletons).
 */
public final class ProviderCache<T> implements TypedRef<T> {
    private static final Object UNINITIALIZED = new Object();

    private volatile TypedRef<T> provider;
    private volatile Object value = UNINITIALIZED;

    private ProviderCache(TypedRef<T> provider) {
        this.provider = provider;
    }

    public static <T> TypedRef<T> memoize(TypedRef<T> provider) {
        return provider instanceof ProviderCache ? provider : new ProviderCache<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    value = result;
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
