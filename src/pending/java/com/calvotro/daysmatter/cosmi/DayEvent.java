/*
 * Holds one event record as a lite message. Each scalar field pairs with a bit in bitField0_ that
 * its static setter raises and its clear method lowers, so the has-methods can tell a field set to
 * zero from an unset one. The static block builds and registers the shared default instance that
 * newBuilder and Builder start from. dynamicMethod answers the message runtime's requests through
 * the CASES lookup: a new instance, a builder, schema info, the default instance or a lazily
 * created parser.
 */
package com.calvotro.daysmatter.cosmi;

public final class DayEvent extends LiteMessage<DayEvent, DayEvent.Builder> implements LiteMessageOrBuilder {
    private static final DayEvent DEFAULT_INSTANCE;
    private static volatile MessageType<DayEvent> PARSER;
    /**
     * Presence bits are 1 timestamp, 2 title, 4 note, 8 duration, 16 ratio and 32 weight; for
     * example, after setTimestamp and setWeight it holds 33.
     */
    private int bitField0_;
    private long durationMillis_;
    private String note_ = "";
    private float ratio_;
    private long timestamp_;
    private String title_ = "";
    private double weight_;

    public final boolean hasTimestamp() {
        return (this.bitField0_ & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasDuration() {
        return (this.bitField0_ & 8) != 0;
    }

    public final String getTitle() {
        return this.title_;
    }

    public final boolean hasWeight() {
        return (this.bitField0_ & 32) != 0;
    }

    public final boolean hasNote() {
        return (this.bitField0_ & 4) != 0;
    }

    public final boolean hasRatio() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based because it indexes CASES at method - 1, and the mapped value, not
        // method itself, picks the branch.
        switch (DayEventMethodMap.CASES[method - 1]) {
            case 1:
                return new DayEvent();
            case 2:
                return new Builder();
            case 3:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageType parser = PARSER;
                // Double-checked locking: the volatile read skips the lock once a parser is set,
                // and the second read inside the lock stops two threads from each creating one.
                if (parser == null) {
                    synchronized (DayEvent.class) {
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
        DayEvent dayEvent = new DayEvent();
        DEFAULT_INSTANCE = dayEvent;
        LiteMessage.registerDefaultInstance(DayEvent.class, dayEvent);
    }

    public final long getDurationMillis() {
        return this.durationMillis_;
    }

    public final String getNote() {
        return this.note_;
    }

    public final float getRatio() {
        return this.ratio_;
    }

    public final double getWeight() {
        return this.weight_;
    }

    public static void setTimestamp(DayEvent dayEvent, long timestamp) {
        dayEvent.bitField0_ |= 1;
        dayEvent.timestamp_ = timestamp;
    }

    public static void setDurationMillis(DayEvent dayEvent, long durationMillis) {
        dayEvent.bitField0_ |= 8;
        dayEvent.durationMillis_ = durationMillis;
    }

    public static void clearDurationMillis(DayEvent dayEvent) {
        dayEvent.bitField0_ &= ~8;
        dayEvent.durationMillis_ = 0L;
    }

    public static void setTitle(DayEvent dayEvent, String title) {
        // Throws on a null title before the bit or field is touched, so a failed call leaves the
        // event unchanged.
        title.getClass();
        dayEvent.bitField0_ |= 2;
        dayEvent.title_ = title;
    }

    public static void setNote(DayEvent dayEvent, String note) {
        note.getClass();
        dayEvent.bitField0_ |= 4;
        dayEvent.note_ = note;
    }

    public static void clearNote(DayEvent dayEvent) {
        dayEvent.bitField0_ &= ~4;
        // Resets to the default instance's value rather than null, so getNote after clearing
        // matches an unset note.
        dayEvent.note_ = DEFAULT_INSTANCE.note_;
    }

    public static void setWeight(DayEvent dayEvent, double weight) {
        dayEvent.bitField0_ |= 32;
        dayEvent.weight_ = weight;
    }

    public static void clearWeight(DayEvent dayEvent) {
        dayEvent.bitField0_ &= ~32;
        dayEvent.weight_ = 0.0;
    }

    public static DayEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder comes from the shared default instance, which the static block has set by
        // the time this can run.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends LiteMessage.Builder<DayEvent, Builder> implements LiteMessageOrBuilder {
        public Builder() {
            super(DayEvent.getDefaultInstance());
        }
    }
}
