package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;

import com.calvotro.daysmatter.cosmi.models.PreciseTime;

/**
 * Mutable holder for one item's display state, layered on ElementViewBuilder.ElementState. It has
 * public fields and no logic, so callers read and write the fields directly.
 */
public final class ItemData extends ElementViewBuilder.ElementState {
        public String date;
        public String note;
        public String name;
        public String tag;
        public String label;
        public String category;
        public String subtitle;
        public PreciseTime time;
        public Bitmap cover;
        public boolean selected;
        public long createdAt;
        public long updatedAt;
        public boolean pinned;
        public boolean archived;
        public int color;
        public boolean hidden;

    public ItemData() {}

    public ItemData(int i) {}
}
