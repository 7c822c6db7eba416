package com.calvotro.daysmatter.cosmi;

public final class EntryListMessage extends LiteMessage<EntryListMessage, EntryListMessage.Builder> implements MessageView {
    private static final EntryListMessage DEFAULT_INSTANCE = new EntryListMessage();
    private static volatile MessageParser<EntryListMessage> PARSER;
    private int bitField0;
    private MessageList<SettingsMessage2> entries = (MessageList<SettingsMessage2>) (MessageList) ArrayMessageList.EMPTY;
    private ItemListMessage settings;

    @Override
    public final Object dynamicMethod(int method) {
        switch (MessageMethodSwitch.CASES[method - 1]) {
            case 1:
                return new EntryListMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsMessage2.class, ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (EntryListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(8);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        LiteMessage.registerDefaultInstance(EntryListMessage.class, DEFAULT_INSTANCE);
    }

    public final MessageList getEntries() {
        return this.entries;
    }

    public final ItemListMessage getSettings() {
        ItemListMessage itemListMessage = this.settings;
        if (itemListMessage == null) {
            itemListMessage = ItemListMessage.getDefaultInstance();
        }
        return itemListMessage;
    }

    public static final class Builder extends LiteMessage.LiteBuilder<EntryListMessage, Builder> implements MessageView {
        public Builder(LiteMessage message) {
            super(message);
        }
    }
}
