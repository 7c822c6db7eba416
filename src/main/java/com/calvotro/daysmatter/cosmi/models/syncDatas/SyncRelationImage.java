/*
 * Relation record for an image, listing the matters it belongs to (key "1"), the categories it is
 * in (key "2") and the categories that use it as a background (key "3"). Unlike the other relation
 * records, each list starts as an empty ArrayList. The getters therefore return a list that can be
 * added to without a null check, unless a setter passed null.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 同步__Image关联关系<br/ >
 * 1:属于哪个Matter<br />
 * 2:属于哪个Category<br />
 * 3:作为背景属于哪个Category<br />
 *
 */
@Deprecated
public class SyncRelationImage implements CSBaseSyncRelationship {

    /**
     * Gson builds this class through its no-arg constructor, so a payload missing a key keeps the
     * empty list.
     */
    @Expose
    @SerializedName("1")
    private List<String> inMatter = new ArrayList<>();

    public List<String> getInMatter() { return inMatter; }

    public SyncRelationImage setInMatter(List<String> inMatter) {
        this.inMatter = inMatter;
        return this;
    }

    @Expose
    @SerializedName("2")
    private List<String> inCategory = new ArrayList<>();

    public List<String> getInCategory() {
        return inCategory;
    }

    public SyncRelationImage setInCategory(List<String> inCategory) {
        this.inCategory = inCategory;
        return this;
    }

    @Expose
    @SerializedName("3")
    private List<String> bgInCategory = new ArrayList<>();

    public List<String> getBgInCategory() {
        return bgInCategory;
    }

    public SyncRelationImage setBgInCategory(List<String> bgInCategory) {
        this.bgInCategory = bgInCategory;
        return this;
    }
}
