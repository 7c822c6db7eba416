/*
 * Extends a date card with a selection flag; the setter returns the item so calls can be chained.
 */
package com.calvotro.daysmatter.cosmi.models;

public class SelectableDateCardItem extends DateCardItem {

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public SelectableDateCardItem setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

}
