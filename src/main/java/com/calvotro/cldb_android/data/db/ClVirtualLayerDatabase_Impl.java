/*
 * Implements the Room database for two tables, ClVirtualRelation and ClSyncVirtualRemoteValue, at
 * schema version 1. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite
 * open-helper factory. That delegate creates the tables and stores the identity hash in
 * room_master_table on first creation, checks the on-disk schema against the expected columns, and
 * on open hands the database to the invalidation tracker. The two DAO accessors each build their
 * implementation lazily, once per database instance, around this same database object.
 * clearAllTables empties both tables in one transaction and then checkpoints and compacts the
 * file.
 */
package com.calvotro.cldb_android.data.db;

import android.content.Context;

import com.calvotro.cldb_android.data.dao.ClSyncVirtualRemoteValueDao;
import com.calvotro.cldb_android.data.dao.ClSyncVirtualRemoteValueDao_Impl;
import com.calvotro.cldb_android.data.dao.ClVirtualRelationDao;
import com.calvotro.cldb_android.data.dao.ClVirtualRelationDao_Impl;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ClVirtualLayerDatabase_Impl extends ClVirtualLayerDatabase {
    /**
     * Cached DAO instances stay null until first requested. They are volatile so the unlocked
     * fast-path read in the accessors sees a fully built object that another thread published.
     */
    private volatile ClSyncVirtualRemoteValueDao _clSyncVirtualRemoteValueDao;
    private volatile ClVirtualRelationDao _clVirtualRelationDao;

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Registers both tables for change tracking, so observers of either table hear about
        // writes to it. The two empty maps declare no shadow tables and no views, and a table
        // added to the schema must also be listed here or its changes go unreported.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "ClVirtualRelation", "ClSyncVirtualRemoteValue");
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 1 is the schema version. The first hash string passed after the delegate is the same
        // literal inserted into room_master_table in createAllTables, so the two must always
        // change together.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // modelID is the only NOT NULL column and the sole primary key, and every other
                // column accepts NULL. This matches the notNull=false entries in onValidateSchema.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ClVirtualRelation` (`modelType` TEXT, `leftModelID` TEXT, `rightModelID` TEXT, `relationshipDeletedAt` INTEGER, `relationshipIsDeleted` INTEGER, `status` INTEGER, `updatedAt` INTEGER, `modelID` TEXT NOT NULL, PRIMARY KEY(`modelID`))");
                // Every column is NOT NULL and token is the primary key, so a second row with an
                // existing token violates the key.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ClSyncVirtualRemoteValue` (`token` TEXT NOT NULL, `category` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `key` TEXT NOT NULL, `slotId` TEXT NOT NULL, `userId` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`token`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with the fixed id 42 keeps a single row, so running this again
                // overwrites the stored hash rather than adding a row.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1483a571bdc420f23b5a3a0cdd6b7005')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only the two entity tables; room_master_table stays for createAllTables to
                // overwrite.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ClVirtualRelation`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `ClSyncVirtualRemoteValue`");
                List list = ClVirtualLayerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = ClVirtualLayerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is stored and the invalidation tracker initialized before the
                // registered callbacks are visited.
                ClVirtualLayerDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                ClVirtualLayerDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = ClVirtualLayerDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).getClass();
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers through Room's DBUtil before any migration step runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column takes a name, an SQL type, a notNull flag, a primary-key position, a
                // default value and a trailing 1 passed unchanged for every column. The key
                // position is 1 for the first key column and 0 for a column outside the key, and
                // TableInfo.equals compares all of these with the live table.
                HashMap relationColumns = new HashMap(8);
                relationColumns.put("modelType", new TableInfo.Column("modelType", "TEXT", false, 0, null, 1));
                relationColumns.put("leftModelID", new TableInfo.Column("leftModelID", "TEXT", false, 0, null, 1));
                relationColumns.put("rightModelID", new TableInfo.Column("rightModelID", "TEXT", false, 0, null, 1));
                relationColumns.put("relationshipDeletedAt", new TableInfo.Column("relationshipDeletedAt", "INTEGER", false, 0, null, 1));
                relationColumns.put("relationshipIsDeleted", new TableInfo.Column("relationshipIsDeleted", "INTEGER", false, 0, null, 1));
                relationColumns.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
                relationColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
                relationColumns.put("modelID", new TableInfo.Column("modelID", "TEXT", true, 1, null, 1));
                HashSet relationForeignKeys = new HashSet(0);
                HashSet relationIndices = new HashSet(0);
                TableInfo clVirtualRelation = new TableInfo("ClVirtualRelation", relationColumns, relationForeignKeys, relationIndices);
                // TableInfo.read reads the live table's columns, foreign keys and indices from the
                // open database for comparison.
                TableInfo clVirtualRelationFound = TableInfo.read(supportSQLiteDatabase, "ClVirtualRelation");
                // Validation stops at the first table that differs and reports its expected and
                // found descriptions. The second table is only checked once the first one matches.
                if (!clVirtualRelation.equals(clVirtualRelationFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ClVirtualRelation(com.calvotro.cldb_android.model.ClVirtualRelation).\n Expected:\n" + clVirtualRelation + "\n Found:\n" + clVirtualRelationFound);
                }
                HashMap remoteValueColumns = new HashMap(7);
                remoteValueColumns.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, 1));
                remoteValueColumns.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                remoteValueColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                remoteValueColumns.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
                remoteValueColumns.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 0, null, 1));
                remoteValueColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                remoteValueColumns.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                HashSet remoteValueForeignKeys = new HashSet(0);
                HashSet remoteValueIndices = new HashSet(0);
                TableInfo clSyncVirtualRemoteValue = new TableInfo("ClSyncVirtualRemoteValue", remoteValueColumns, remoteValueForeignKeys, remoteValueIndices);
                TableInfo clSyncVirtualRemoteValueFound = TableInfo.read(supportSQLiteDatabase, "ClSyncVirtualRemoteValue");
                if (!clSyncVirtualRemoteValue.equals(clSyncVirtualRemoteValueFound)) {
                    return new RoomOpenHelper.ValidationResult(false, "ClSyncVirtualRemoteValue(com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue).\n Expected:\n" + clSyncVirtualRemoteValue + "\n Found:\n" + clSyncVirtualRemoteValueFound);
                }
                // Reached only when both tables match the expected description exactly.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1483a571bdc420f23b5a3a0cdd6b7005", "0d38a5e8488230d127ba028e40062c3d");
        Context context = databaseConfiguration.context;
        // Throws NullPointerException when the configuration carries no context, before any helper
        // is built.
        Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        // The configured name is passed through unchanged, and roomOpenHelper becomes the callback
        // that receives the create, open and migrate events.
        builder.name(databaseConfiguration.name);
        builder.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so the spec map argument is never read.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Maps each DAO interface to the converter classes its implementation reports needing, for
        // Room to match against the converters supplied to the builder.
        hashMap.put(ClVirtualRelationDao.class, ClVirtualRelationDao_Impl.getRequiredConverters());
        hashMap.put(ClSyncVirtualRemoteValueDao.class, ClSyncVirtualRemoteValueDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below
        // are blocking work.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction: if either fails, the endTransaction in finally
            // runs without setTransactionSuccessful and rolls both back.
            super.beginTransaction();
            database.execSQL("DELETE FROM `ClVirtualRelation`");
            database.execSQL("DELETE FROM `ClSyncVirtualRemoteValue`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM sit in finally, so they also run after a failed delete.
            // The cursor is closed at once because only the checkpoint's side effect is wanted.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so when the caller already holds an
            // outer transaction the file is not compacted.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // com.calvotro.cldb_android.data.db.ClVirtualLayerDatabase
    public ClVirtualRelationDao clVirtualRelationDao() {
        ClVirtualRelationDao clVirtualRelationDao;
        // Lock-free fast path: once the DAO exists, the volatile read returns it without
        // synchronizing.
        if (this._clVirtualRelationDao != null) {
            return this._clVirtualRelationDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both saw null still create only one
            // instance.
            if (this._clVirtualRelationDao == null) {
                this._clVirtualRelationDao = new ClVirtualRelationDao_Impl(this);
            }
            clVirtualRelationDao = this._clVirtualRelationDao;
        }
        return clVirtualRelationDao;
    }

    @Override // com.calvotro.cldb_android.data.db.ClVirtualLayerDatabase
    public ClSyncVirtualRemoteValueDao clSyncVirtualRemoteValueDao() {
        ClSyncVirtualRemoteValueDao clSyncVirtualRemoteValueDao;
        if (this._clSyncVirtualRemoteValueDao != null) {
            return this._clSyncVirtualRemoteValueDao;
        }
        synchronized (this) {
            // Same double check as clVirtualRelationDao, so at most one
            // ClSyncVirtualRemoteValueDao_Impl is created per database.
            if (this._clSyncVirtualRemoteValueDao == null) {
                this._clSyncVirtualRemoteValueDao = new ClSyncVirtualRemoteValueDao_Impl(this);
            }
            clSyncVirtualRemoteValueDao = this._clSyncVirtualRemoteValueDao;
        }
        return clSyncVirtualRemoteValueDao;
    }
}
