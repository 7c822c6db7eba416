/*
 * Backs a Room database of two tables, CSSyncAttachment and CSSyncAttachmentUser, each keyed by a
 * text token. createOpenHelper builds the SQLite helper around OpenHelperCallback. On a fresh file
 * that callback creates the tables and the identity row. On every open it stores the connection
 * and starts invalidation tracking, and during validation it compares the live table layout with
 * the expected columns. createInvalidationTracker watches the same two tables, and clearAllTables
 * empties both in one transaction. The schema is version 1, with no auto migrations or type
 * converters registered.
 */
package com.calvotro.clover_cloud.sync_attachment.roomDb;

import android.content.Context;

import com.calvotro.daysmatter.cosmi.CSAttachmentSyncGroupDao;
import com.calvotro.daysmatter.cosmi.CSSyncAttachmentSqlDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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

public final class CSSyncAttachmentDatabase_Impl extends CSSyncAttachmentDatabase {

    /**
     * Holds the schema hooks that RoomOpenHelper calls as it creates, migrates, validates and
     * opens the database file.
     */
    final class OpenHelperCallback extends RoomOpenHelper.Delegate {
            OpenHelperCallback(int version) {
                super(version);
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These column lists must match the TableInfo definitions in onValidateSchema
                // exactly, or validation reports a mismatch when the database is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CSSyncAttachment` (`token` TEXT NOT NULL, `hasLocalData` INTEGER NOT NULL, `needsDownload` INTEGER NOT NULL, `modelType` INTEGER NOT NULL, `schema` TEXT NOT NULL, PRIMARY KEY(`token`))");
                // remoteRes is the only nullable column in either table, matching the false
                // not-null flag given for it in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `CSSyncAttachmentUser` (`token` TEXT NOT NULL, `slotId` TEXT NOT NULL, `hasRemoteData` INTEGER NOT NULL, `needsUpload` INTEGER NOT NULL, `remoteRes` TEXT, `userToken` TEXT NOT NULL, `targetAttachmentToken` TEXT NOT NULL, PRIMARY KEY(`token`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so rerunning creation
                // overwrites the stored identity hash instead of adding a second row; the string
                // equals the first hash passed to RoomOpenHelper in createOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '819fc4f0d917d8a1c67c3c9962d73e91')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table is left in place, and
                // createAllTables rewrites its row when the tables are rebuilt.
                db.execSQL("DROP TABLE IF EXISTS `CSSyncAttachment`");
                db.execSQL("DROP TABLE IF EXISTS `CSSyncAttachmentUser`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    // registered callbacks only check the database argument here
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set first, then the invalidation tracker is bound to the same
                // connection, before the registered callbacks are visited.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    // registered callbacks only check the database argument here
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration step, so no sync triggers remain on tables a migration
                // may alter.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected layout is built column by column from the name, SQL type, not-null
                // flag, primary-key position (1 for token, 0 otherwise) and no default value, then
                // compared with what TableInfo.read finds in the file.
                final HashMap<String, TableInfo.Column> _columnsCSSyncAttachment = new HashMap<String, TableInfo.Column>(5);
                _columnsCSSyncAttachment.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, 1));
                _columnsCSSyncAttachment.put("hasLocalData", new TableInfo.Column("hasLocalData", "INTEGER", true, 0, null, 1));
                _columnsCSSyncAttachment.put("needsDownload", new TableInfo.Column("needsDownload", "INTEGER", true, 0, null, 1));
                _columnsCSSyncAttachment.put("modelType", new TableInfo.Column("modelType", "INTEGER", true, 0, null, 1));
                _columnsCSSyncAttachment.put("schema", new TableInfo.Column("schema", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCSSyncAttachment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCSSyncAttachment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCSSyncAttachment = new TableInfo("CSSyncAttachment", _columnsCSSyncAttachment, _foreignKeysCSSyncAttachment, _indicesCSSyncAttachment);
                final TableInfo _existingCSSyncAttachment = TableInfo.read(db, "CSSyncAttachment");
                // The first table that differs ends validation with a message showing the expected
                // and found layouts; in that case CSSyncAttachmentUser is never checked.
                if (!_infoCSSyncAttachment.equals(_existingCSSyncAttachment)) {
                    return new RoomOpenHelper.ValidationResult(false, "CSSyncAttachment(com.calvotro.clover_cloud.sync_attachment.model.CSSyncAttachment).\n"
                            + " Expected:\n" + _infoCSSyncAttachment + "\n"
                            + " Found:\n" + _existingCSSyncAttachment);
                }
                final HashMap<String, TableInfo.Column> _columnsCSSyncAttachmentUser = new HashMap<String, TableInfo.Column>(7);
                _columnsCSSyncAttachmentUser.put("token", new TableInfo.Column("token", "TEXT", true, 1, null, 1));
                _columnsCSSyncAttachmentUser.put("slotId", new TableInfo.Column("slotId", "TEXT", true, 0, null, 1));
                _columnsCSSyncAttachmentUser.put("hasRemoteData", new TableInfo.Column("hasRemoteData", "INTEGER", true, 0, null, 1));
                _columnsCSSyncAttachmentUser.put("needsUpload", new TableInfo.Column("needsUpload", "INTEGER", true, 0, null, 1));
                _columnsCSSyncAttachmentUser.put("remoteRes", new TableInfo.Column("remoteRes", "TEXT", false, 0, null, 1));
                _columnsCSSyncAttachmentUser.put("userToken", new TableInfo.Column("userToken", "TEXT", true, 0, null, 1));
                _columnsCSSyncAttachmentUser.put("targetAttachmentToken", new TableInfo.Column("targetAttachmentToken", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCSSyncAttachmentUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCSSyncAttachmentUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCSSyncAttachmentUser = new TableInfo("CSSyncAttachmentUser", _columnsCSSyncAttachmentUser, _foreignKeysCSSyncAttachmentUser, _indicesCSSyncAttachmentUser);
                final TableInfo _existingCSSyncAttachmentUser = TableInfo.read(db, "CSSyncAttachmentUser");
                if (!_infoCSSyncAttachmentUser.equals(_existingCSSyncAttachmentUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "CSSyncAttachmentUser(com.calvotro.clover_cloud.sync_attachment.model.CSSyncAttachmentUser).\n"
                            + " Expected:\n" + _infoCSSyncAttachmentUser + "\n"
                            + " Found:\n" + _existingCSSyncAttachmentUser);
                }
                // Reached only when both tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 goes to the delegate; the two strings are the identity hash and a legacy hash,
        // which RoomOpenHelper compares with the stored row when the file is opened.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new OpenHelperCallback(1), "819fc4f0d917d8a1c67c3c9962d73e91", "f70206e274b461f770a399d06da68204");
        final Context _context = configuration.context;
        Intrinsics.checkNotNullParameter(_context, "context");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openHelper).build();
        // The factory from the configuration picks the concrete helper; RoomOpenHelper is
        // installed as its callback, so create, upgrade and open events reach OpenHelperCallback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views exist, so only the two entity tables are watched for changes.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CSSyncAttachment","CSSyncAttachmentUser");
    }

    @Override
    public void clearAllTables() {
        // The deletes run on the writable connection and may block, so the base class check
        // rejects calls made from the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together; if either throws, setTransactionSuccessful is skipped
            // and endTransaction rolls both back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `CSSyncAttachment`");
            _db.execSQL("DELETE FROM `CSSyncAttachmentUser`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction, a full WAL checkpoint writes the deletions into the main
            // file, and VACUUM then shrinks it; VACUUM is skipped while an outer transaction is
            // still open, since SQLite refuses VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Neither DAO declares type converters, so each maps to an empty list.
        _typeConvertersMap.put(CSSyncAttachmentSqlDao.class, Collections.emptyList());
        _typeConvertersMap.put(CSAttachmentSyncGroupDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, in line with getAutoMigrations returning no migrations.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // There are no automatic migrations, and the spec map argument is not read.
        return new ArrayList<Migration>();
    }
}
