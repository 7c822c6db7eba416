/*
 * Lite message type with three string fields and two int fields, of which count, note and title
 * are exposed here. A shared default instance is registered in the static initializer. dispatch
 * maps an operation number through MethodIndex.VALUES to return a new instance, a builder, schema
 * info, the default instance, or a lazily created parser.
 */
package com.calvotro.daysmatter.cosmi;

public final class DayItem extends LiteMessage<DayItem, DayItem.DayItemBuilder> implements MessageContract
{
    private static volatile MessageParser<DayItem> PARSER;
    private static final DayItem DEFAULT_INSTANCE = new DayItem();
    // Field names are resolved reflectively through the message schema
    private int zze;
    private int zzi;
    private String zzf = "";
    private String zzg = "";
    private String zzh = "";
    
    static {
        // DEFAULT_INSTANCE is declared above this block, and static initializers run in textual
        // order, so a non-null instance is registered. Moving the block above the field would
        // register null.
        LiteMessage.registerDefault(DayItem.class, DEFAULT_INSTANCE);
    }
    
    public static DayItem getDefaultInstance() {
        return DayItem.DEFAULT_INSTANCE;
    }
    
    public final int getCount() {
        return this.zzi;
    }
    
    public final String getNote() {
        return this.zzf;
    }
    
    public final String getTitle() {
        return this.zzg;
    }
    
    @Override
    public final Object dispatch(final int n) {
        // The operation number is 1-based. A number below 1 or past the end of VALUES throws
        // ArrayIndexOutOfBoundsException, and a mapped value outside 1..7 throws
        // UnsupportedOperationException.
        switch (MethodIndex.VALUES[n - 1]) {
            case 1: {
                return new DayItem();
            }
            case 2: {
                // Each builder starts from the shared default instance.
                return new DayItemBuilder(DayItem.DEFAULT_INSTANCE);
            }
            case 3: {
                final Object[] array = {"", "", "", "", ""};
                return new MessageSchemaInfo(DayItem.DEFAULT_INSTANCE, "", array);
            }
            case 4: {
                return DayItem.DEFAULT_INSTANCE;
            }
            case 5: {
                // Double-checked creation on the volatile PARSER: the locked re-read ensures only
                // one InstanceParser is stored, even when several threads ask at once.
                MessageParser parser = DayItem.PARSER;
                if (parser == null) {
                    synchronized (DayItem.class) {
                        parser = DayItem.PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.InstanceParser<>(8);
                            DayItem.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte)1;
            }
            case 7: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
    
    public static final class DayItemBuilder extends LiteMessage.Builder<DayItem, DayItemBuilder> implements MessageContract
    {
        public DayItemBuilder(final LiteMessage message) {
            super(message);
        }
    }
}
