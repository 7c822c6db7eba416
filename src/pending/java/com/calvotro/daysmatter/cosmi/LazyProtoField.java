/*
 * Holds one field in two possible forms: serialized bytes or a parsed ScreenSessionState. Both
 * fields are volatile and are filled using double-checked locking on the instance, so concurrent
 * callers see a settled form. Equality compares parsed values when both sides have one, and
 * otherwise compares serialized bytes.
 */
package com.calvotro.daysmatter.cosmi;

public class LazyProtoField {

    public volatile ByteString3 bytes;
    public volatile ScreenSessionState value;

    /**
     * Bytes take priority, then the value's getScreenId result. If neither form is present the
     * result is 0.
     */
    public final int getSerializedSize() {
        if (this.bytes != null) {
            return this.bytes.size();
        }
        if (this.value != null) {
            return this.value.getScreenId();
        }
        return 0;
    }

    /**
     * The first call converts the field under the lock. It stores EMPTY when there is no value, or
     * the value's getScreenInfo result otherwise. Later calls return the cached bytes without
     * taking the lock.
     */
    public final ByteString3 getBytes() {
        ByteString3 current = this.bytes;
        if (current != null) {
            return current;
        }
        synchronized (this) {
            if (this.bytes == null) {
                if (this.value == null) {
                    this.bytes = ByteString3.EMPTY;
                } else {
                    this.bytes = this.value.getScreenInfo();
                }
                return this.bytes;
            }
            return this.bytes;
        }
    }

    /**
     * The value can be set only once. Once it is non-null, the argument is ignored and the
     * existing value is returned. A successful set discards cached bytes so that getBytes rebuilds
     * them from the new value.
     */
    public final ScreenSessionState setValue(ScreenSessionState screenSessionState) {
        ScreenSessionState current = this.value;
        if (current == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = screenSessionState;
                    this.bytes = null;
                }
            }
        }
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyProtoField)) {
            return false;
        }
        LazyProtoField other = (LazyProtoField) obj;
        ProtoMessage ownValue = this.value;
        ProtoMessage otherValue = other.value;
        // With neither side holding a value, the bytes are compared. getBytes turns a missing form
        // into EMPTY, so two empty fields are equal.
        if (ownValue == null && otherValue == null) {
            return getBytes().equals(other.getBytes());
        }
        if (ownValue != null && otherValue != null) {
            return ownValue.equals(otherValue);
        }
        if (ownValue != null) {
            // When only one side has a value, the serialized forms of both sides are compared.
            return getBytes().equals(other.getBytes());
        }
        return getBytes().equals(other.getBytes());
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals. Equal fields can hold different
        // forms, one bytes and one a value, so no hash built from a single form would be safe.
        return 1;
    }
}
