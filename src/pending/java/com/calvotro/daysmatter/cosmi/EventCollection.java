/*
 * Holds a versioned collection of ProtoConfig pages and ConfigMessage labels as a lite message.
 * Both lists start as the shared immutable EMPTY list and are swapped for a mutable copy on the
 * first setPageAt or setLabelAt, so the shared empty list is not modified. dynamicMethod answers
 * the message runtime's requests through the CASES lookup, as DayEvent does.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.List;

public final class EventCollection extends LiteMessage<EventCollection, EventCollection.Builder> implements LiteMessageOrBuilder {
    private static final EventCollection DEFAULT_INSTANCE;
    private static volatile MessageType<EventCollection> PARSER;
    /**
     * Bit 1 records whether version_ was set; hasVersion reads it.
     */
    private int bitField0_;
    /**
     * Starts as the shared EMPTY list cast to this element type, so it must be copied before any
     * write, as the setters do.
     */
    private ProtoList<ConfigMessage> labels_ = (ProtoList<ConfigMessage>) (ProtoList) ProtoArrayList.EMPTY;
    private ProtoList<ProtoConfig> pages_ = (ProtoList<ProtoConfig>) (ProtoList) ProtoArrayList.EMPTY;
    private int version_;
    private boolean firstFlag_;
    private boolean secondFlag_;

    public static EventCollection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends LiteMessage.Builder<EventCollection, Builder> implements LiteMessageOrBuilder {
        public Builder() {
            super(EventCollection.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (EventCollectionMethodMap.CASES[method - 1]) {
            case 1:
                return new EventCollection();
            case 2:
                return new Builder();
            case 3:
                // The two Class entries give the runtime the element types of the repeated fields.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoConfig.class, "", ConfigMessage.class, "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageType parser = PARSER;
                // Same double-checked locking as DayEvent: the re-read under the lock stops two
                // threads from both installing a parser.
                if (parser == null) {
                    synchronized (EventCollection.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.DefaultParser<>(8);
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
                throw new UnsupportedOperationException();
        }
    }

    static {
        EventCollection eventCollection = new EventCollection();
        DEFAULT_INSTANCE = eventCollection;
        LiteMessage.registerDefaultInstance(EventCollection.class, eventCollection);
    }

    public final int getVersion() {
        return this.version_;
    }

    public final boolean hasVersion() {
        return (this.bitField0_ & 1) != 0;
    }

    public final List<ProtoConfig> getPageList() {
        return this.pages_;
    }

    public final int getPageCount() {
        return this.pages_.size();
    }

    public final ProtoConfig getPage(int i) {
        return this.pages_.get(i);
    }

    public static void setPageAt(EventCollection eventCollection, int i, ProtoConfig protoConfig) {
        // Copy-on-write: an immutable list, such as the initial EMPTY, is replaced by a mutable
        // copy before set.
        if (!eventCollection.pages_.isMutable()) {
            eventCollection.pages_ = LiteMessage.mutableCopy(eventCollection.pages_);
        }
        // List.set replaces the entry at i and does not append, so i must be below getPageCount().
        eventCollection.pages_.set(i, protoConfig);
    }

    public final List<ConfigMessage> getLabelList() {
        return this.labels_;
    }

    public final int getLabelCount() {
        return this.labels_.size();
    }

    public final ConfigMessage getLabel(int i) {
        return this.labels_.get(i);
    }

    public static void setLabelAt(EventCollection eventCollection, int i, ConfigMessage configMessage) {
        // Same copy-on-write as setPageAt, applied to labels_ independently.
        if (!eventCollection.labels_.isMutable()) {
            eventCollection.labels_ = LiteMessage.mutableCopy(eventCollection.labels_);
        }
        eventCollection.labels_.set(i, configMessage);
    }
}
