/*
 * Keeps field values keyed by sortable descriptors in a SortedEntryMap, plus an immutable flag and
 * a lazy flag that change how it behaves. makeImmutable freezes nested messages held in the map's
 * array entries and then the map itself, and does so only once. Iteration yields nothing for an
 * empty map and is wrapped in LazyEntryIterator when isLazy is set. Equality and hashing use only
 * the map, so two sets with equal fields but different flags compare equal.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class FieldValueSet<T extends SortableRecord<T>>
{
    /**
     * Shared empty instance, already frozen when class initialization finishes.
     */
    public static final FieldValueSet<?> EMPTY;
    public final SortedEntryMap<T, Object> fields;
    public boolean immutable;
    public boolean isLazy;
    
    static {
        EMPTY = new FieldValueSet(null);
    }
    
    // Creates a set that is immutable from the start.
    public FieldValueSet(final Object o) {
        this.fields = new ValidatingDispatcher();
        this.makeImmutable();
        this.makeImmutable();
    }
    
    /**
     * Starts mutable and not lazy; only the Object constructor freezes at creation.
     */
    public FieldValueSet() {
        this.fields = new ValidatingDispatcher();
    }
    
    public static int checkField(final SortableRecord<?> descriptor, final Object o) {
        descriptor.getPrimary();
        throw null;
    }
    
    public static int computeFieldSize(final Map.Entry entry) {
        final SortableRecord key = (SortableRecord) entry.getKey();
        entry.getValue();
        key.getSecondary();
        throw null;
    }
    
    public static <T extends SortableRecord<T>> boolean isInitializedEntry(final Map.Entry<T, Object> entry) {
        entry.getKey().getSecondary();
        throw null;
    }
    
    public final void verifyField(final Map.Entry<T, Object> entry) {
        final T key = entry.getKey();
        final boolean b = entry.getValue() instanceof LazyValue;
        key.isComplete();
        throw null;
    }
    
    public final void makeImmutable() {
        // The flag check turns repeat calls into no-ops, including the second call made from the
        // Object constructor.
        if (!this.immutable) {
            final SortedEntryMap<T, Object> fields = this.fields;
            final int count = fields.arrayEntryCount;
            // Walks entries 0 to arrayEntryCount - 1, freezing each value that is a ProtoMessage
            // before the map itself is frozen.
            for (int i = 0; i < count; ++i) {
                final Object value = fields.getArrayEntry(i).value;
                if (value instanceof ProtoMessage) {
                    ((ProtoMessage)value).makeImmutable();
                }
            }
            fields.makeImmutable();
            this.immutable = true;
        }
    }
    
    public final Iterator<Map.Entry<T, Object>> iterator() {
        if (this.fields.isEmpty()) {
            // Returns the shared empty iterator without allocating, whether or not the set is
            // lazy.
            return Collections.emptyIterator();
        }
        if (this.isLazy) {
            return new LazyEntryIterator<>(this.fields.entrySet().iterator());
        }
        return this.fields.entrySet().iterator();
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof FieldValueSet && this.fields.equals(((FieldValueSet)o).fields));
    }
    
    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
    
    // Only an empty set gets past the checks below.
    public final boolean isInitialized() {
        if (this.fields.arrayEntryCount > 0) {
            isInitializedEntry(this.fields.getArrayEntry(0));
            throw null;
        }
        final Iterator iterator = this.fields.getOverflowEntries().iterator();
        if (iterator.hasNext()) {
            isInitializedEntry((Map.Entry) iterator.next());
            throw null;
        }
        return true;
    }
    
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy starts mutable even when this set is immutable.
        final FieldValueSet<T> fieldSet = new FieldValueSet<>();
        final SortedEntryMap<T, Object> fields = this.fields;
        if (fields.arrayEntryCount <= 0) {
            final Iterator iterator = fields.getOverflowEntries().iterator();
            if (!iterator.hasNext()) {
                // For an empty map, isLazy is the only state carried over to the copy.
                fieldSet.isLazy = this.isLazy;
                return fieldSet;
            }
            final Map.Entry entry = (Map.Entry) iterator.next();
            final SortableRecord key = (SortableRecord) entry.getKey();
            entry.getValue();
            key.isComplete();
            throw null;
        }
        final ComparableMapEntry entry = fields.getArrayEntry(0);
        final SortableRecord descriptor = (SortableRecord) entry.key;
        final Object value = entry.value;
        descriptor.isComplete();
        throw null;
    }
}
