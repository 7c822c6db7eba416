/*
 * Carries one tab color string. setTabColor returns the same instance, so calls can be chained.
 */
package com.calvotro.daysmatter.cosmi.models;

public class EventBusMessageChangeTabColor {
    private String tabColor;

    public EventBusMessageChangeTabColor(String tabColor) {
        this.tabColor = tabColor;
    }

    public String getTabColor() {
        return this.tabColor;
    }

    public EventBusMessageChangeTabColor setTabColor(String tabColor) {
        this.tabColor = tabColor;
        return this;
    }
}
