/*
 * Base SQLite helper at schema version 1 with no cursor factory; an empty name opens an in-memory
 * database.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name) {
        super(context, name.equals("") ? null : name, null, 1);
    }
}
