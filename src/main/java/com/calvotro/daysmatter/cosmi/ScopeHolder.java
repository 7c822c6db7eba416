/*
 * createComponent pairs the AppServiceModule with this holder in a new ActivityComponentHolder,
 * and getModel reads through a DoubleCheckProvider wrapped around Factory.
 */
package com.calvotro.daysmatter.cosmi;

public final class ScopeHolder extends AbstractTrigger {
    public final ScopeHolder self = this;
    public final AppServiceModule scope;
    public final TypedRef<ComponentMarker> modelSupplier;

    public ScopeHolder(AppServiceModule appServiceModule) {
        this.scope = appServiceModule;
        this.modelSupplier = new DoubleCheckProvider<>(new Factory<>());
    }

    @Override
    public final ActivityComponentHolder createComponent() {
        return new ActivityComponentHolder(this.scope, this.self);
    }

    @Override
    public final ComponentMarker getModel() {
        return this.modelSupplier.get();
    }

    public static final class Factory<T> implements TypedRef<T> {
        @Override
        public final T get() {
            // Each call builds a new MainThreadDispatcher. The cast to T is unchecked, so a
            // mismatched T only shows up where the caller uses the result.
            return (T) new MainThreadDispatcher();
        }
    }
}
