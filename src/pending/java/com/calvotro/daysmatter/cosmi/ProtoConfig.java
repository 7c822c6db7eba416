/*
 * Protobuf-lite style message holding a name, a level, enabled, visible and locked flags, and a
 * nested SettingsMessage, with field presence kept as bits in bitField0. A single default instance
 * is registered with LiteMessage in a static block, and newBuilder creates builders from it.
 * dynamicMethod maps a requested kind, through MethodKinds.ORDINALS, to a new instance, a builder,
 * schema info, the default instance or the shared parser.
 */
package com.calvotro.daysmatter.cosmi;

public final class ProtoConfig extends LiteMessage<ProtoConfig, ProtoConfig.Builder> implements LiteMessageView {
    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
    private static volatile MessageType<ProtoConfig> PARSER;
    private int bitField0;
    private SettingsMessage details;
    private boolean enabled;
    private boolean locked;
    private int level;
    private String name = "";
    private boolean visible;

    static {
        // Registration runs during class initialisation, so it is done before newBuilder or
        // getDefaultInstance can return.
        LiteMessage.registerDefault(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is 1-based: i - 1 indexes MethodKinds.ORDINALS, and an ordinal other than 1
        // to 7 throws UnsupportedOperationException.
        switch (MethodKinds.ORDINALS[i - 1]) {
            case 1:
                return new ProtoConfig();
            case 2:
                return new Builder();
            case 3:
                return new SchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without a lock, then
                // read again under the class lock, so only one parser is created and published.
                MessageType<ProtoConfig> messageType = PARSER;
                if (messageType == null) {
                    synchronized (ProtoConfig.class) {
                        messageType = PARSER;
                        if (messageType == null) {
                            messageType = new LiteMessage.DefaultParser<>(8);
                            PARSER = messageType;
                        }
                    }
                }
                return messageType;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getLevel() {
        return this.level;
    }

    public final SettingsMessage getDetails() {
        // When details was never set, the getter falls back to
        // SettingsMessage.getDefaultInstance().
        SettingsMessage settingsMessage = this.details;
        if (settingsMessage == null) {
            return SettingsMessage.getDefaultInstance();
        }
        return settingsMessage;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean hasName() {
        // Presence is read from bit value 1 of bitField0.
        return (this.bitField0 & 1) != 0;
    }

    public static void setName(ProtoConfig pp, String name) {
        // setName records presence by setting bit value 2 before storing the name.
        pp.bitField0 |= 2;
        pp.name = name;
    }

    public final boolean hasExtra() {
        // Bit value 32 of bitField0 reports the extra field's presence.
        return (this.bitField0 & 32) != 0;
    }

    public static final class Builder extends LiteMessage.Builder<ProtoConfig, ProtoConfig.Builder> implements LiteMessageView {
        /**
         * Each builder starts from the shared default instance.
         */
        public Builder() {
            super(ProtoConfig.getDefaultInstance());
        }
    }
}
