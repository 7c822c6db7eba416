/*
 * Shared provider that wraps a MembersInjector in a DoubleCheck holder and returns the holder's
 * instance cast to Checkable.
 */
package com.calvotro.daysmatter.cosmi;

public final class ExProvider implements Provider {
    public static final ExProvider INSTANCE = new ExProvider();
    public final DoubleCheck.Holder provider;

    public ExProvider() {
        MembersInjector membersInjector = new MembersInjector();
        this.provider = new DoubleCheck.Holder<>(membersInjector);
    }

    @Override
    public final Object get() {
        return (Checkable) this.provider.instance;
    }
}
