/*
 * Opens the app's SQLite database through OrmLite and, when the version grows, rebuilds its four
 * model tables from scratch. The constructor hands name, cursor factory and version straight to
 * the OrmLite base helper, which calls onUpgrade when the stored version is lower than the one
 * given. onCreate does no work, so table creation in this class happens only inside onUpgrade.
 */
package com.calvotro.daysmatter.cosmi.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.calvotro.daysmatter.cosmi.models.BackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.DateCateModel;
import com.calvotro.daysmatter.cosmi.models.DateContentModel;
import com.calvotro.daysmatter.cosmi.models.HistoryModel;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * RuntimeExceptionDao wraps an OrmLite DAO so its SQLException surfaces as an unchecked
     * exception.
     */
    public RuntimeExceptionDao<DateContentModel, Integer> dateContentDao;
    public RuntimeExceptionDao<DateCateModel, Integer> dateCateDao;
    public RuntimeExceptionDao<BackgroundImageModel, Integer> backgroundImageDao;
    public static DataBaseHelper instance;
    public DataBaseHelper(Context context,
                          String databaseName,
                          SQLiteDatabase.CursorFactory factory,
                          int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, ConnectionSource source, int i, int i1) {
        try {
            // Drops run before the creates so each table comes back empty with the current model
            // schema; the true flag ignores errors such as a missing table.
            TableUtils.dropTable(connectionSource, DateContentModel.class, true);
            TableUtils.dropTable(connectionSource, DateCateModel.class, true);
            TableUtils.dropTable(connectionSource, HistoryModel.class, true);
            TableUtils.dropTable(connectionSource, BackgroundImageModel.class, true);
            TableUtils.createTableIfNotExists(connectionSource, DateContentModel.class);
            TableUtils.createTableIfNotExists(connectionSource, DateCateModel.class);
            TableUtils.createTableIfNotExists(connectionSource, HistoryModel.class);
            TableUtils.createTableIfNotExists(connectionSource, BackgroundImageModel.class);
        } catch (SQLException e) {
            // The exception is only printed, so onUpgrade returns normally even when a later step
            // did not run.
            e.printStackTrace();
        }
    }
}
