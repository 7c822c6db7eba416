package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String str) {
        // An empty name becomes null, which SQLiteOpenHelper treats as an in-memory database;
        // schema version stays 1.
        super(context, str.equals("") ? null : str, null, 1);
    }
}
