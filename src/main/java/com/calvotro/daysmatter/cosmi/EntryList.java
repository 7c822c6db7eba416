/*
 * Doubly linked list of immutable key-value nodes that iterates as Map.Entry, tracking head, tail
 * and a size counter in public fields. Key lookup walks from head; remove unlinks the found node
 * after telling every registered RemovalListener, so live iterators can move their positions off
 * that node before its links are cleared. Each iterator() call registers the new iterator in a
 * WeakHashMap, so it keeps receiving removal notices while reachable and drops out once collected.
 * equals, hashCode and toString all go through iterator(), so each call also registers a listener.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class EntryList<K, V> implements Iterable<Map.Entry<K, V>> {
    public static abstract class RemovalListener<K, V> {
        public abstract void onRemoved(ListNode<K, V> listNode);
    }

    /**
     * Weak keys let iterators be garbage-collected without explicit unregistering; the Boolean
     * value is only a placeholder and is always stored as false.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    public ListNode<K, V> tail;
    public ListNode<K, V> head;

    /**
     * Linear scan from head using equals on the stored key, so a node with a null key throws; with
     * duplicate keys the first from head wins.
     */
    public ListNode<K, V> findNode(K k) {
        for (ListNode<K, V> current = this.head; current != null; current = current.next) {
            if (current.key.equals(k)) {
                return current;
            }
        }
        return null;
    }

    /**
     * Returns null both when the key is absent and when the removed node holds a null value.
     */
    public V remove(K key) {
        ListNode<K, V> entry = findNode(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Listeners run before unlinking so they can still follow the removed node's prev and next
        // links.
        if (!this.listeners.isEmpty()) {
            for (RemovalListener<K, V> listener : this.listeners.keySet()) {
                listener.onRemoved(entry);
            }
        }
        // Removing A from A-B-C: A has no prev, so head becomes B, then B.prev becomes null;
        // removing C instead moves tail back to B.
        if (entry.prev != null) {
            entry.prev.next = entry.next;
        } else {
            this.head = entry.next;
        }
        if (entry.next != null) {
            entry.next.prev = entry.prev;
        } else {
            this.tail = entry.prev;
        }
        // Clears the removed node's links so it no longer reaches into the list.
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EntryList)) {
            return false;
        }
        // Comparison is order-sensitive and entry by entry through ListNode.equals.
        EntryList entrylist = (EntryList) obj;
        if (size != entrylist.size) {
            return false;
        }
        Iterator ownIterator = iterator();
        Iterator otherIterator = entrylist.iterator();
        for (; ownIterator.hasNext() && otherIterator.hasNext(); ) {
            Object ownEntry = ownIterator.next();
            Object otherEntry = otherIterator.next();
            if ((ownEntry == null && otherEntry != null) || (ownEntry != null && !ownEntry.equals(otherEntry))) {
                return false;
            }
        }
        // Sizes already matched, so this only fails if the two walks ended at different lengths.
        return !(ownIterator.hasNext() || otherIterator.hasNext());
    }

    @Override
    public final int hashCode() {
        // Sums entry hashes, so the order of entries does not affect the result; lists that are
        // equal still always hash the same.
        int i = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            i += iterator.next().hashCode();
        }
        return i;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator captures head and tail now, so nodes linked after the current tail are not
        // visited by it.
        final AscendingIterator<K, V> ascendingiterator = new AscendingIterator<>(head, tail);
        listeners.put(ascendingiterator, false);
        return ascendingiterator;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            stringbuilder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                stringbuilder.append(", ");
            }
        }
        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    /**
     * Walks from start to end inclusive; subclasses choose the direction through stepForward and
     * stepBack.
     */
    public static abstract class BaseIterator<K, V> extends RemovalListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public ListNode<K, V> end;
        public ListNode<K, V> next;

        public BaseIterator(ListNode<K, V> start, ListNode<K, V> end) {
            this.end = end;
            this.next = start;
        }

        @Override
        public final void onRemoved(ListNode<K, V> listNode) {
            // Removing the only remaining node, which is both next and end, ends the iteration.
            if (end == listNode && listNode == next) {
                next = null;
                end = null;
            }
            if (end == listNode) {
                // The end bound moves one step back so the iterator still stops on a node that is
                // in the list.
                end = stepBack(end);
            }
            if (next == listNode) {
                // If the pending node is removed, advance past it unless it was the last one to
                // visit.
                next = next != end && end != null ? stepForward(next) : null;
            }
        }

        @Override
        public final boolean hasNext() {
            return next != null;
        }

        public abstract ListNode<K, V> stepForward(ListNode<K, V> listNode);

        public abstract ListNode<K, V> stepBack(ListNode<K, V> listNode);

        @Override
        public final Map.Entry<K, V> next() {
            ListNode<K, V> listentry = this.next;
            // For A-B with end B: the first call returns A and sets next to B; the second returns
            // B and sets next to null because next equals end. A null end also yields exactly one
            // element.
            this.next = this.next != this.end && this.end != null ? this.stepForward(this.next) : null;
            return listentry;
        }
    }

    public static final class AscendingIterator<K, V> extends BaseIterator<K, V> {
        public AscendingIterator(ListNode<K, V> start, ListNode<K, V> end) {
            super(start, end);
        }

        @Override
        public final ListNode<K, V> stepForward(ListNode<K, V> listentry) {
            return listentry.next;
        }

        @Override
        public final ListNode<K, V> stepBack(ListNode<K, V> listentry) {
            return listentry.prev;
        }
    }

    /**
     * Mirrors AscendingIterator, stepping through prev links, so it expects to start at the tail
     * and end at the head.
     */
    public static final class DescendingIterator<K, V> extends BaseIterator<K, V> {
        public DescendingIterator(ListNode<K, V> start, ListNode<K, V> end) {
            super(start, end);
        }

        @Override
        public final ListNode<K, V> stepForward(ListNode<K, V> listentry) {
            return listentry.prev;
        }

        @Override
        public final ListNode<K, V> stepBack(ListNode<K, V> listentry) {
            return listentry.next;
        }
    }

    /**
     * Equality and hash follow the Map.Entry rules using key and value together; a null key or
     * value makes equals and hashCode throw.
     */
    public static final class ListNode<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public ListNode<K, V> next;
        public ListNode<K, V> prev;

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ListNode)) {
                return false;
            }
            ListNode<?, ?> node = (ListNode<?, ?>) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final V setValue(V v) {
            // Nodes are immutable; value is final, so replacing a value needs a new node.
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }

        public ListNode(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Reads the list's live head and next links instead of a snapshot, so it also visits nodes
     * added after it started; iterator() does not register it, so it gets removal notices only if
     * added to listeners.
     */
    public final class ForwardIterator extends RemovalListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public boolean first = true;
        public ListNode<K, V> current;

        public ForwardIterator() {
        }

        @Override
        public final void onRemoved(ListNode<K, V> listNode) {
            // When the current node is removed, step back to its predecessor so the following
            // next() returns the removed node's successor; with no predecessor, restart from head.
            if (listNode == this.current) {
                this.current = this.current.prev;
                this.first = this.current == null;
            }
        }

        @Override
        public final boolean hasNext() {
            // Before the first call it depends only on whether the list has a head; after that, on
            // whether the current node has a successor.
            return this.first ? EntryList.this.head != null : this.current != null && this.current.next != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            if (this.first) {
                this.first = false;
                this.current = EntryList.this.head;
            } else {
                this.current = this.current != null ? this.current.next : null;
            }
            return this.current;
        }
    }
}
