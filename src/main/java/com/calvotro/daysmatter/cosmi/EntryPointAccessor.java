package com.calvotro.daysmatter.cosmi;

/**
 * Reaches an entry point interface on the component of an application, activity or fragment.
 */
public final class EntryPointAccessor {
    private EntryPointAccessor() {}

    public static <T> T get(Class<T> entryPoint, Object holder) {
        if (holder instanceof ComponentProvider) {
            return entryPoint.cast(((ComponentProvider) holder).getComponent());
        }
        throw new IllegalStateException("Given component holder " + holder.getClass() + " does not implement " + ComponentProvider.class);
    }
}
