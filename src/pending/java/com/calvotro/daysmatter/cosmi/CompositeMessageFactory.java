/*
 * Delegates adapter lookup to the first factory in the array that reports support for a class, so
 * array order decides which factory wins.
 */
package com.calvotro.daysmatter.cosmi;

public final class CompositeMessageFactory implements AdapterFactory {

    /**
     * Must be assigned before either method runs; iterating a null array throws
     * NullPointerException.
     */
    public AdapterFactory[] factories;

    @Override
    public final ConfigProvider getAdapter(Class<?> curr) {
        for (AdapterFactory factory : factories) {
            if (factory.hasAdapter(curr)) {
                return factory.getAdapter(curr);
            }
        }
        // Reached when no factory matched, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: " + curr.getName());
    }

    @Override
    public final boolean hasAdapter(Class<?> curr) {
        for (AdapterFactory factory : factories) {
            if (factory.hasAdapter(curr)) {
                return true;
            }
        }
        return false;
    }
}
