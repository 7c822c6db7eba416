package com.calvotro.clover_app.models;

import com.calvotro.clover_app.models.presentaion.CSAdItemModel;

import java.util.List;

/**
 * The popups config read from JSON (Gson): the in-page popups, each an ad item, and the newest app
 * version the server offers (none when there is nothing to offer).
 */
public class PopupsModel {
    private List<CSAdItemModel> page_popups;
    private com.calvotro.daysmatter.cosmi.UpdateInfoModel update_info;

    public com.calvotro.daysmatter.cosmi.UpdateInfoModel getUpdate_info() {
        return update_info;
    }

    public List<CSAdItemModel> getPage_popups() {
        return page_popups;
    }
}
