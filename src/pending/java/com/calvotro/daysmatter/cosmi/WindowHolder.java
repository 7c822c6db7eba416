package com.calvotro.daysmatter.cosmi;

import android.view.Window;

/**
 * A convenience wrapper that holds a {@link Window} object.
 */
public class WindowHolder extends WindowControllerBase {

    public final Window window;

    /**
     * Open to subclassing; the base class is always built with 7.
     */
    public WindowHolder(Window window) {
        super(7);
        this.window = window;
    }
}
