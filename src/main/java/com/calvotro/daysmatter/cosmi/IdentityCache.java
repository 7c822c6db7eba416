/*
 * Bucket array of singly linked chains that matches keys with ==, so equal but distinct keys are
 * separate entries. New nodes go at the head of their chain; entries are never removed and the
 * table never grows.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * Fixed-size map keyed by object identity; the size must be a power of two.
 */
public final class IdentityCache<K, V> {
    /**
     * The bucket index is identityHashCode & mask, so 8192 gives mask 8191. A size of 10 gives
     * mask 9, and then only buckets 0, 1, 8 and 9 are ever used.
     */
    public final int mask;
    public final Node<K, V>[] buckets;

    public static final class Node<K, V> {
        public final K key;
        public V value;
        public final Node<K, V> next;

        public Node(K key, V value, Node<K, V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public IdentityCache() {
        this(8192);
    }

    public IdentityCache(int size) {
        mask = size - 1;
        @SuppressWarnings("unchecked") final Node<K, V>[] a = new Node[size];
        buckets = a;
    }

    public V get(K key) {
        int bucket = System.identityHashCode(key) & mask;
        for (Node<K, V> n = buckets[bucket]; n != null; n = n.next) {
            if (key == n.key)
                return n.value;
        }
        return null;
    }

    /**
     * Returns true when the key was present and its value replaced, and false when a node was
     * added. A null key hashes to 0 and is stored like any other.
     */
    public boolean put(K key, V value) {
        final int bucket = System.identityHashCode(key) & mask;
        final Node<K, V>[] buckets = this.buckets;
        for (Node<K, V> n = buckets[bucket]; n != null; n = n.next) {
            if (key == n.key) {
                n.value = value;
                return true;
            }
        }
        buckets[bucket] = new Node<K, V>(key, value, buckets[bucket]);
        return false;
    }
}
