package com.calvotro.daysmatter.cosmi;

/**
 * A newer app version offered by the config server: the dialog's texts, its version code and
 * where to get it (null means the store page).
 */
public class UpdateInfoModel {
    public String title;
    public String desc;
    public String confirm;
    public int version;
    public String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
