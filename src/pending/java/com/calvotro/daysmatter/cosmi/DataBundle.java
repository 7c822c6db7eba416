/*
 * Holds a code, a title and five lists, and exposes each list only through a read-only view.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataBundle {
    public final String title;
    public final List<DataItem> items;
    public final List<String> tags;
    public final List<String> labels;
    public final List<DataRecord> records;
    public final List<DeviceUtils> entries;
    public final int code;

    public DataBundle(int code, String title, ArrayList<DataItem> items, ArrayList<String> tags, ArrayList<String> labels, ArrayList<DataRecord> records, ArrayList<DeviceUtils> entries) {
        this.code = code;
        this.title = title;
        // The views wrap the given lists without copying, so later changes to those ArrayLists
        // still show through, and a null list throws NullPointerException.
        this.items = Collections.unmodifiableList(items);
        this.tags = Collections.unmodifiableList(tags);
        this.labels = Collections.unmodifiableList(labels);
        this.records = Collections.unmodifiableList(records);
        this.entries = Collections.unmodifiableList(entries);
    }

}
