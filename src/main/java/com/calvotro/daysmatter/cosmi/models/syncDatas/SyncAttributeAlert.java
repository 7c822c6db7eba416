/*
 * Sync payload holding the attributes of one alert, which Gson writes and reads under the numeric
 * keys listed in the class comment instead of the field names. Its fixed attribute type code
 * identifies this kind of payload to the sync layer. Every setter returns this, so several fields
 * can be set in one chained expression.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas;

import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.google.gson.annotations.SerializedName;

/**
 * @Description: 同步属性:<br / >
 * 1:alertID,<br / >
 * 2:formatType,<br / >
 * 3:interval,<br / >
 * 4:intervalType,<br / >
 * 5:type,<br / >
 * 6:unit,<br / >
 * 7:date
 */
public class SyncAttributeAlert implements CSBaseSyncAttribute {

    /**
     * Returns the same constant for every instance; it does not depend on any field.
     */
    @Override
    public int getAttributeType() {
        return 1003;
    }

    /**
     * The JSON uses the key "1", not "alertID". Renaming the Java field leaves the JSON unchanged,
     * but changing the key stops existing payloads from mapping onto this field.
     */
    @SerializedName("1")
    private String alertID;
    public String getAlertID() { return alertID; }
    public SyncAttributeAlert setAlertID(String alertID) { this.alertID = alertID; return this; }

    @SerializedName("2")
    private int formatType;

    public int getFormatType() {
        return formatType;
    }

    public SyncAttributeAlert setFormatType(int formatType) {
        this.formatType = formatType;
        return this;
    }

    @SerializedName("3")
    private int interval;

    public int getInterval() {
        return interval;
    }

    public SyncAttributeAlert setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    @SerializedName("4")
    private int intervalType;

    public int getIntervalType() {
        return intervalType;
    }

    public SyncAttributeAlert setIntervalType(int intervalType) {
        this.intervalType = intervalType;
        return this;
    }

    @SerializedName("5")
    private int type;

    public int getType() {
        return type;
    }

    public SyncAttributeAlert setType(int type) {
        this.type = type;
        return this;
    }

    @SerializedName("6")
    private int unit;

    public int getUnit() {
        return unit;
    }

    public SyncAttributeAlert setUnit(int unit) {
        this.unit = unit;
        return this;
    }

    /**
     * Stored as a double. A payload without key "7" leaves it at 0.0, just as the int fields
     * default to 0.
     */
    @SerializedName("7")
    private double date;

    public double getDate() {
        return date;
    }

    public SyncAttributeAlert setDate(double date) {
        this.date = date;
        return this;
    }



}
