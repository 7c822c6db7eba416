/*
 * Runs ClVirtualRelationDao's SQL on a RoomDatabase. The single insert goes through an
 * EntityInsertionAdapter and the single delete through a shared prepared statement, each in its
 * own transaction. Every query builds a pooled RoomSQLiteQuery, binds it and passes it to
 * __queryList, which maps the rows, closes the cursor and releases the statement. Every column
 * except modelID may be null, and nulls are carried both ways with bindNull and isNull.
 * relationshipIsDeleted is stored as the integer 1 or 0.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calvotro.cldb_android.model.ClVirtualRelation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ClVirtualRelationDao on the ClVirtualRelation table, in the form Room writes for a DAO (no
 * annotation processor runs in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClVirtualRelationDao_Impl implements ClVirtualRelationDao {
    // The database that every statement and query here runs against; it is fixed at construction.
    private final RoomDatabase __db;

    // The INSERT OR REPLACE of one relation, built once in the constructor and reused by every
    // insertRelation call.
    private final EntityInsertionAdapter<ClVirtualRelation> __insertionAdapterOfClVirtualRelation;

    // A DELETE statement compiled on first acquire and reused by later deleteRelationByModelID
    // calls.
    private final SharedSQLiteStatement __preparedStmtOfDeleteRelationByModelID;

    public ClVirtualRelationDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClVirtualRelation = new EntityInsertionAdapter<ClVirtualRelation>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Eight columns with modelID last. A row that clashes with the new one on a
                // uniqueness constraint is deleted and replaced by it.
                return "INSERT OR REPLACE INTO `ClVirtualRelation` (`modelType`,`leftModelID`,`rightModelID`,`relationshipDeletedAt`,`relationshipIsDeleted`,`status`,`updatedAt`,`modelID`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ClVirtualRelation entity) {
                // Each nullable field binds SQL NULL when it is null and its value otherwise.
                // Positions follow the column list: modelType 1, leftModelID 2, rightModelID 3,
                // relationshipDeletedAt 4, relationshipIsDeleted 5, status 6, updatedAt 7.
                if (entity.getModelType() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getModelType());
                }
                if (entity.getLeftModelID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getLeftModelID());
                }
                if (entity.getRightModelID() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRightModelID());
                }
                if (entity.getRelationshipDeletedAt() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, entity.getRelationshipDeletedAt());
                }
                // Boolean to integer: true becomes 1, false becomes 0, and null stays null. For
                // example, relationshipIsDeleted = false stores 0.
                final Integer _tmp = entity.getRelationshipIsDeleted() == null ? null : (entity.getRelationshipIsDeleted() ? 1 : 0);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp);
                }
                // The two pending queries select only status 0 or 1. A row stored with status 2,
                // or with NULL (NULL IN (0, 1) is not true), is returned by neither
                // findAllUnAppliedRelation nor findUnAppliedRelationById.
                if (entity.getStatus() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getStatus());
                }
                if (entity.getUpdatedAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getUpdatedAt());
                }
                // modelID is bound without a null check, unlike the seven columns before it.
                statement.bindString(8, entity.getModelID());
            }
        };
        this.__preparedStmtOfDeleteRelationByModelID = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row carrying that modelID.
                final String _query = "DELETE FROM ClVirtualRelation WHERE modelID = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertRelation(final ClVirtualRelation relation) {
        // Room's check, which throws IllegalStateException if this blocking call runs inside a
        // suspending transaction.
        __db.assertNotSuspendingTransaction();
        // Even a single-row insert runs in its own transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfClVirtualRelation.insert(relation);
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed; it commits only when marked
            // successful.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteRelationByModelID(final String modelID) {
        __db.assertNotSuspendingTransaction();
        // Acquired before the try, so the outer finally returns it to the shared slot whether the
        // delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelationByModelID.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, modelID);
        try {
            __db.beginTransaction();
            try {
                // The count of removed rows is dropped, so a modelID with no row is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteRelationByModelID.release(_stmt);
        }
    }

    @Override
    public List<ClVirtualRelation> findAllUnAppliedRelation() {
        final String _sql = "SELECT * FROM ClVirtualRelation WHERE status IN (0, 1)";
        // The query has no placeholders, so it is acquired with zero bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __queryList(_statement);
    }

    @Override
    public List<ClVirtualRelation> findUnAppliedRelationById(final List<String> ids) {
        // The IN list grows with the number of ids, so the SQL is assembled here rather than
        // fixed. For three ids it ends with modelID IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM ClVirtualRelation WHERE status IN (0, 1) AND modelID IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind slot per id; the fixed part of the query has none, which is the 0 added here.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Ids are bound in list order from position 1. A null element binds NULL, which equals no
        // modelID, so it matches no row.
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return __queryList(_statement);
    }

    @Override
    public List<ClVirtualRelation> findRelationByModels(final String modelType, final String leftModelID,
            final String rightModelID) {
        final String _sql = "SELECT * FROM ClVirtualRelation WHERE modelType = ? AND leftModelID = ? AND rightModelID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Each of the three arguments may be null, and a null one is bound as SQL NULL at its
        // position.
        if (modelType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, modelType);
        }
        _argIndex = 2;
        if (leftModelID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, leftModelID);
        }
        _argIndex = 3;
        if (rightModelID == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, rightModelID);
        }
        return __queryList(_statement);
    }

    @Override
    public List<ClVirtualRelation> findRelationByChildId(final String childId) {
        final String _sql = "SELECT * FROM ClVirtualRelation WHERE rightModelID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // One child can sit in several relations, so all rows with this rightModelID come back as
        // a list.
        _statement.bindString(_argIndex, childId);
        return __queryList(_statement);
    }

    @Override
    public ClVirtualRelation findRelation(final String modelID) {
        final String _sql = "SELECT * FROM ClVirtualRelation WHERE modelID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, modelID);
        final List<ClVirtualRelation> _result = __queryList(_statement);
        // If several rows share the modelID, the first one the cursor returns is taken; no row
        // gives null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * Runs the query and reads each row into a ClVirtualRelation; releases the statement.
     */
    private List<ClVirtualRelation> __queryList(final RoomSQLiteQuery _statement) {
        // Every query method ends in this call, so the suspending-transaction check is made here
        // once for all of them.
        __db.assertNotSuspendingTransaction();
        // Runs the bound statement; false means the cursor isn't copied into memory, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is missing, so renaming a column needs
            // this list changed too.
            final int _cursorIndexOfModelType = CursorUtil.getColumnIndexOrThrow(_cursor, "modelType");
            final int _cursorIndexOfLeftModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "leftModelID");
            final int _cursorIndexOfRightModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "rightModelID");
            final int _cursorIndexOfRelationshipDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipDeletedAt");
            final int _cursorIndexOfRelationshipIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipIsDeleted");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfModelID = CursorUtil.getColumnIndexOrThrow(_cursor, "modelID");
            // The row count sets the list's starting capacity.
            final List<ClVirtualRelation> _result = new ArrayList<ClVirtualRelation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ClVirtualRelation _item;
                final String _tmpModelType;
                // isNull is tested before each read because the cursor's number getters turn SQL
                // NULL into 0. Testing first keeps a stored NULL as null instead of 0 or false.
                if (_cursor.isNull(_cursorIndexOfModelType)) {
                    _tmpModelType = null;
                } else {
                    _tmpModelType = _cursor.getString(_cursorIndexOfModelType);
                }
                final String _tmpLeftModelID;
                if (_cursor.isNull(_cursorIndexOfLeftModelID)) {
                    _tmpLeftModelID = null;
                } else {
                    _tmpLeftModelID = _cursor.getString(_cursorIndexOfLeftModelID);
                }
                final String _tmpRightModelID;
                if (_cursor.isNull(_cursorIndexOfRightModelID)) {
                    _tmpRightModelID = null;
                } else {
                    _tmpRightModelID = _cursor.getString(_cursorIndexOfRightModelID);
                }
                final Long _tmpRelationshipDeletedAt;
                if (_cursor.isNull(_cursorIndexOfRelationshipDeletedAt)) {
                    _tmpRelationshipDeletedAt = null;
                } else {
                    _tmpRelationshipDeletedAt = _cursor.getLong(_cursorIndexOfRelationshipDeletedAt);
                }
                final Boolean _tmpRelationshipIsDeleted;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfRelationshipIsDeleted)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfRelationshipIsDeleted);
                }
                // Any nonzero integer reads as true: a stored 1 or 2 gives true, 0 gives false,
                // and NULL gives null.
                _tmpRelationshipIsDeleted = _tmp == null ? null : _tmp != 0;
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                final Long _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                // modelID is read without an isNull check, in line with its binding on insert.
                final String _tmpModelID = _cursor.getString(_cursorIndexOfModelID);
                // Constructor order matches the insert's column order, from modelType through
                // modelID.
                _item = new ClVirtualRelation(_tmpModelType, _tmpLeftModelID, _tmpRightModelID, _tmpRelationshipDeletedAt,
                        _tmpRelationshipIsDeleted, _tmpStatus, _tmpUpdatedAt, _tmpModelID);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs in finally, so the cursor is closed even if mapping throws; the statement is
            // released after it and must not be used again.
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Room asks this for the type converters the DAO needs. The list is empty because every
        // column maps to a String, a Long, an Integer or a Boolean converted here in place.
        return Collections.emptyList();
    }
}
