package com.calvotro.daysmatter.cosmi.models;

/**
 * A top-level row of the side drawer: a title and its icon resource.
 */
public class FunctionItem {
    private final String name;
    private final int iconId;

    public FunctionItem(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
