/*
 * Protobuf lite message holding a list of Event2 entries plus optional title and description
 * strings. The presence of each string is tracked by a bit in a bit field. Static helpers mutate a
 * given instance directly, swapping in a mutable copy of the list before adding. dynamicMethod
 * answers the runtime's requests for new instances, builders, schema info, the default instance
 * and a lazily created shared parser.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;
import java.util.List;

public final class Params extends GeneratedMessageLite<Params, Params.Builder> implements MessageLiteOrBuilder {
    /**
     * Volatile, so the double-checked creation in dynamicMethod publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageType<Params> PARSER;
    private static final Params DEFAULT_INSTANCE = new Params();
    // These field names are resolved reflectively through the message schema in dynamicMethod.
    private int zze;
    private int zzi;
    /**
     * Starts as the shared immutable empty list, so the helpers must copy it before adding to it.
     */
    private ProtoList<Event2> zzf = (ProtoList<Event2>) (ProtoList) EmptyProtoLists.EMPTY;
    private String zzg = "";
    private String zzh = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Params.class, DEFAULT_INSTANCE);
    }

    public static void addEvents(Params params, Event2 event) {
        ProtoList<Event2> events = params.zzf;
        // A list that is not modifiable is replaced by a mutable copy before the add, so the
        // shared empty list is never changed.
        if (!events.isModifiable()) {
            params.zzf = GeneratedMessageLite.mutableCopy(events);
        }
        params.zzf.add(event);
    }

    public static void addAllEvents(Params params, ArrayList list) {
        ProtoList<Event2> events = params.zzf;
        if (!events.isModifiable()) {
            params.zzf = GeneratedMessageLite.mutableCopy(events);
        }
        AbstractMessageLite.addAll(list, params.zzf);
    }

    public final int getEventsCount() {
        return this.zzf.size();
    }

    public static void setDescription(Params params, String description) {
        // A null argument throws NullPointerException here, before anything changes. Bit 2 marks
        // the description as set and bit 1 marks the title; hasDescription and hasTitle read these
        // bits.
        description.getClass();
        params.zze |= 2;
        params.zzh = description;
    }

    public static void setTitle(Params params, String title) {
        title.getClass();
        params.zze |= 1;
        params.zzg = title;
    }

    /**
     * Resets to the shared empty list, so the next add copies it again.
     */
    public static void clearEvents(Params params) {
        params.zzf = (ProtoList<Event2>) (ProtoList) EmptyProtoLists.EMPTY;
    }

    /**
     * Returns only the first event and throws when the list is empty.
     */
    public final Event2 getEvents() {
        return (Event2) this.zzf.get(0);
    }

    public static Params.Builder newBuilder() {
        return (Params.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final List<Event2> getEventsList() {
        return this.zzf;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Each case answers one runtime request as numbered by ProtoMethodCases: 1 a new message,
        // 2 a builder, 3 the schema info, 4 the default instance and 5 the parser. Unknown
        // requests throw.
        switch (ProtoMethodCases.of(methodToInvoke)) {
            case 1:
                return new Params();
            case 2:
                return new Params.Builder();
            case 3: {
                // The runtime reads these entries in order alongside the schema, so a new field
                // needs its entry inserted at the matching place.
                Object[] args = new Object[]{"", "", Event2.class, "", "", "", ZeroOrOneValidator.INSTANCE};
                return newMessageInfo(DEFAULT_INSTANCE, "", args);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                MessageType messageType = PARSER;
                // Double-checked locking: the lock is taken only while the parser is missing, and
                // the field is re-read inside the lock so only one parser is ever stored.
                if (messageType == null) {
                    synchronized (Params.class) {
                        messageType = PARSER;
                        if (messageType == null) {
                            messageType = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageType;
                        }
                    }
                }
                return messageType;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getTitle() {
        return this.zzg;
    }

    public final String getDescription() {
        return this.zzh;
    }

    public final boolean hasTitle() {
        return (this.zze & 1) != 0;
    }

    public final boolean hasDescription() {
        return (this.zze & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Params, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(Params.getDefaultInstance());
        }

        public final Event2 getEvent() {
            // Reads the first event from the builder's current message and fails when that message
            // has none.
            return instance.getEvents();
        }
    }

    /**
     * Starts from the default instance and merges the given message into it.
     */
    public static Params.Builder newBuilder(Params details) {
        GeneratedMessageLite.GeneratedBuilder builder = DEFAULT_INSTANCE.createBuilder();
        builder.mergeFrom(details);
        return (Params.Builder) builder;
    }

    public static Params getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
