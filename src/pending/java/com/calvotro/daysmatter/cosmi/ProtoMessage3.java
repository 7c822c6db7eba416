package com.calvotro.daysmatter.cosmi;

public final class ProtoMessage3 extends GeneratedMessageLite<ProtoMessage3, ProtoMessage3.Builder>
    implements MessageLiteOrBuilder {
    private static final ProtoMessage3 defaultInstance;
    private static volatile MessageType<ProtoMessage3> parser;
    private ProtoList<String> stringList =
        (ProtoList<String>) (ProtoList) EmptyProtoLists.EMPTY_LIST;

    public static final class Builder
        extends
        GeneratedMessageLite.Builder<ProtoMessage3, ProtoMessage3.Builder>
        implements MessageLiteOrBuilder {
        public Builder(GeneratedMessageLite defaultInstance) {
            super(defaultInstance);
        }

    }

    static {
        defaultInstance = new ProtoMessage3();
        GeneratedMessageLite.registerDefaultInstance(ProtoMessage3.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int method) {
        MessageType<ProtoMessage3> msgType;
        switch (SwitchMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoMessage3();
            case 2:
                return new ProtoMessage3.Builder(defaultInstance);
            case 3:
                return new RawMessageInfo(defaultInstance, "", new Object[] { "" });
            case 4:
                return defaultInstance;
            case 5:
                if ((msgType = parser) == null) {
                    synchronized (ProtoMessage3.class) {
                        if ((msgType = parser) == null) {
                            parser = msgType = new GeneratedMessageLite.DefaultInstanceBasedParser<>(8);
                        }
                    }
                }
                return msgType;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
