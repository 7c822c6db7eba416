/*
 * Creates SQLite cursors for a stored query object. When SQLite asks for a cursor, the query's
 * arguments are bound onto the compiled SQLiteQuery, and a standard SQLiteCursor is returned over
 * it.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SqlQuery callback;

    public QueryCursorFactory(SqlQuery callback) {
        this.callback = callback;
    }

    @Override
    public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        SqlQuery sqlQuery = callback;
        NullChecks.checkNotNullParameter(sqlQuery, "$query");
        NullChecks.checkNotNull(query);
        // bind the query's arguments before the cursor is created
        sqlQuery.bindTo(new QueryProgram(query));
        // The cursor executes this same SQLiteQuery, so it sees the values bound just above.
        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
