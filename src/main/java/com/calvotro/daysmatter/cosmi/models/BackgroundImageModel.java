/*
 * Maps one row of the OrmLite table dateImage, keyed by eventId, holding an image path and a style
 * sheet kept as the marshalled bytes of a Parcel. setStyleSheet writes an EventStyleSheetModel
 * into a Parcel and stores its bytes, while getStyleSheet builds a new EventStyleSheetModel from
 * those bytes, so the two must agree on the layout. The static helpers share one lazily created
 * ImageDao.
 */
package com.calvotro.daysmatter.cosmi.models;

import android.content.Context;
import android.os.Parcel;

import com.calvotro.daysmatter.cosmi.ImageDao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

@Deprecated
@DatabaseTable(tableName = "dateImage")
public class BackgroundImageModel {
    private static ImageDao mImageDao;

    // The DAO helpers of this deprecated table are unsupported and always throw.
    public static void add(Context context, BackgroundImageModel backgroundImageModel) {
        // The shared ImageDao is obtained first; throw null then raises a NullPointerException
        // rather than the declared SQLException.
        getImageDao(context).getClass();
        throw null;
    }

    public static void deleteAll(Context context) throws SQLException {
        getImageDao(context).getClass();
        throw null;
    }

    public static int deleteModelById(Context context, int id) throws SQLException {
        getImageDao(context).getClass();
        throw null;
    }

    private static ImageDao getImageDao(Context context) {
        if (mImageDao == null) {
            mImageDao = new ImageDao();
        }
        return mImageDao;
    }

    public static BackgroundImageModel getModelById(Context context, int id) throws SQLException {
        getImageDao(context).getClass();
        throw null;
    }

    public static boolean isModelExist(Context context, int id) throws SQLException {
        getImageDao(context).getClass();
        throw null;
    }

    @DatabaseField
    private String path;

    /**
     * eventId is the primary key, so the table holds at most one row per event id.
     */
    @DatabaseField(id = true)
    private int eventId;

    /**
     * Tells OrmLite to store the raw bytes in a blob column.
     */
    @DatabaseField(dataType = DataType.BYTE_ARRAY)
    private byte[] styleSheet;

    /**
     * OrmLite needs a no-argument constructor to build objects when reading rows.
     */
    public BackgroundImageModel() {

    }

    public int getEventId() {
        return this.eventId;
    }

    public String getPath() {
        return this.path;
    }

    public EventStyleSheetModel getStyleSheet() {
        // Returns a fresh object on each call; edits to it are not kept unless passed back through
        // setStyleSheet.
        return new EventStyleSheetModel(this.styleSheet);
    }

    public byte[] getStyleSheetByte() {
        return this.styleSheet;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStyleSheet(EventStyleSheetModel eventStyleSheetModel) {
        Parcel parcel = Parcel.obtain();
        eventStyleSheetModel.writeToParcel(parcel, 0);
        // The bytes are taken before recycle, which hands the Parcel back to the pool and must
        // come last.
        this.styleSheet = parcel.marshall();
        parcel.recycle();
    }

    /**
     * The dateCateId argument is stored as the row key eventId.
     */
    public BackgroundImageModel(String path, int dateCateId, EventStyleSheetModel eventStyleSheetModel) {
        this.path = path;
        this.eventId = dateCateId;
        setStyleSheet(eventStyleSheetModel);
    }
}
