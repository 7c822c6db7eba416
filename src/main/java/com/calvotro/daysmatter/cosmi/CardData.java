/*
 * Holds one card's display data: title, tag, timestamp, size, colors and an integer map kept
 * sorted by key. Only colors, mode and elapsed can change after construction, and elapsed starts
 * at zero.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.TreeMap;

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

    public CardData(String title, String tag, long timestamp, int mode, int width, int height, int[] iArr, TreeMap treeMap) {
        this.title = title;
        this.tag = tag;
        this.timestamp = timestamp;
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.colors = iArr;
        this.values = treeMap;
    }
}
