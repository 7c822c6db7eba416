/*
 * Relation record for an event, serialized by Gson with the alert IDs under "1", the category IDs
 * under "2" and the image IDs under "3". The lists start as null. The setters keep the caller's
 * list, so later changes to that list show up here.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 同步Event关联关系<br / >
 * 1:对应的Alerts<br />
 * 2:属于的Category<br />
 * 3:拥有的Images<br />
 */
@Deprecated
public class SyncRelationEvent implements CSBaseSyncRelationship {

    @Expose
    @SerializedName("1")
    private List<String> alerts;

    public List<String> getAlerts() { return alerts; }

    public SyncRelationEvent setAlerts(List<String> alerts) {
        this.alerts = alerts;
        return this;
    }

    /**
     * Held as a list like the other relations, so callers pass a list even when there is one
     * category.
     */
    @Expose
    @SerializedName("2")
    private List<String> categoryID;

    public List<String> getCategoryID() {
        return categoryID;
    }

    public SyncRelationEvent setCategoryID(List<String> categoryID) {
        this.categoryID = categoryID;
        return this;
    }

    @Expose
    @SerializedName("3")
    private List<String> images;

    public List<String> getImages() {
        return images;
    }

    public SyncRelationEvent setImages(List<String> images) {
        this.images = images;
        return this;
    }


}
