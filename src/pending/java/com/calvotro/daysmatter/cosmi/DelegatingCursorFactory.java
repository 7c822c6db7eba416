/*
 * Lets SQLite build cursors through a stored function: each cursor request is forwarded unchanged
 * to the delegate, and its result becomes the new cursor.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    /**
     * Declared as CursorFunction, while the constructor accepts a
     * SqliteDatabaseWrapper$QueryCursorLambda, which must therefore be one.
     */
    public final CursorFunction delegate;

    public DelegatingCursorFactory(SqliteDatabaseWrapper$QueryCursorLambda delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        CursorFunction tmp0 = this.delegate;
        NullChecks.checkNotNullParameter(tmp0, "$tmp0");
        return tmp0.invoke(db, driver, editTable, query);
    }
}
