package com.calvotro.daysmatter.cosmi.models;

/**
 * One entry of the history tab's ad list (Gson fields): the picture, its caption and the page it
 * opens.
 */
public class AdModel {
    private String pic_2x;
    private String desc;
    private String url;

    public String getPic_2x() {
        return pic_2x;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
