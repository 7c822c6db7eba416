/*
 * Runs ClSyncVirtualRemoteValueDao's SQL against a RoomDatabase using statements bound by hand.
 * Writes go through an insertion adapter or shared prepared DELETE statements, each in its own
 * transaction. Reads bind a pooled RoomSQLiteQuery and map the rows through __readList.
 * observeModelFlowByCategory passes the same row mapper to createQueryFlow, so it reruns on table
 * changes. The constructor builds the adapter and both statements that the writes reuse.
 */
package com.calvotro.cldb_android.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * ClSyncVirtualRemoteValueDao on the ClSyncVirtualRemoteValue table, in the form Room writes for a
 * DAO (no annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClSyncVirtualRemoteValueDao_Impl implements ClSyncVirtualRemoteValueDao {
    // The database that every statement and query here runs against; it is fixed at construction.
    private final RoomDatabase __db;

    // Holds the INSERT OR REPLACE SQL and the binding of one entity; insert(list) runs that
    // statement once for each element.
    private final EntityInsertionAdapter<ClSyncVirtualRemoteValue> __insertionAdapterOfClSyncVirtualRemoteValue;

    // Shared DELETE statements are compiled on first acquire and reused on later calls; acquire
    // and release hand them out.
    private final SharedSQLiteStatement __preparedStmtOfDeleteModel;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Builds the adapter and the two DELETE statements up front; none of their SQL is compiled
    // until first use.
    public ClSyncVirtualRemoteValueDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClSyncVirtualRemoteValue = new EntityInsertionAdapter<ClSyncVirtualRemoteValue>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means a row that clashes with the new one on a uniqueness constraint
                // is deleted and the new one inserted, so saving the same value twice leaves one
                // row.
                return "INSERT OR REPLACE INTO `ClSyncVirtualRemoteValue` (`token`,`category`,`createdAt`,`key`,`slotId`,`userId`,`value`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ClSyncVirtualRemoteValue entity) {
                // Positions follow the column list above: token 1, category 2, createdAt 3 (a
                // long), key 4, slotId 5, userId 6, value 7. Reordering either side must be
                // mirrored on the other.
                statement.bindString(1, entity.getToken());
                statement.bindString(2, entity.getCategory());
                statement.bindLong(3, entity.getCreatedAt());
                statement.bindString(4, entity.getKey());
                statement.bindString(5, entity.getSlotId());
                statement.bindString(6, entity.getUserId());
                statement.bindString(7, entity.getValue());
            }
        };
        this.__preparedStmtOfDeleteModel = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same filter as findModelByKey but without LIMIT, so every row with that user,
                // slot, category and key is removed, not just one.
                final String _query = "DELETE FROM ClSyncVirtualRemoteValue WHERE userId = ? AND slotId = ? AND category = ? AND `key` = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause: every row of the table is removed, for every user.
                final String _query = "DELETE FROM ClSyncVirtualRemoteValue";
                return _query;
            }
        };
    }

    @Override
    public void insertModelList(final List<ClSyncVirtualRemoteValue> list) {
        // Room's check, which throws IllegalStateException if this blocking call runs inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfClSyncVirtualRemoteValue.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed; it commits only when marked
            // successful.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteModel(final String userId, final String slotId, final String category, final String key) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the try, so the outer finally returns it whether the delete succeeds or
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteModel.acquire();
        // Positions 1 to 4 match the placeholders in order: userId, slotId, category, key.
        _stmt.bindString(1, userId);
        _stmt.bindString(2, slotId);
        _stmt.bindString(3, category);
        _stmt.bindString(4, key);
        try {
            __db.beginTransaction();
            try {
                // The count of removed rows is dropped, so deleting a row that doesn't exist is
                // not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteModel.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Same acquire, transaction and release pattern as deleteModel, with nothing to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ClSyncVirtualRemoteValue findModelByKey(final String userId, final String slotId, final String category,
            final String key) {
        final String _sql = "SELECT * FROM ClSyncVirtualRemoteValue WHERE userId = ? AND slotId = ? AND category = ? AND `key` = ? LIMIT 1";
        // Pooled query object with four bind slots. It must go back to the pool after use, which
        // the finally here does because __readList leaves it acquired.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        _statement.bindString(1, userId);
        _statement.bindString(2, slotId);
        _statement.bindString(3, category);
        _statement.bindString(4, key);
        __db.assertNotSuspendingTransaction();
        try {
            final List<ClSyncVirtualRemoteValue> _result = __readList(_statement);
            // LIMIT 1 keeps the list to at most one row; an empty list means no match and gives
            // null.
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public ClSyncVirtualRemoteValue findModelByToken(final String token) {
        // There is no LIMIT here: if several rows share a token, the first one the cursor returns
        // is taken, in an order the SQL doesn't fix.
        final String _sql = "SELECT * FROM ClSyncVirtualRemoteValue WHERE token = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, token);
        __db.assertNotSuspendingTransaction();
        try {
            final List<ClSyncVirtualRemoteValue> _result = __readList(_statement);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _statement.release();
        }
    }

    @Override
    public Flow<List<ClSyncVirtualRemoteValue>> observeModelFlowByCategory(final String userId, final String slotId,
            final String category) {
        // Bound once here and run again for every emission, so the statement has to stay acquired
        // for as long as the flow can run.
        final String _sql = "SELECT * FROM ClSyncVirtualRemoteValue WHERE userId = ? AND slotId = ? AND category = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindString(1, userId);
        _statement.bindString(2, slotId);
        _statement.bindString(3, category);
        // Watches the whole ClSyncVirtualRemoteValue table, so a write to any row, even one of
        // another user or category, reruns this query and emits the full list again.
        return RoomQueryFlowKt.createQueryFlow(__db, new String[] {"ClSyncVirtualRemoteValue"},
                new Callable<List<ClSyncVirtualRemoteValue>>() {
                    @Override
                    @NonNull
                    public List<ClSyncVirtualRemoteValue> call() {
                        // Runs on createQueryFlow's dispatcher, the database's query executor, not
                        // on the collector's thread.
                        return __readList(_statement);
                    }

                    @Override
                    protected void finalize() {
                        // The statement goes back to the pool only when the garbage collector
                        // finalizes this Callable, not when collection of the flow ends.
                        _statement.release();
                    }
                });
    }

    /**
     * Runs the query and reads each row into a ClSyncVirtualRemoteValue; the statement stays
     * acquired.
     */
    private List<ClSyncVirtualRemoteValue> __readList(final RoomSQLiteQuery _statement) {
        // Runs the bound statement; false means the cursor isn't copied into memory, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so renaming a column needs
            // this list changed too.
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slotId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            // The row count sets the list's starting capacity.
            final List<ClSyncVirtualRemoteValue> _result = new ArrayList<ClSyncVirtualRemoteValue>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClSyncVirtualRemoteValue _item;
                // There are no isNull checks here: each column is read straight into a local and
                // passed to the constructor.
                final String _tmpToken = _cursor.getString(_cursorIndexOfToken);
                final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                final String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpValue = _cursor.getString(_cursorIndexOfValue);
                // Constructor order is token, category, createdAt, key, slotId, userId, value, the
                // same order as the insert's columns.
                _item = new ClSyncVirtualRemoteValue(_tmpToken, _tmpCategory, _tmpCreatedAt, _tmpKey, _tmpSlotId, _tmpUserId,
                        _tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs in finally, so the cursor is closed even when a column lookup or row read
            // throws.
            _cursor.close();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Room asks this for the type converters the DAO needs. The list is empty because every
        // column maps to a String or a long.
        return Collections.emptyList();
    }
}
