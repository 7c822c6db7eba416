/*
 * Message type with an enabled flag, a text string and a list of EntryMessage items.
 * invokeOperation serves all of its lifecycle hooks: new instances, builders, schema info, the
 * default instance and a parser created on first request. The static block builds the default
 * instance and registers it, and the builder, schema and default cases rely on that instance.
 */
package com.calvotro.daysmatter.cosmi;

public final class EntryListMessage extends ProtoMessageBase<EntryListMessage, EntryListMessage.Builder> implements ProtoMessageOrBuilder {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<EntryListMessage> parser;
    private int bitField0;
    private boolean enabled;
    private String text = "";
    /**
     * Starts as the shared empty list instance instead of a new list.
     */
    private ProtoList<EntryMessage> items = (ProtoList<EntryMessage>) (ProtoList) ProtoListImpl.EMPTY;

    public static final class Builder extends ProtoMessageBase.BuilderBase<EntryListMessage, Builder> implements ProtoMessageOrBuilder {
        public Builder(ProtoMessageBase message) {
            super(message);
        }
    }

    public String getText() {
        return this.text;
    }

    @Override
    public Object invokeOperation(int operation) {
        // Operation codes are translated through a generated lookup table.
        switch (OperationSwitchMap.VALUES[operation - 1]) {
            case 1: return new EntryListMessage();
            case 2: return new Builder(DEFAULT_INSTANCE);
            case 3: return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EntryMessage.class, ""});
            case 4: return DEFAULT_INSTANCE;
            // Double-checked locking: the volatile field lets readers skip the lock once the
            // parser is set, and the second check inside the lock stops two threads from each
            // creating a parser.
            case 5: MessageParser<EntryListMessage> localParser = parser;
                if (localParser == null) {
                    synchronized (EntryListMessage.class) {
                        localParser = parser;
                        if (localParser == null) {
                            localParser = new ProtoMessageBase.DefaultMessageParser<>(8);
                            parser = localParser;
                        }
                    }
                }
                return localParser;
            case 6: return (byte) 1;
            case 7: return null;
            default: throw new UnsupportedOperationException();
        }
    }

    static {
        EntryListMessage defaultInstance = new EntryListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(EntryListMessage.class, defaultInstance);
    }
}
