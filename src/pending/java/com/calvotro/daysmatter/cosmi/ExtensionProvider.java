/*
 * Singleton Provider whose get returns the Availability held by a LazyHolder.InstanceHolder built
 * around an ExtensionFactory.
 */
package com.calvotro.daysmatter.cosmi;

public final class ExtensionProvider implements Provider
{
    /**
     * Created once in the static initializer below.
     */
    public static final ExtensionProvider INSTANCE;
    public final LazyHolder.InstanceHolder<Availability> holder;
    
    static {
        INSTANCE = new ExtensionProvider();
    }
    
    public ExtensionProvider() {
        this.holder = new LazyHolder.InstanceHolder<Availability>(new ExtensionFactory());
    }
    
    @Override
    public final Object get() {
        return (Availability) this.holder.instance;
    }
}
