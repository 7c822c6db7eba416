package com.calvotro.clover_app.models;

import com.calvotro.clover_app.models.presentaion.CSAdItemModel;

import java.util.List;

/**
 * The popups config read from JSON (Gson): the in-page popups, each an ad item.
 */
public class PopupsModel {
    private List<CSAdItemModel> page_popups;

    public List<CSAdItemModel> getPage_popups() {
        return page_popups;
    }
}
