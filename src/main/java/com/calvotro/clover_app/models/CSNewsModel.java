package com.calvotro.clover_app.models;

/**
 * One news card of the history tab's banner, as the news service sends it (Gson fields).
 */
public class CSNewsModel {
    private String title;
    private String content;
    private String cover_landscape;
    private String link_website;
    private String link_share;
    private String title_wechat_tml;
    private Double latitude;
    private Double longitude;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCover_landscape() {
        return cover_landscape;
    }

    public String getLink_website() {
        return link_website;
    }

    public String getLink_share() {
        return link_share;
    }

    public String getTitle_wechat_tml() {
        return title_wechat_tml;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
