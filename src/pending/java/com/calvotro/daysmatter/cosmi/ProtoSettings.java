/*
 * Protobuf-lite message with an int number, a boolean enabled flag and two AudienceFilterValues
 * fields. The static setters store a value and mark it present in bitField0, and the has-methods
 * read those marks back. dynamicMethod answers the protobuf runtime's requests for new instances,
 * builders, the default instance and the parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ProtoSettings extends GeneratedMessageLite<ProtoSettings, ProtoSettings.Builder> implements MessageLiteOrBuilder {
    private static final ProtoSettings DEFAULT_INSTANCE;
    private static volatile MessageType<ProtoSettings> PARSER;
    /**
     * Presence bits: 1 number, 2 first, 4 second, 8 enabled; for example, after setNumber and
     * setEnabled it holds 9.
     */
    private int bitField0;
    private int number;
    private boolean enabled;
    private AudienceFilterValues first;
    private AudienceFilterValues second;

    public static ProtoSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getNumber() {
        return this.number;
    }

    /**
     * An unset field yields the shared default instance, so this never returns null even when
     * nothing was set.
     */
    public final AudienceFilterValues getFirst() {
        AudienceFilterValues valuez = this.first;
        if (valuez == null) {
            valuez = AudienceFilterValues.getDefaultInstance();
        }
        return valuez;
    }

    public final AudienceFilterValues getSecond() {
        AudienceFilterValues valuez = this.second;
        if (valuez == null) {
            valuez = AudienceFilterValues.getDefaultInstance();
        }
        return valuez;
    }

    public final boolean hasSecond() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasNumber() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public static void setNumber(ProtoSettings message, int n) {
        message.bitField0 |= 1;
        message.number = n;
    }

    public static void setEnabled(ProtoSettings message, boolean bl) {
        message.bitField0 |= 8;
        message.enabled = bl;
    }

    public static void setFirst(ProtoSettings message, AudienceFilterValues value) {
        message.first = value;
        message.bitField0 |= 2;
    }

    public static void setSecond(ProtoSettings message, AudienceFilterValues value) {
        // getClass() throws NullPointerException for a null value before any field or bit changes,
        // leaving the message as it was.
        value.getClass();
        message.second = value;
        message.bitField0 |= 4;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke n, Object arg0, Object arg1) {
        // ProtoSettings.of maps the runtime's request to a case number; any number without a case
        // throws UnsupportedOperationException.
        switch (ProtoMethodCases.of(n)) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte)1;
            }
            case 5: {
                // Double-checked creation: the volatile PARSER is read again under the class lock,
                // so only one parser is built and later readers see it.
                MessageType<ProtoSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ProtoSettings>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                Object[] objectArray = new Object[]{"", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case 2: {
                return new Builder();
            }
            // Case 1 falls through the switch to return a fresh, empty message.
            case 1: 
        }
        return new ProtoSettings();
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }


    static {
        // Registering at class load lets the runtime find the default instance before any builder
        // or parser needs it.
        DEFAULT_INSTANCE = new ProtoSettings();
        GeneratedMessageLite.registerDefaultInstance(ProtoSettings.class, DEFAULT_INSTANCE);
    }

    public static final class Builder
    extends GeneratedMessageLite.Builder<ProtoSettings, Builder> implements MessageLiteOrBuilder {
        /**
         * Each builder starts from the shared default instance, so its unset fields read as
         * defaults.
         */
        public Builder() {
            super(ProtoSettings.getDefaultInstance());
        }
    }
}
