/*
 * Message class with a status field starting at 1, a bitField0 word and a ProtoItem list that
 * starts as the shared ProtoArrayList.EMPTY. The static block hands DEFAULT_INSTANCE to qu.OooOOOo
 * when the class loads. OooOOO returns, by operation code, a new message, a Builder, an Xv, the
 * default instance, the parser or fixed values.
 */
package com.calvotro.daysmatter.cosmi;

public final class ProtoMessage extends qu<ProtoMessage, ProtoMessage.Builder> implements Bv {
    private static volatile MessageParser<ProtoMessage> PARSER;
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private int status = 1;
    private ProtoList<ProtoItem> items = (ProtoList<ProtoItem>) (ProtoList) ProtoArrayList.EMPTY;

    static {
        qu.OooOOOo(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends qu.OooO0O0<ProtoMessage, ProtoMessage.Builder> implements Bv {
        public Builder(qu defaultInstance) {
            super(defaultInstance);
        }
    }

    @Override
    public final Object OooOOO(int i) {
        // i is 1-based because it indexes CASES[i - 1]; a case the switch lacks throws
        // UnsupportedOperationException.
        switch (MethodSwitchMap.CASES[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new Builder(getDefaultInstance());
            case 3: {
                Object[] objects = {"", "", ValidStateChecker.INSTANCE, "", ProtoItem.class};
                return new Xv(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the volatile read skips the lock once PARSER is set,
                    // and rereading under the lock keeps racing threads from creating two parsers.
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new qu.OooO00o<>(8);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
