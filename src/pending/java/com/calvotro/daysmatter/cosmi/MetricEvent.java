/*
 * Protocol-buffer-lite message for a named metric with a label, timestamp, ratio, double value and
 * nested child events. Presence of each scalar is tracked by one bit in bitField0 (name 1, label
 * 2, timestamp 4, ratio 8, double value 16); the static setters set these bits and the clear
 * methods clear them. The Builder's setters call copyOnWrite and then the same static setters on
 * its instance, and dynamicMethod answers the library's requests for instances, builders and the
 * shared parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.List;

public final class MetricEvent extends GeneratedMessageLite<MetricEvent, MetricEvent.Builder> implements MessageLiteOrBuilder {
    private int bitField0;
    private String name = "";
    private String label = "";
    private long timestamp;
    private float ratio;
    /**
     * Starts as the shared empty list. addItem and addAllItems replace it with a mutable copy
     * before their first change, and clearItems points it back at the shared empty list.
     */
    private ProtoList<MetricEvent> items = (ProtoList<MetricEvent>) (ProtoList) ProtoArrayList.EMPTY;

    private double doubleValue;
    /**
     * The default instance supplies initial field values and seeds every new Builder, and the
     * static block registers it with the library.
     */
    private static final MetricEvent DEFAULT_INSTANCE = new MetricEvent();

    public static MetricEvent.Builder newBuilder() {
        return (MetricEvent.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MetricEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public MetricEvent() {
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasName() {
        return (this.bitField0 & 1) != 0;
    }

    public static void setName(MetricEvent event, String value) {
        // getClass() throws NullPointerException on null, so a null value is rejected before the
        // presence bit or the field changes.
        value.getClass();
        event.bitField0 |= 1;
        event.name = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 2) != 0;
    }

    public static void setLabel(MetricEvent event, String value) {
        value.getClass();
        event.bitField0 |= 2;
        event.label = value;
    }

    public static void clearLabel(MetricEvent event) {
        // -3 has every bit set except 2, so only the label bit clears: 7 becomes 5. The field is
        // then reset to the default instance's label.
        event.bitField0 &= -3;
        event.label = DEFAULT_INSTANCE.label;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 4) != 0;
    }

    public static void setTimestamp(MetricEvent event, long value) {
        event.bitField0 |= 4;
        event.timestamp = value;
    }

    public static void clearTimestamp(MetricEvent event) {
        // -5 clears bit 4 alone: 21 (name, timestamp and double value) becomes 17.
        event.bitField0 &= -5;
        event.timestamp = 0L;
    }

    public final float getRatio() {
        return this.ratio;
    }

    public final boolean hasRatio() {
        return (this.bitField0 & 8) != 0;
    }

    public static void setDoubleValue(MetricEvent event, double value) {
        event.bitField0 |= 16;
        event.doubleValue = value;
    }

    public static void clearDoubleValue(MetricEvent event) {
        // -17 clears bit 16 alone, and the value goes back to 0.0 so getDoubleValue matches an
        // unset field.
        event.bitField0 &= -17;
        event.doubleValue = 0.0D;
    }

    public final List<MetricEvent> getItemsList() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final double getDoubleValue() {
        return this.doubleValue;
    }

    public final boolean hasDoubleValue() {
        return (this.bitField0 & 16) != 0;
    }

    public static void addItem(MetricEvent event, MetricEvent item) {
        ProtoList<MetricEvent> list = event.items;
        // A list that reports itself immutable is first copied into a mutable one, so the shared
        // empty list is never modified in place.
        if (!list.isMutable()) {
            event.items = GeneratedMessageLite.mutableCopy(list);
        }

        event.items.add(item);
    }

    public static void addAllItems(MetricEvent event, ArrayList values) {
        ProtoList<MetricEvent> list = event.items;
        if (!list.isMutable()) {
            event.items = GeneratedMessageLite.mutableCopy(list);
        }

        AbstractMessageLite.addAll(values, event.items);
    }

    public static void clearItems(MetricEvent event) {
        event.items = (ProtoList<MetricEvent>) (ProtoList) ProtoArrayList.EMPTY;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // ProtoMethodCases turns each library request into a case number. Any number outside 1 to
        // 7 throws UnsupportedOperationException.
        switch (ProtoMethodCases.of(method)) {
            case 1:
                return new MetricEvent();
            case 2:
                return new MetricEvent.Builder();
            case 3: {
                Object[] objects = {"", "", "", "", "", "", "", MetricEvent.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile PARSER is read without a lock, and only
                // when it is null is it read again and created under the class lock, so just one
                // parser is ever published.
                MessageType<MetricEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (MetricEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    private static volatile MessageType<MetricEvent> PARSER;


    static {
        GeneratedMessageLite.registerDefaultInstance(MetricEvent.class, DEFAULT_INSTANCE);
    }

    /**
     * Starts from the default instance. Each setter calls copyOnWrite before changing instance, so
     * messages already built from this builder keep their values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MetricEvent, MetricEvent.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MetricEvent.getDefaultInstance());
        }

        public final void setName(String value) {
            this.copyOnWrite();
            MetricEvent.setName(this.instance, value);
        }

        public final void setLabel(String value) {
            this.copyOnWrite();
            MetricEvent.setLabel(this.instance, value);
        }


        public final void setTimestamp(long value) {
            this.copyOnWrite();
            MetricEvent.setTimestamp(this.instance, value);
        }

    }
}
