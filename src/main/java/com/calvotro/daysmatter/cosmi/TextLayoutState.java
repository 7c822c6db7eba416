/*
 * Carries a layout pass's width and height, plus a text buffer that starts empty and a length that
 * starts at zero; a height of zero marks the state unbounded.
 */
package com.calvotro.daysmatter.cosmi;

/**
 * 用于控制组织布局流程的通用参数
 *
 */
public final class TextLayoutState {
    public TextLayoutState(int width, int height) {
        this.width = width;
        this.height = height;
        this.length = 0;
        this.buffer = new StringBuilder();
        this.unbounded = 0 == height;
    }

    public final int width;

    public final int height;

    public final StringBuilder buffer;

    public int length;

    public boolean unbounded;
}
