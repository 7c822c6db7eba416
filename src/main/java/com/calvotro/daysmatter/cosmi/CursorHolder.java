/*
 * Holds one mutable Cursor reference that neither constructor sets, so it starts null; the int
 * constructor ignores its argument.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder(int i) {
    }

    public CursorHolder() {
    }
}
