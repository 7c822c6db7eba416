/*
 * Exposes an ArraySource's array by index: get(i) returns getArray()[i], so an out-of-range index
 * throws from the array access.
 */
package com.calvotro.daysmatter.cosmi;

public final class ArrayItemAdapter extends ArraySource<Object, Object>.ItemAccessor<Object> {
    public final ArraySource source;

    public ArrayItemAdapter(ArraySource arraySource) {
        arraySource.super();
        this.source = arraySource;
    }

    @Override
    public Object get(int i) {
        return this.source.getArray()[i];
    }
}
