package com.calvotro.daysmatter.cosmi;

import java.util.TreeMap;

/**
 * Constructor arguments map in order to title, tag, timestamp, mode, width, height, colors and
 * values. elapsed starts at 0.
 */
public final class CardData {
    public final int height;
    public final String tag;
    public final String title;
    public final long timestamp;
    public final int width;
    public int[] colors;
    public int mode;
    public long elapsed = 0;
    public final TreeMap<Integer, Integer> values;

    public CardData(String str, String str2, long j, int i, int i2, int i3, int[] iArr, TreeMap treeMap) {
        this.title = str;
        this.tag = str2;
        this.timestamp = j;
        this.mode = i;
        this.width = i2;
        this.height = i3;
        this.colors = iArr;
        this.values = treeMap;
    }
}
