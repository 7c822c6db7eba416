/*
 * Protocol-buffers lite message holding one repeated field of ListItemMessage entries.
 * dynamicMethod answers the runtime's requests for new instances, builders, schema info, the
 * default instance and a shared parser, and the getters read the repeated list.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ItemListMessage extends GeneratedMessageLite<ItemListMessage, ItemListMessage.Builder> implements MessageLiteOrBuilder {
    private static volatile Parser<ItemListMessage> sParser;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    // Field name is read reflectively by the message schema.
    private ProtoList<ListItemMessage> zze = (ProtoList<ListItemMessage>) (ProtoList) ProtoArrayList.EMPTY_LIST;

    static {
        GeneratedMessageLite.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public static ItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // ProtoMethodCases maps the runtime's request to a case number; any number outside 1 to 7
        // throws UnsupportedOperationException.
        switch (ProtoMethodCases.of(i)) {
            case 1: {
                return new ItemListMessage();
            }
            case 2: {
                return new ItemListMessage.Builder(DEFAULT_INSTANCE);
            }
            case 3: {
                // ListItemMessage.class gives the runtime the element type of the repeated field.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ListItemMessage.class});
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                Parser<ItemListMessage> parser;
                // Double-checked locking: the volatile sParser lets threads skip the lock once a
                // parser exists. The second check inside the lock stops two racing threads from
                // each creating one.
                if ((parser = sParser) == null) {
                    synchronized (ItemListMessage.class) {
                        if ((parser = sParser) == null) {
                            sParser = parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public final int getItemsCount() {
        return zze.size();
    }

    public final List<ListItemMessage> getItemsList() {
        // Returns the backing list itself, not a copy.
        return zze;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ItemListMessage, Builder> implements MessageLiteOrBuilder {
        public Builder(final GeneratedMessageLite generatedMessageLite) {
            super((ItemListMessage) generatedMessageLite);
        }
    }
}
