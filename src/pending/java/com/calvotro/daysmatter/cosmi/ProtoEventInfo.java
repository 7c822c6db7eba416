/*
 * Protobuf-lite message holding seven string fields and a bit field. It is wired into the lite
 * runtime through dynamicMethod, which answers each request kind by the case number
 * ProtoMethodCases maps it to. Those answers are a new instance, a builder seeded with the shared
 * default instance, an Xv built from the default, the default itself, a lazily created parser, and
 * a constant byte. The static block registers DEFAULT_INSTANCE with the base class when the class
 * loads.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoEventInfo
        extends qu<ProtoEventInfo, ProtoEventInfo.ProtoEventInfoBuilder>
        implements Bv {
    /**
     * Declared above the static block, so it already exists when registration runs, because static
     * initializers execute in textual order.
     */
    private static final ProtoEventInfo DEFAULT_INSTANCE = new ProtoEventInfo();
    // 使用volatile确保跨线程可见性
    private static volatile MessageType<ProtoEventInfo> PARSER;

    /**
     * 字符串字段
     */
    private String firstText = "";
    private String secondText = "";

    private String thirdText = "";
    private String fourthText = "";
    private String fifthText = "";
    private String sixthText = "";
    private String seventhText = "";
    private int bitField; // 4 bytes

    public static final class ProtoEventInfoBuilder
            extends qu.OooO0O0<ProtoEventInfo, ProtoEventInfoBuilder>
            implements Bv {
        public ProtoEventInfoBuilder(qu instance) {
            super(instance);
        }
    }

    /* --- 方法调度处理器 --- */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke type, Object arg0, Object arg1) {
        switch (ProtoMethodCases.of(type)) {
            case 1:
                return new ProtoEventInfo();
            case 2:
                return new ProtoEventInfoBuilder(DEFAULT_INSTANCE);
            case 3:
                return new Xv(DEFAULT_INSTANCE, "", new Object[]{
                        "", "", "", "",
                        "", "", "", ""
                });
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the lock keeps two threads from each creating a parser.
                MessageType<ProtoEventInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoEventInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new qu.OooO00o<>(8);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                // Any request kind not mapped to 1 through 7 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    /**
     * 注册默认实例
     */
    static {
        qu.OooOOOo(ProtoEventInfo.class, DEFAULT_INSTANCE);
    }
}
