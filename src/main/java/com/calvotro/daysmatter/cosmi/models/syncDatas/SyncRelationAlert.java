/*
 * Gson-serialized relation record for an alert, listing under key "1" the IDs of the matters it
 * belongs to; the list is null until set, and the setter keeps the caller's list rather than a
 * copy.
 */
package com.calvotro.daysmatter.cosmi.models.syncDatas;

import com.calvotro.clover_cloud.models.CSBaseSyncRelationship;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 同步__Alert关联关系<br/>
 *
 * 1:属于哪个Matter<br/>
 */
@Deprecated
public class SyncRelationAlert implements CSBaseSyncRelationship {

    @Expose
    @SerializedName("1")
    private List<String> inMatter;

    public List<String> getInMatter() { return inMatter; }

    public SyncRelationAlert setInMatter(List<String> inMatter) {
        this.inMatter = inMatter;
        return this;
    }

}
