/*
 * Mutable view of an IndexedMap's values that reads through to, and removes from, the backing map.
 * Adding is unsupported because a bare value has no key. Every removal path except clear first
 * calls checkMutable, so a read-only map rejects the change before anything is touched. Iteration
 * uses IndexedMap.ValueIterator over the same backing map.
 */
package com.calvotro.daysmatter.cosmi

class ValuesView<V>(
    val backing: IndexedMap<*, V>
) : ValuesViewBase<V>() {

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        return backing.clear()
    }

    override fun remove(element: V): Boolean {
        backing.checkMutable()
        // Removes a single entry per call, at the index indexOf returns, even if the value is
        // stored under several keys.
        val index = backing.indexOf(element)
        return if (index < 0) {
            false
        } else {
            backing.removeAt(index)
            true
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkMutable()
        // The mutability check runs before the inherited bulk removal starts, so a read-only
        // backing map is never partly changed.
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkMutable()
        return super.retainAll(elements)
    }

    override fun contains(element: V): Boolean {
        return backing.containsValue(element)
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<V> {
        return IndexedMap.ValueIterator(backing)
    }
}
