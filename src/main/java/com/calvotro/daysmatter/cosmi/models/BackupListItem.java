/*
 * Holds the title, path and display type of one entry in a backup list, the type being TYPE_TEXT
 * or TYPE_BUTTON and TYPE_TEXT by default.
 */
package com.calvotro.daysmatter.cosmi.models;

public class BackupListItem {
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_BUTTON = 1;

    private String mTitle;
    private String mPath;
    private int mType = TYPE_TEXT;

    public BackupListItem() {
    }

    public BackupListItem(String title, String path) {
        this();
        this.mTitle = title;
        this.mPath = path;
    }

    /**
     * The type is stored as given; it is not checked against the two constants.
     */
    public BackupListItem(String title, String path, int type) {
        this();
        this.mTitle = title;
        this.mPath = path;
        this.mType = type;
    }

    public String getPath() {
        return mPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getType() {
        return mType;
    }

    /**
     * Setters return this so an item can be filled in one chained expression.
     */
    public BackupListItem setPath(String path) {
        this.mPath = path;
        return this;
    }

    public BackupListItem setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public BackupListItem setType(int type) {
        this.mType = type;
        return this;
    }
}
