/*
 * Holds display style settings and moves them through Android Parcels: a text color constant, a
 * font id, a highlight color as hex digits without a leading '#', and an icon id. writeToParcel
 * and CREATOR must keep the same order, one int then three strings. The byte-array constructor
 * relies on that order when it unmarshalls bytes into a Parcel and reads them back through
 * CREATOR. Null or empty bytes leave the defaults: black text, "fontA", and no highlight or icon.
 */
package com.calvotro.daysmatter.cosmi.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class EventStyleSheetModel implements Parcelable {
    public static final int TEXT_COLOR_WHITE = 0;
    public static final int TEXT_COLOR_BLACK = 1;
    public static final Creator<EventStyleSheetModel> CREATOR = new Creator<EventStyleSheetModel>() {
        @Override
        public EventStyleSheetModel createFromParcel(Parcel in) {
            EventStyleSheetModel model = new EventStyleSheetModel();
            model.setTextColor(in.readInt());
            model.setFontId(in.readString());
            model.setHighLightColor(in.readString());
            model.setIconId(in.readString());
            return model;
        }

        @Override
        public EventStyleSheetModel[] newArray(int size) {
            return new EventStyleSheetModel[size];
        }
    };
    /**
     * Meant to hold one of the TEXT_COLOR_ constants, though any int round-trips through the
     * Parcel unchanged.
     */
    private int textColor = TEXT_COLOR_BLACK;
    private String fontId = "fontA";
    private String highLightColor = null;
    private String iconId = null;

    @SuppressWarnings("unused")
    public EventStyleSheetModel() {

    }

    /**
     * Expects bytes from a marshalled Parcel written by writeToParcel. setDataPosition(0) rewinds
     * after unmarshall so the reads start at the first int. The Parcel is recycled only after all
     * four fields are copied.
     */
    public EventStyleSheetModel(byte[] saved_style) {
        if (saved_style != null && saved_style.length != 0) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(saved_style, 0, saved_style.length);
            parcel.setDataPosition(0);

            EventStyleSheetModel model = CREATOR.createFromParcel(parcel);

            this.textColor = model.getTextColor();
            this.fontId = model.getFontId();
            this.highLightColor = model.getHighLightColor();
            this.iconId = model.getIconId();
            parcel.recycle();
        }
    }

    @SuppressWarnings("unused")
    public String getFontId() {
        return this.fontId;
    }

    public void setFontId(String fontId) {
        this.fontId = fontId;
    }

    @SuppressWarnings("unused")
    public String getHighLightColor() {
        return this.highLightColor;
    }

    public EventStyleSheetModel setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
        return this;
    }

    /**
     * Prepends '#' and parses the result. For example, "FF0000" gives opaque red 0xFFFF0000. A
     * null value becomes "#null", and like any malformed value it makes parseColor throw, which
     * yields 0, fully transparent.
     */
    public int getHighLightColorInt() {
        try {
            return Color.parseColor('#' + highLightColor);
        } catch (Exception ex) {
            return 0;
        }
    }

    @SuppressWarnings("unused")
    public String getIconId() {
        return this.iconId;
    }

    public EventStyleSheetModel setIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.textColor);
        dest.writeString(this.fontId);
        dest.writeString(this.highLightColor);
        dest.writeString(this.iconId);
    }

    @Override
    public String toString() {
        final StringBuilder sb;
        sb = new StringBuilder("EventStyleSheetModel{");
        sb.append("textColor=").append(textColor);
        sb.append(", fontId='").append(fontId).append('\'');
        sb.append(", highLightColor='").append(highLightColor).append('\'');
        sb.append(", iconId='").append(iconId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
