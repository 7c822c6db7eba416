/*
 * Defines a protobuf-lite message whose framework behavior is supplied by dynamicMethod.
 * ProtoMethodCases turns the requested method into a case number, and the switch answers it. The
 * answers are a new instance, a builder based on the default instance, message info, the default
 * instance, a lazily created parser, the byte 1, or null. A single default instance is created and
 * registered with GeneratedMessageLite during class initialization, and stringList starts as the
 * shared empty list.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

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
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        MessageType<ProtoMessage3> msgType;
        switch (ProtoMethodCases.of(method)) {
            case 1:
                return new ProtoMessage3();
            case 2:
                return new ProtoMessage3.Builder(defaultInstance);
            case 3:
                return newMessageInfo(defaultInstance, "", new Object[] { "" });
            case 4:
                return defaultInstance;
            case 5:
                // Double-checked lazy creation: the volatile parser field lets the unlocked read
                // see a fully built parser, and the second read under the class lock keeps two
                // threads from each creating one.
                if ((msgType = parser) == null) {
                    synchronized (ProtoMessage3.class) {
                        if ((msgType = parser) == null) {
                            parser = msgType = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return msgType;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
        }
        // Reached by any case number outside 1 to 7.
        throw new UnsupportedOperationException();
    }
}
