/*
 * AdapterBase subclass that adds nothing and passes its source to the parent constructor.
 */
package com.calvotro.daysmatter.cosmi;

public final class WrapperAdapter extends AdapterBase {
    public WrapperAdapter(AdapterSource source) {
        super(source);
    }
}
