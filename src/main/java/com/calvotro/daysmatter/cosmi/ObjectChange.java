/*
 * Wraps one changed object so it can be compared. Equality and hash depend only on that object,
 * and the change set always prints as null.
 */
package com.calvotro.daysmatter.cosmi;

public final class ObjectChange<E extends MarkerB> {
    public final E object;

    /**
     * This is an unchecked cast, so the caller must pass an instance of E.
     */
    public ObjectChange(MarkerB markerB) {
        this.object = (E) markerB;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectChange.class != obj.getClass()) {
            return false;
        }
        ObjectChange objectChange = (ObjectChange) obj;
        if (!this.object.equals(objectChange.object)) {
            return false;
        }
        objectChange.getClass();
        return true;
    }

    public final int hashCode() {
        // The change set adds zero, so an object hash of 2 gives 62.
        return (this.object.hashCode() * 31) + 0;
    }

    public final String toString() {
        return "ObjectChange{object=" + this.object + ", changeset=" + null + '}';
    }
}
