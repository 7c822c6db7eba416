/*
 * Runnable that, when run, clears the given tracker's last named screen by setting lastNamedScreen
 * to null.
 */
package com.calvotro.daysmatter.cosmi;

public final class FieldClearer implements Runnable {
    public final ScreenTracker target;

    public FieldClearer(ScreenTracker tracker) {
        this.target = tracker;
    }

    @Override
    public final void run() {
        this.target.lastNamedScreen = null;
    }
}
