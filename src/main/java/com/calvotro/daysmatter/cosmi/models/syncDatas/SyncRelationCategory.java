/*
 * Relation record for a category, holding three ID lists that Gson writes under keys "1", "2" and
 * "3": owned matters, cover images and background images. Each list stays null until its setter
 * runs. The setters store the given list itself and return this for chaining.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 同步Category关联关系<br/ >
 * 1:拥有的Matters<br />
 * 2:包含的封面类型图片ID<br />
 * 3:包含的背景类型图片ID<br />
 */
@Deprecated
public class SyncRelationCategory implements CSBaseSyncRelationship {

    @Expose
    @SerializedName("1")
    private List<String> matters;

    public List<String> getMatters() {
        return matters;
    }

    public SyncRelationCategory setMatters(List<String> matters) {
        this.matters = matters;
        return this;
    }

    /**
     * 包含的封面类型图片ID
     */
    @Expose
    @SerializedName("2")
    private List<String> covers;

    public List<String> getCovers() {
        return covers;
    }

    public SyncRelationCategory setCovers(List<String> covers) {
        this.covers = covers;
        return this;
    }

    /**
     * 包含的背景类型图片ID
     */
    @Expose
    @SerializedName("3")
    private List<String> backgrounds;

    public List<String> getBackgrounds() {
        return backgrounds;
    }

    public SyncRelationCategory setBackgrounds(List<String> backgrounds) {
        this.backgrounds = backgrounds;
        return this;
    }

}
