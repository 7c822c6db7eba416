/*
 * Holds a lite protobuf message with a title, an index, settings, a repeated list of
 * SettingsMessage items and several boolean flags, together with its builder and the hook the
 * protobuf runtime calls. Presence of optional fields is tracked as bits in zze: the has-methods
 * test those bits and setTitle sets one. The item list starts as the shared immutable empty list
 * and is copied to a mutable list on the first write. dynamicMethod answers the runtime's requests
 * for new instances, builders, schema info, the default instance and a lazily created shared
 * parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();
    private static volatile Parser<ConfigMessage> PARSER = null;
    // Field names are resolved reflectively through the message info.
    private int zze;
    /**
     * Read by getIndex; hasIndex reports whether bit 0 of zze is set.
     */
    private int zzf;
    private ConfigSettings zzj;
    private String zzg = "";
    /**
     * Starts as the shared empty list, so it must be copied before any mutation, as setItem does.
     */
    private ProtobufList<SettingsMessage> zzh = (ProtobufList<SettingsMessage>) (ProtobufList) ProtobufArrayList.EMPTY_LIST;
    private boolean zzi;
    private boolean zzk;
    private boolean zzl;
    private boolean zzm;

    public static void setTitle(ConfigMessage message, String title) {
        // The value 2 is bit 1 of the presence mask, which marks the title as set.
        message.zze |= 2;
        message.zzg = title;
    }

    public static void setItem(ConfigMessage message, int i, SettingsMessage item) {
        // Copy-on-write leaves the shared empty list and any other unmodifiable list untouched;
        // set then replaces an existing position rather than appending one.
        if (!message.zzh.isModifiable()) {
            message.zzh = GeneratedMessageLite.mutableCopy(message.zzh);
        }
        message.zzh.set(i, item);
    }

    public final SettingsMessage getItem(int i) {
        return this.zzh.get(i);
    }

    public final int getItemCount() {
        return this.zzh.size();
    }

    public final int getIndex() {
        return this.zzf;
    }

    public final ConfigSettings getSettings() {
        ConfigSettings settings = this.zzj;
        // Absent settings read as the default instance, so this getter does not return null.
        return settings == null ? ConfigSettings.getDefaultInstance() : settings;
    }

    public final String getTitle() {
        return this.zzg;
    }

    public final boolean getArchived() {
        return this.zzl;
    }

    public final boolean getPinned() {
        return this.zzk;
    }

    public final boolean hasIndex() {
        return (1 & this.zze) != 0;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // The case number chosen from the requested method decides what is returned; any other
        // case throws UnsupportedOperationException.
        switch (ProtoMethodCases.of(i)) {
            case 1:
                return new ConfigMessage();
            case 2:
                return new Builder();
            case 3:
                Object[] objects = new Object[]{"", "", "", "", SettingsMessage.class, "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<ConfigMessage> parser = PARSER;
                // Double-checked locking on the volatile field means racing threads still end up
                // sharing one parser.
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.OooO00o<>(8);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                // Reports the message as initialized.
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Registering lets the runtime look up the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public final ProtobufList getItems() {
        return this.zzh;
    }

    public final boolean getEnabled() {
        return this.zzm;
    }

    public final boolean hasVersion() {
        // Tests bit 6: for zze = 0x41, shifting right by 6 gives 1, so the result is true.
        return (1 & (this.zze >> 6)) != 0;
    }

    public final boolean hasEnabled() {
        // Tests bit 3, so zze = 8 gives true and zze = 2 gives false.
        return (1 & (this.zze >> 3)) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigMessage.getDefaultInstance());
        }
    }
}
