/*
 * Protobuf-lite message holding scalars, nested messages, strings and repeated lists, with the
 * presence of nested messages tracked as bits in bitField0. The protobuf runtime drives it through
 * dynamicMethod, which creates instances and builders, supplies the schema info and default
 * instance, and lazily builds one shared parser. The static helpers change list fields in place,
 * so they belong to the phase when a message is still being built. The getters for info and
 * metadata fall back to their type's default instance, so they never return null.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ConfigMessage2 extends GeneratedMessageLite<ConfigMessage2, ConfigMessage2.Builder> implements MessageLiteOrBuilder {
    /**
     * Volatile, so the double-checked lazy creation in dynamicMethod publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<ConfigMessage2> PARSER;
    /**
     * Shared default instance, registered with the runtime in the static block and used as the
     * base for builders and the parser.
     */
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();

    /**
     * Presence bits: 1 marks info as set, 2 marks option, 128 marks extra and 512 marks extension.
     */
    private int bitField0;

    private long timestamp;

    private int count;

    private boolean enabled;

    private Config2 info;

    private Option option;

    private DayItem metadata;

    private ProtoMessage3 extension;

    private Extra extra;

    private String name;

    private ProtoList<Key> entries;

    private ProtoList<Entry> entryList;

    private ProtoList<EventCollection> itemList;

    private String label;

    private ProtoList<EntryListMessage> valueList;

    private ProtoList<ProtoMessage2> fieldList;

    private String title;

    private String subtitle;

    static {
        GeneratedMessageLite.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    /**
     * Every string starts empty, and every list field starts pointing at the same
     * ArrayProtoList.EMPTY instance. setEntry copies a list before writing to it if it is not
     * mutable.
     */
    public ConfigMessage2() {
        this.name = "";
        this.entries = (ProtoList<Key>) (ProtoList) ArrayProtoList.EMPTY;
        this.entryList = (ProtoList<Entry>) (ProtoList) this.entries;
        this.itemList = (ProtoList<EventCollection>) (ProtoList) this.entries;
        this.label = "";
        this.valueList = (ProtoList<EntryListMessage>) (ProtoList) this.entries;
        this.fieldList = (ProtoList<ProtoMessage2>) (ProtoList) this.valueList;
        this.title = "";
        this.subtitle = "";
    }

    /**
     * Copy-on-write: a list that is not mutable is first replaced by a mutable copy stored back on
     * the message, then the element at idx is overwritten. idx must already lie within the list,
     * because set replaces an element rather than appending one.
     */
    public static void setEntry(ConfigMessage2 m2, int idx, Entry entry) {
        ProtoList<Entry> entries = m2.entryList;
        if (!entries.isMutable()) {
            entries = GeneratedMessageLite.mutableCopy(entries);
            m2.entryList = entries;
        }
        entries.set(idx, entry);
    }

    /**
     * Points itemList back at the shared empty list, dropping all collections and leaving the
     * other fields unchanged.
     */
    public static void clearItems(ConfigMessage2 configMessage2) {
        configMessage2.itemList = (ProtoList<EventCollection>) (ProtoList) ArrayProtoList.EMPTY;
    }

    public static Builder newBuilder() {
        // Each call gives a fresh builder seeded from DEFAULT_INSTANCE.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage2 getDefaultInstanceAlias() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // ProtoMethodCases turns the runtime's request into a case number. Case 6 returns the byte
        // 1, case 7 returns null, and any number without a case throws
        // UnsupportedOperationException.
        switch (ProtoMethodCases.of(methodToInvoke)) {
            default:
                throw new UnsupportedOperationException();
            case 1:
                return new ConfigMessage2();
            case 2:
                return new Builder();
            case 3:
                // The message-info array interleaves descriptor strings with the element classes
                // of the repeated message fields, in the order the runtime reads them.
                Object[] arr = new Object[]{"", "", "", "", "", Key.class, "", Entry.class, "", EventCollection.class, "",
                        "", "", EntryListMessage.class, "", ProtoMessage2.class, "", "", "", "", "", "", ""};
                return newMessageInfo(DEFAULT_INSTANCE, "", arr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: the fast path reads the volatile field without a lock,
                // and the second check inside the lock stops two threads from each creating a
                // parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
    }

    /**
     * Fails through the underlying list when idx is outside 0 to getEntryCount() minus 1.
     */
    public final Entry getEntry(int idx) {
        return this.entryList.get(idx);
    }

    public final int getValueCount() {
        return this.valueList.size();
    }

    public final int getEntryCount() {
        return this.entryList.size();
    }

    public final Config2 getInfo() {
        Config2 c = this.info;
        if (c == null) {
            c = Config2.getDefaultInstance();
        }
        return c;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasOption() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getTitle() {
        return this.title;
    }

    public final DayItem getMetadata() {
        DayItem d = this.metadata;
        if (d == null) {
            d = DayItem.getDefaultInstance();
        }
        return d;
    }

    public final String getName() {
        return this.name;
    }

    public final List<EventCollection> getItemList() {
        return this.itemList;
    }

    /**
     * Returns the field itself, so callers get the same list instance the message holds.
     */
    public final ProtoList getFieldList() {
        return this.fieldList;
    }

    public final ProtoList getEntries() {
        return this.entries;
    }

    public final ProtoList getValueList() {
        return this.valueList;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasExtra() {
        return (this.bitField0 & 128) != 0;
    }

    public final boolean hasInfo() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasExtension() {
        return (this.bitField0 & 512) != 0;
    }

    /**
     * Builder for this message that starts from the default instance. newBuilder and dynamicMethod
     * case 2 both produce it.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ConfigMessage2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigMessage2.getDefaultInstance());
        }
    }

}
