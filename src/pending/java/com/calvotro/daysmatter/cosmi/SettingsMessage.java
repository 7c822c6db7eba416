/*
 * Protobuf-lite message with options, config, enabled and label fields, whose presence is tracked
 * by bits in bitField: 1 options, 2 config, 4 enabled, 8 label. GeneratedMessageLite drives it
 * through dynamicMethod, which returns instances, builders, message info, the default instance or
 * a lazily built parser. The static initializer creates and registers the default instance before
 * any builder or parser uses it. Only setLabel writes a field here, setting both the value and its
 * presence bit.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SettingsMessage extends GeneratedMessageLite<SettingsMessage, SettingsMessage.Builder> implements MessageLiteOrBuilder {
    
    /**
     * Null means unset; getConfig then returns ConfigInfo's default instance.
     */
    private ConfigInfo config;
    
    /**
     * Null means unset; getOptions then returns ProtoConfig2's default instance.
     */
    private ProtoConfig2 options;
    
    private boolean enabled;
    
    
    /**
     * Each bit is tested by a has method and is independent of the stored value, so a field can
     * hold a value while its bit stays clear.
     */
    private int bitField;
    
    /**
     * Starts as "" so getLabel returns "" rather than null before setLabel is called.
     */
    private java.lang.String label = "";
    
    public final boolean hasEnabled() { return (bitField & 4) != 0; }
    
    public final boolean isEnabled() { return enabled; }
    
    public final boolean hasOptions() { return (bitField & 1) != 0; }
    
    public final ProtoConfig2 getOptions() { return options == null ? ProtoConfig2.getDefaultInstance() : options; }
    
    public final boolean hasLabel() { return (bitField & 8) != 0; }
    
    public final java.lang.String getLabel() { return label; }
    
    public final boolean hasConfig() { return (bitField & 2) != 0; }
    
    public final ConfigInfo getConfig() { return config == null ? ConfigInfo.getDefaultInstance() : config; }
    
    @java.lang.Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
        // ProtoMethodCases.of maps the runtime's request to a number; any number not handled falls
        // through to the UnsupportedOperationException below.
        switch (ProtoMethodCases.of(method))
        {
            case 1: return new SettingsMessage();
            case 2: return new Builder();
            case 3:
                {
                    java.lang.Object[] objects = new java.lang.Object[]
                    {
                        "",
                        "",
                        "",
                        "",
                        "",
                    };
                    
                    java.lang.String info = "";
                    // The message info combines the default instance, the info string and the
                    // object array.
                    return newMessageInfo(defaultInstance, info, objects);
                }
            case 4: return defaultInstance;
            case 5:
                {
                    Parser<SettingsMessage> parser = PARSER;
                    // Double-checked locking: the volatile PARSER is read once without the lock,
                    // then read again inside it, so at most one parser is built and assigned even
                    // when threads race.
                    if (parser == null) /* double-check */
                    {
                        synchronized (SettingsMessage.class)
                        {
                            parser = PARSER;
                            if (parser == null)
                            {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<SettingsMessage>(defaultInstance);
                                PARSER = parser;
                            }
                        }
                    }

                    return parser;
                }
            // Reports initialization state as a byte; this message always answers 1.
            case 6: return (byte) 1;
            case 7: return null;
            default: break;
        }
        
        throw new UnsupportedOperationException();
    }
    
    private static final SettingsMessage defaultInstance;

    public static
    SettingsMessage getDefaultInstance()
    {
        return defaultInstance;
    }
    
    public static SettingsMessage getInstance()
    {
        return defaultInstance;
    }
    
    static {
        SettingsMessage defInstance;
        // Assigned once when the class loads; getDefaultInstance, getInstance, the Builder and the
        // parser all share this object.
        defaultInstance = (defInstance = new SettingsMessage());
        // Registration lets GeneratedMessageLite find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defInstance);
    }
    
    private static volatile Parser<SettingsMessage> PARSER;
    
    public static final class Builder
            extends GeneratedMessageLite.Builder<SettingsMessage, Builder>
            implements MessageLiteOrBuilder
    {
        public Builder()
        {
            super(SettingsMessage.getDefaultInstance());
        }
    }
    
    /**
     * Static, and mutates dest in place. For example, with bitField 0, calling it gives bitField
     * 8, so hasLabel turns true and the other has methods are unchanged.
     */
    public static void setLabel(SettingsMessage dest, java.lang.String label)
    {
        dest.bitField |= 8;
        dest.label = label;
    }
}
