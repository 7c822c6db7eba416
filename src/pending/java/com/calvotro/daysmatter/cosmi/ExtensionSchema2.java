/*
 * Extension schema for protobuf-lite extendable messages. It reads and freezes the extensions
 * FieldSet stored in each message. Computing the size of a single entry and serializing one both
 * throw NoSuchMethodError after reading the entry's key.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.Map;

public final class ExtensionSchema2 extends ExtensionSchema<GeneratedMessageLite.ExtensionDescriptor> {
    @Override
    public final int computeEntrySize(Map.Entry<?, ?> entry) {
        GeneratedMessageLite.ExtensionDescriptor key = (GeneratedMessageLite.ExtensionDescriptor) entry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final FieldSet<GeneratedMessageLite.ExtensionDescriptor> findExtension(Object message) {
        // The message must be a GeneratedMessageLite.ExtendableMessage, otherwise the cast throws
        // ClassCastException.
        return ((GeneratedMessageLite.ExtendableMessage) message).extensions;
    }

    @Override
    public final void serializeEntry(Map.Entry paramEntry) throws IOException {
        GeneratedMessageLite.ExtensionDescriptor key = (GeneratedMessageLite.ExtensionDescriptor) paramEntry.getKey();
        throw new NoSuchMethodError();
    }

    @Override
    public final void markExtensionsImmutable(Object messageLite) {
        ((GeneratedMessageLite.ExtendableMessage) messageLite).extensions.makeImmutable();
    }
}
