/*
 * Defines a protobuf-lite message holding a unit code, a boolean flag, a ratio, a list of child
 * messages of the same type, a title and a description. The framework reaches it through
 * dynamicMethod, whose numbered cases return a new instance, a builder, the message info, the
 * shared default instance, a lazily created parser, a fixed byte or null. The static block builds
 * the default instance and registers it with the base class, so the default is set before any case
 * hands it out.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

public final class SettingsMessage2 extends qu<SettingsMessage2, SettingsMessage2.SettingsMessageBuilder> implements Bv {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private int bitFlags;
    private int unitCode_;
    private boolean enabledFlag_;
    private double ratio_;
    /**
     * Children start as the shared empty-list constant rather than a freshly allocated list.
     */
    private ProtoList<SettingsMessage2> children_ = (ProtoList<SettingsMessage2>) (ProtoList) ProtoArrayList.EMPTY_LIST;
    /**
     * The title and description default to empty strings, so their getters do not return null on a
     * fresh message.
     */
    private String title_ = "";
    private String description_ = "";
    private static volatile MessageType<SettingsMessage2> parserCache;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (ProtoMethodCases.of(methodToInvoke)) {
            case 1: {
                return new SettingsMessage2();
            }
            case 2: {
                return new SettingsMessage2.SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                Object[] objArray = new Object[]{"", "", UnitCodeVerifier.INSTANCE, "", SettingsMessage2.class, "", "", "", ""};
                String string = "";
                // Each call builds a new Xv from the default instance, the info string and this
                // object array.
                Xv messageInfo = new Xv(DEFAULT_INSTANCE, string, objArray);
                return messageInfo;
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked locking is used here. The volatile field is read without a lock,
                // then re-read under the class lock, so racing threads still create only one
                // parser.
                MessageType messageType = parserCache;
                if (messageType != null) return messageType;
                synchronized (SettingsMessage2.class) {
                    messageType = parserCache;
                    if (messageType != null) return messageType;
                    parserCache = messageType = new qu.OooO00o<>(8);
                    return messageType;
                }
            }
            case 6: {
                // Case 6 always answers with the byte 1.
                return (byte) 1;
            }
            case 7: {
                return null;
            }
        }
        // Any case number outside 1 to 7 ends in UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public int getUnitCode() {
        // The raw field is mapped through PrimitivesApi58.forNumber. A mapped result of 0 is
        // reported as 1, so callers never receive 0.
        int code = PrimitivesApi58.forNumber(this.unitCode_);
        return code == 0 ? 1 : code;
    }

    public double getRatio() {
        return this.ratio_;
    }

    public String getDescription() {
        return this.description_;
    }

    public String getTitle() {
        return this.title_;
    }

    public List<SettingsMessage2> getChildren() {
        return this.children_;
    }

    public boolean hasFlag8() {
        // Tests bit value 8 of bitFlags.
        return (this.bitFlags & 8) != 0;
    }

    public boolean isEnabledFlag() {
        return this.enabledFlag_;
    }

    public boolean hasFlag16() {
        // Tests bit value 0x10, that is 16, of bitFlags.
        return (this.bitFlags & 0x10) != 0;
    }

    public boolean hasFlag4() {
        // Tests bit value 4 of bitFlags.
        return (this.bitFlags & 4) != 0;
    }

    static {
        DEFAULT_INSTANCE = new SettingsMessage2();
        // The default instance is registered with qu under this class before dynamicMethod can
        // return it.
        qu.OooOOOo(SettingsMessage2.class, DEFAULT_INSTANCE);
    }

    public static final class SettingsMessageBuilder
    extends qu.OooO0O0<SettingsMessage2, SettingsMessageBuilder>
    implements Bv {
        /**
         * The builder starts from the instance it is given, and dynamicMethod passes the default
         * instance.
         */
        public SettingsMessageBuilder(qu defaultInstance) {
            super(defaultInstance);
        }
    }
}
