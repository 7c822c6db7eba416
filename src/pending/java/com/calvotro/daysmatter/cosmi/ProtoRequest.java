/*
 * A protobuf-lite message type with a shared default instance registered in a static block.
 * dynamicMethod is the single entry point the protobuf runtime calls to create instances and
 * builders, get message info and obtain the parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ProtoRequest extends GeneratedMessageLite<ProtoRequest, ProtoRequest.Builder> implements MessageLiteOrBuilder {
    /**
     * Must exist before the static block below registers it, which textual order of static
     * initializers guarantees.
     */
    private static final ProtoRequest defaultInstance = new ProtoRequest();
    private int zze;
    private String zzf = "";
    private ProtoEventInfo zzh;
    private String zzg = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoRequest, ProtoRequest.Builder> implements MessageLiteOrBuilder {
        public Builder(ProtoRequest defaultInstance) {
            super(defaultInstance);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ProtoRequest.class, defaultInstance);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke i, Object arg0, Object arg1) {
        // Case 1 builds a fresh empty message, 2 a builder over the default instance, 3 the
        // message info, 4 the default instance itself, 6 the byte 1 and 7 null; other cases throw.
        switch (ProtoMethodCases.of(i)) {
            case 1:
                return new ProtoRequest();
            case 2:
                return new ProtoRequest.Builder(defaultInstance);
            case 3:
                Object[] objects = {"", "", "", ""};
                ProtoRequest instance = defaultInstance;
                return newMessageInfo(instance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                Parser<ProtoRequest> currentParser = parser;
                // Double-checked locking on the volatile parser field creates one shared parser
                // lazily, even when several threads ask at once.
                if (currentParser == null) {
                    synchronized (ProtoRequest.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile Parser<ProtoRequest> parser;
}
