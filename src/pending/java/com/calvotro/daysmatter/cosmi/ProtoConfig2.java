/*
 * Lite protocol-buffer message holding a level enum, a label, a repeated string list and an
 * enabled flag, plus three presence bits. dynamicMethod returns, by case, a new instance, a
 * builder, schema info, the shared default instance or a lazily created parser. The static block
 * registers the default instance with ProtoMessage when the class loads.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class ProtoConfig2 extends ProtoMessage<ProtoConfig2, ProtoConfig2.Builder> implements ProtoMessageOrBuilder {
    private static final ProtoConfig2 DEFAULT_INSTANCE = new ProtoConfig2();
    private static volatile MessageType<ProtoConfig2> PARSER;

    /**
     * Presence bits: 1 backs hasPrimaryFlag, 2 backs hasSecondaryFlag and 4 backs hasExtraFlag.
     */
    private int bitField0_;

    private int level_;
    private String label_ = "";
    /**
     * Starts as the shared empty list, so a fresh message returns that list from getItemsList and
     * a count of 0.
     */
    private ProtoList<String> items_ = (ProtoList<String>) (ProtoList) ProtoListImpl.EMPTY;

    private boolean enabled_ = false;

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.calvotro.daysmatter.cosmi.ProtoMessage
    public final Object dynamicMethod(int i) {
        // The table is read at i - 1, so i must be at least 1 and within the table; a mapped value
        // outside 1 to 7 throws UnsupportedOperationException.
        switch (MethodTypeMap.SWITCH_MAP[i - 1]) {
            case 1:
                return new ProtoConfig2();
            case 2:
                return new Builder(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", ProtoFieldInfo.VERIFIER, "", "", ""};
                ProtoConfig2 protoConfig2 = DEFAULT_INSTANCE;
                return new ProtoSchemaInfo(protoConfig2, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again inside it, so only one parser is created even when threads race.
                MessageType protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (ProtoConfig2.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new ProtoMessage.DefaultParser<>(8);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Stored values 0 to 6 map to 1 to 7, so a stored 3 returns 4; any other stored value also
     * returns 1.
     */
    public final int getLevel() {
        int value = this.level_;
        if (value != 0) {
            if (value == 1) {
                return 2;
            }
            if (value == 2) {
                return 3;
            }
            if (value == 3) {
                return 4;
            }
            if (value == 4) {
                return 5;
            }
            if (value == 5) {
                return 6;
            }
            if (value == 6) {
                return 7;
            }
        } else {
            return 1;
        }
        // unknown values fall back to the first level
        return 1;
    }

    public final int getItemsCount() {
        return this.items_.size();
    }

    public final String getLabel() {
        return this.label_;
    }

    public final List<String> getItemsList() {
        return this.items_;
    }

    public final boolean hasExtraFlag() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasSecondaryFlag() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasPrimaryFlag() {
        return (this.bitField0_ & 1) != 0;
    }

    public static final class Builder extends ProtoMessage.GeneratedBuilder<ProtoConfig2, ProtoConfig2.Builder> implements ProtoMessageOrBuilder {
        public Builder(ProtoMessage message) {
            super(message);
        }
    }

    static {
        // Static initialisers run in text order, so DEFAULT_INSTANCE is already set when it is
        // registered here.
        ProtoMessage.registerDefaultInstance(ProtoConfig2.class, DEFAULT_INSTANCE);
    }
}
