/*
 * Holds one display row: a title, an optional subtitle and an int value, filled through a
 * constructor or through setters that return this so calls can be chained.
 */
package com.calvotro.daysmatter.cosmi.models;

public class DataRepeat {
    String textTitle;
    String textSubTitle;
    /**
     * These fields are package-private, so classes in this package can read and write them without
     * going through the accessors.
     */
    int value;

    public String getTextSubTitle() {
        return textSubTitle;
    }

    public String getTextTitle() {
        return textTitle;
    }

    public int getValue() {
        return value;
    }

    public DataRepeat setTextSubTitle(String textSubTitle) {
        this.textSubTitle = textSubTitle;
        return this;
    }

    public DataRepeat setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }

    public DataRepeat setValue(int value) {
        this.value = value;
        return this;
    }

    /**
     * Leaves textSubTitle null, so callers of getTextSubTitle must handle a null result.
     */
    public DataRepeat(String textTitle, int value) {
        this.textTitle = textTitle;
        this.value = value;
    }

    public DataRepeat(String textTitle, String textSubTitle, int value) {
        this.textTitle = textTitle;
        this.textSubTitle = textSubTitle;
        this.value = value;
    }
}
