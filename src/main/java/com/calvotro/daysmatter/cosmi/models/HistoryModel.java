package com.calvotro.daysmatter.cosmi.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The old SQLite "on this day" table; RealmHistoryModel holds these entries now, and DataBaseHelper
 * only drops this table on upgrade.
 */
@DatabaseTable(tableName = "history")
@Deprecated
public class HistoryModel {

    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField
    private String year;

    @DatabaseField
    private String content;
}
