/*
 * Implements a lite message with a repeated entries list and an optional settings submessage.
 * dynamicMethod answers the runtime's requests by mapping the method number through
 * MessageMethodSwitch.CASES, and the static block registers DEFAULT_INSTANCE with LiteMessage.
 */
package com.calvotro.daysmatter.cosmi;

public final class SettingsListMessage extends LiteMessage<SettingsListMessage, SettingsListMessage.Builder> implements MessageView {
    private static final SettingsListMessage DEFAULT_INSTANCE = new SettingsListMessage();
    private static volatile MessageParser<SettingsListMessage> PARSER;
    private int bitField0;
    /**
     * entries starts as the shared empty list, so a new message never holds null here.
     */
    private MessageList<SettingsMessage2> entries = (MessageList<SettingsMessage2>) (MessageList) ArrayMessageList.EMPTY;
    private ItemListMessage settings;

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based: CASES is indexed at method - 1, so method 1 reads CASES[0].
        switch (MessageMethodSwitch.CASES[method - 1]) {
            case 1:
                return new SettingsListMessage();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsMessage2.class, ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // This is double-checked lazy creation. PARSER is volatile and is read again
                // inside the class lock, so concurrent callers end up sharing one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SettingsListMessage.class) {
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
        LiteMessage.registerDefaultInstance(SettingsListMessage.class, DEFAULT_INSTANCE);
    }

    public final MessageList getEntries() {
        return this.entries;
    }

    public final ItemListMessage getSettings() {
        ItemListMessage itemListMessage = this.settings;
        // An unset settings field reads as ItemListMessage's default instance rather than null.
        if (itemListMessage == null) {
            itemListMessage = ItemListMessage.getDefaultInstance();
        }
        return itemListMessage;
    }

    public static final class Builder extends LiteMessage.LiteBuilder<SettingsListMessage, Builder> implements MessageView {
        public Builder(LiteMessage message) {
            super(message);
        }
    }
}
