/*
 * Declares four abstract operations for subclasses to implement: sizing and serializing map
 * entries, finding an object's ExtensionFieldSet, and marking a message's extensions immutable.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.Map;

public abstract class ExtensionSupport<T extends ExtensionField<T>> {
    public abstract int computeEntrySize(Map.Entry<?, ?> entry);

    public abstract ExtensionFieldSet<T> findExtension(Object obj);

    public abstract void serializeEntry(Map.Entry entry) throws IOException;

    public abstract void markExtensionsImmutable(Object message);
}
