/*
 * Defines a message with an enabled flag, four repeated fields (items, ranges, labels, highlights)
 * and nested Item, Range and Label messages. Every class registers a default instance in its
 * static block and answers a dynamicMethod operation number with a new instance, a builder over
 * the default instance, schema info, the default instance itself, or a parser built once per
 * class. Enum-style getters turn stored ints into numbers and replace a result of 0 with 1. The
 * list getters hand out the stored lists directly.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class Config2 extends LiteMessage<Config2, Config2.Builder> implements LiteMessageOrBuilder {
    /**
     * Built lazily in dynamicMethod case 5; volatile so a thread that sees it non-null under
     * double-checked locking also sees a fully constructed parser.
     */
    private static volatile MessageParser<Config2> parser;
    /**
     * Static initializers run in text order, so this instance exists before the static block below
     * registers it; moving the field below that block would register null.
     */
    private static final Config2 defaultInstance = new Config2();
    /**
     * Bit 0 (mask 1) marks that enabled was set; hasEnabled tests it.
     */
    private int bitField0_;
    private boolean enabled_;
    // All four lists start out as the same shared empty list.
    private ProtoList<Config2.Item> items_ = (ProtoList<Config2.Item>) (ProtoList) EmptyProtoLists.EMPTY;
    /**
     * Each of these three initializers reads the field declared just above it, so the declarations
     * must keep this order; reordering would copy a field that is still null.
     */
    private ProtoList<Config2.Range> ranges_ = (ProtoList<Config2.Range>) (ProtoList) items_;
    private ProtoList<Config2.Label> labels_ = (ProtoList<Config2.Label>) (ProtoList) ranges_;
    private ProtoList<Config2.Item> highlights_ = (ProtoList<Config2.Item>) (ProtoList) labels_;

    static {
        // Runs once at class load, after defaultInstance has been built.
        LiteMessage.registerDefaultInstance(Config2.class, defaultInstance);
    }

    /**
     * Item stores kind_ and mode_ as raw ints and exposes them only through getters that never
     * return 0.
     */
    public static final class Item extends LiteMessage<Config2.Item, Config2.Item.Builder> implements LiteMessageOrBuilder {
        private static final Config2.Item defaultInstance = new Config2.Item();
        private static volatile MessageParser<Config2.Item> parser;
        private int bitField0_;
        private int kind_;
        private int mode_;

        public static final class Builder extends LiteMessage.Builder<Config2.Item, Config2.Item.Builder> implements LiteMessageOrBuilder {
            public Builder(LiteMessage message) {
                super(message);
            }
        }

        static {
            LiteMessage.registerDefaultInstance(Config2.Item.class, defaultInstance);
        }

        @Override
        public final Object dynamicMethod(int method) {
            // The operation number is 1-based: it indexes MethodOrdinals.VALUES at method - 1, and
            // the value found there picks the case.
            switch (MethodOrdinals.VALUES[method - 1]) {
                case 1:
                    return new Config2.Item();
                case 2:
                    return new Config2.Item.Builder(defaultInstance);
                case 3:
                    // Item's schema array carries ModeVerifier then KindVerifier, which
                    // MessageSchemaInfo receives together with the default instance.
                    Object[] objects = {"", "", ModeVerifier.INSTANCE, "", KindVerifier.INSTANCE};
                    return new MessageSchemaInfo(defaultInstance, "", objects);
                case 4:
                    return defaultInstance;
                case 5:
                    // Double-checked locking: the unsynchronized test skips the lock once the
                    // parser exists, and the second test inside the lock stops two threads from
                    // both creating one.
                    if (parser == null) {
                        synchronized (Config2.Item.class) {
                            if (parser == null) {
                                parser = new LiteMessage.DefaultParser<>(8);
                            }
                        }
                    }
                    return parser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    // Any looked-up value outside 1 to 7 ends here with
                    // UnsupportedOperationException.
                    throw new UnsupportedOperationException();
            }
        }

        public final int getKind() {
            // Stored values 0, 1 and 2 map to numbers 1, 2 and 3; anything else falls back to 1.
            int value = this.kind_;
            int number;
            if (value == 0) {
                number = 1;
            } else if (value == 1) {
                number = 2;
            } else if (value == 2) {
                number = 3;
            } else {
                number = 0;
            }
            return number == 0 ? 1 : number;
        }

        public final int getMode() {
            // Whatever Modes.fromNumber returns is kept unless it is 0, which becomes 1; getStart
            // and getEnd in Range use the same rule.
            int forNumber = Modes.fromNumber(this.mode_);
            return forNumber == 0 ? 1 : forNumber;
        }
    }

    /**
     * Range holds start_ and end_ ints, each decoded through Modes.fromNumber like Item's mode.
     */
    public static final class Range extends LiteMessage<Config2.Range, Config2.Range.Builder> implements LiteMessageOrBuilder {
        private static final Config2.Range defaultInstance = new Config2.Range();
        private static volatile MessageParser<Config2.Range> parser;
        private int bitField0_;
        private int end_;
        private int start_;

        public static final class Builder extends LiteMessage.Builder<Config2.Range, Config2.Range.Builder> implements LiteMessageOrBuilder {
            public Builder(LiteMessage message) {
                super(message);
            }
        }

        static {
            LiteMessage.registerDefaultInstance(Config2.Range.class, defaultInstance);
        }

        @Override
        public final Object dynamicMethod(int method) {
            switch (MethodOrdinals.VALUES[method - 1]) {
                case 1:
                    return new Config2.Range();
                case 2:
                    return new Config2.Range.Builder(defaultInstance);
                case 3:
                    // Both Range schema entries use ModeVerifier, and getStart and getEnd both
                    // decode through Modes.fromNumber.
                    Object[] objects = {"", "", ModeVerifier.INSTANCE, "", ModeVerifier.INSTANCE};
                    return new MessageSchemaInfo(defaultInstance, "", objects);
                case 4:
                    return defaultInstance;
                case 5:
                    if (parser == null) {
                        synchronized (Config2.Range.class) {
                            if (parser == null) {
                                parser = new LiteMessage.DefaultParser<>(8);
                            }
                        }
                    }
                    return parser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final int getEnd() {
            int i = Modes.fromNumber(this.end_);
            return i == 0 ? 1 : i;
        }

        public final int getStart() {
            int i = Modes.fromNumber(this.start_);
            return i == 0 ? 1 : i;
        }
    }

    /**
     * Wraps the message passed in; dynamicMethod case 2 passes the shared default instance.
     */
    public static final class Builder extends LiteMessage.Builder<Config2, Config2.Builder> implements LiteMessageOrBuilder {
        public Builder(LiteMessage message) {
            super(message);
        }
    }

    /**
     * Label holds two string fields, title_ and subtitle_, and exposes title_ through getTitle.
     */
    public static final class Label extends LiteMessage<Config2.Label, Config2.Label.Builder> implements LiteMessageOrBuilder {
        private static final Config2.Label defaultInstance = new Config2.Label();
        private static volatile MessageParser<Config2.Label> parser;
        private int bitField0_;
        private String title_ = "";
        private String subtitle_ = "";

        public static final class Builder extends LiteMessage.Builder<Config2.Label, Config2.Label.Builder> implements LiteMessageOrBuilder {
            public Builder(LiteMessage message) {
                super(message);
            }
        }

        static {
            LiteMessage.registerDefaultInstance(Config2.Label.class, defaultInstance);
        }

        @Override
        public final Object dynamicMethod(int method) {
            switch (MethodOrdinals.VALUES[method - 1]) {
                case 1:
                    return new Config2.Label();
                case 2:
                    return new Config2.Label.Builder(defaultInstance);
                case 3:
                    // Unlike Item and Range, Label's schema array holds no verifier objects.
                    Object[] objects = {"", "", ""};
                    return new MessageSchemaInfo(defaultInstance, "", objects);
                case 4:
                    return defaultInstance;
                case 5:
                    if (parser == null) {
                        synchronized (Config2.Label.class) {
                            if (parser == null) {
                                parser = new LiteMessage.DefaultParser<>(8);
                            }
                        }
                    }
                    return parser;
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final String getTitle() {
            return this.title_;
        }
    }

    /**
     * Returns the single instance registered in the static block, not a new copy.
     */
    public static Config2 getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (MethodOrdinals.VALUES[method - 1]) {
            case 1:
                return new Config2();
            case 2:
                return new Config2.Builder(defaultInstance);
            case 3:
                // Item appears twice in the class entries, the same element type that both items_
                // and highlights_ declare; Range and Label appear once each.
                Object[] objects = {"", "", Config2.Item.class, "", Config2.Range.class, "", Config2.Label.class,
                        "", "", Config2.Item.class};
                return new MessageSchemaInfo(defaultInstance, "", objects);
            case 4:
                return defaultInstance;
            case 5:
                if (parser == null) {
                    synchronized (Config2.class) {
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(8);
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Unlike the other list getters, this returns the raw ProtoList type rather than a typed List;
     * like them, it returns the field itself.
     */
    public final ProtoList getLabels() {
        return this.labels_;
    }

    public final List<Item> getHighlights() {
        return this.highlights_;
    }

    public final List<Item> getItems() {
        return this.items_;
    }

    public final List<Range> getRanges() {
        return this.ranges_;
    }

    /**
     * Example: bitField0_ of 1 or 3 gives true, 0 or 2 gives false.
     */
    public final boolean hasEnabled() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean isEnabled() {
        // When the bit is unset this still returns the stored value, which is false unless
        // assigned.
        return this.enabled_;
    }
}
