/*
 * Room database implementation for one table, CSPreservableRequest, whose rows are keyed by the
 * text column identifier. createOpenHelper wraps an anonymous delegate in a RoomOpenHelper, which
 * creates, drops, validates and opens the schema at version 2 and records an identity hash in
 * room_master_table. The helper itself is built by the configuration's factory. onOpen stores the
 * open connection and starts the invalidation tracker, which watches only this table.
 * clearAllTables empties the table off the main thread, and the remaining overrides report no
 * auto-migrations and no type converters for the DAO.
 */
package com.calvotro.clover_app.preservable;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.CSPreservableRequestDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.InvalidationTracker;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CSPreservableRequestDatabase_Impl extends CSPreservableRequestDatabase {

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room's check throws when this is called on the main thread unless the builder allowed
        // main-thread queries, so callers must run it on a background thread.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // Room's own begin/end pair wraps the delete, so it commits only when
            // setTransactionSuccessful is reached; an exception skips that call and the delete is
            // rolled back.
            beginTransaction();
            database.execSQL("DELETE FROM `CSPreservableRequest`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full WAL checkpoint copies logged pages into the main file before VACUUM rebuilds
            // it to reclaim space, and the cursor is closed at once because only the side effect
            // matters. Being in finally, this also runs after a failed delete.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction on this connection is still open, for example when this method is called
            // from within another transaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are tracked, so only writes to
        // CSPreservableRequest notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CSPreservableRequest");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate(2) declares schema version 2; RoomOpenHelper compares it with the file's stored
        // version to choose between create, migrate or plain open, and checks the two hashes
        // passed below against room_master_table.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column names, types and NOT NULL flags here must match onValidateSchema exactly;
                // changing a column in one place without the other, and without a new identity
                // hash, makes validation fail on open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CSPreservableRequest` (`identifier` TEXT NOT NULL, `needHaze` INTEGER, `status` INTEGER NOT NULL, `category` TEXT, `groupIdentifier` TEXT NOT NULL, `iconData` INTEGER, `index` INTEGER NOT NULL, `leftRetryCount` INTEGER NOT NULL, `mergeIdentifier` TEXT, `notMergeable` INTEGER NOT NULL, `parentIdentifiersData` TEXT, `pendingDate` INTEGER NOT NULL, `pendingTimes` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `progressEnabled` INTEGER NOT NULL, `progress` REAL NOT NULL, `title` TEXT, `userInfo` TEXT NOT NULL, `method` TEXT NOT NULL, `URLString` TEXT NOT NULL, `cancelURLString` TEXT, `parameters` TEXT, `header` TEXT, `localFileURL` TEXT, `userToken` TEXT, `requestName` TEXT, `requestFileName` TEXT, `mimeType` TEXT, `fileURL` TEXT, `downloadURL` TEXT, `downloadCacheURL` TEXT, `downloadDestinationURL` TEXT, PRIMARY KEY(`identifier`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps the identity hash in one fixed row, overwriting any older value, so later
                // opens can detect a schema change that has no migration.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14ed1e8fec5222b3af1f14958546b248')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs when Room falls back to destructive migration; createAllTables then
                // rebuilds the table empty, so every stored request is lost.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `CSPreservableRequest`");
                List list = CSPreservableRequestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    // The callbacks' hooks are empty; only the null checks remain.
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                List list = CSPreservableRequestDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                        // Throws if the database is null, and does so once per registered
                        // callback.
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                CSPreservableRequestDatabase_Impl cSPreservableRequestDatabase_Impl = CSPreservableRequestDatabase_Impl.this;
                // mDatabase is set before the tracker is initialised because the tracker and later
                // queries go through this connection; callbacks run last, so they see a ready
                // database.
                cSPreservableRequestDatabase_Impl.mDatabase = supportSQLiteDatabase;
                cSPreservableRequestDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List list = cSPreservableRequestDatabase_Impl.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.getClass();
                        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "db");
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes any Room FTS content-sync triggers before migrations run; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Each Column gives the name, SQL type, not-null flag, primary-key position (1
                // only for identifier, 0 elsewhere), no default value and the created-from value
                // 1. The map is keyed by column name, so the order of the entries does not matter.
                HashMap hashMap = new HashMap(32);
                hashMap.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
                hashMap.put("needHaze", new TableInfo.Column("needHaze", "INTEGER", false, 0, null, 1));
                hashMap.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("groupIdentifier", new TableInfo.Column("groupIdentifier", "TEXT", true, 0, null, 1));
                hashMap.put("iconData", new TableInfo.Column("iconData", "INTEGER", false, 0, null, 1));
                hashMap.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                hashMap.put("leftRetryCount", new TableInfo.Column("leftRetryCount", "INTEGER", true, 0, null, 1));
                hashMap.put("mergeIdentifier", new TableInfo.Column("mergeIdentifier", "TEXT", false, 0, null, 1));
                hashMap.put("notMergeable", new TableInfo.Column("notMergeable", "INTEGER", true, 0, null, 1));
                hashMap.put("parentIdentifiersData", new TableInfo.Column("parentIdentifiersData", "TEXT", false, 0, null, 1));
                hashMap.put("pendingDate", new TableInfo.Column("pendingDate", "INTEGER", true, 0, null, 1));
                hashMap.put("pendingTimes", new TableInfo.Column("pendingTimes", "INTEGER", true, 0, null, 1));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                hashMap.put("progressEnabled", new TableInfo.Column("progressEnabled", "INTEGER", true, 0, null, 1));
                hashMap.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("userInfo", new TableInfo.Column("userInfo", "TEXT", true, 0, null, 1));
                hashMap.put("method", new TableInfo.Column("method", "TEXT", true, 0, null, 1));
                hashMap.put("URLString", new TableInfo.Column("URLString", "TEXT", true, 0, null, 1));
                hashMap.put("cancelURLString", new TableInfo.Column("cancelURLString", "TEXT", false, 0, null, 1));
                hashMap.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
                hashMap.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, 1));
                hashMap.put("localFileURL", new TableInfo.Column("localFileURL", "TEXT", false, 0, null, 1));
                hashMap.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, 1));
                hashMap.put("requestName", new TableInfo.Column("requestName", "TEXT", false, 0, null, 1));
                hashMap.put("requestFileName", new TableInfo.Column("requestFileName", "TEXT", false, 0, null, 1));
                hashMap.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
                hashMap.put("fileURL", new TableInfo.Column("fileURL", "TEXT", false, 0, null, 1));
                hashMap.put("downloadURL", new TableInfo.Column("downloadURL", "TEXT", false, 0, null, 1));
                hashMap.put("downloadCacheURL", new TableInfo.Column("downloadCacheURL", "TEXT", false, 0, null, 1));
                hashMap.put("downloadDestinationURL", new TableInfo.Column("downloadDestinationURL", "TEXT", false, 0, null, 1));
                // The empty sets mean no foreign keys and no indices are expected.
                TableInfo tableInfo = new TableInfo("CSPreservableRequest", hashMap, new HashSet(0), new HashSet(0));
                // Reads the live table's columns, foreign keys and indices from SQLite so they can
                // be compared with the expected schema.
                TableInfo existing = TableInfo.read(supportSQLiteDatabase, "CSPreservableRequest");
                if (tableInfo.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // RoomOpenHelper turns an invalid result into an IllegalStateException carrying
                // this expected and found dump, so a mismatched file stops the open instead of
                // being used.
                return new RoomOpenHelper.ValidationResult(false, "CSPreservableRequest(com.calvotro.clover_app.preservable.CSPreservableRequest).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
            }
        }, "14ed1e8fec5222b3af1f14958546b248", "8db9cb962378e92a8eb544d72a9810d5");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // The configuration is built from the context, the database name and the RoomOpenHelper as
        // its callback, so every create, upgrade and open event flows through the delegate above.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations are declared, so a new empty list is returned whatever spec map is
        // passed in.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // The DAO is registered with an empty converter list, so it needs no type converters.
        hashMap.put(CSPreservableRequestDao.class, Collections.emptyList());
        return hashMap;
    }
}
