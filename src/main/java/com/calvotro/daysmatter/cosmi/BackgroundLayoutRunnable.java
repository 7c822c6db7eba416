/*
 * Hands a loaded bitmap to EditBackgroundFragment.onBitmapLoaded once the target view can take it.
 * If the fragment asks for a height adjustment, or the view has not been measured yet, the call
 * waits for the next layout pass.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

public final class BackgroundLayoutRunnable implements Runnable {
    public final EditBackgroundFragment fragment;
    public final View view;
    public final Bitmap bitmap;

    public BackgroundLayoutRunnable(Bitmap bitmap, View view, EditBackgroundFragment fragment) {
        this.fragment = fragment;
        this.view = view;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // A width or height of zero or less means the view is not laid out yet. The listener plus
        // requestLayout makes the bitmap get applied after the next layout.
        if (this.fragment.adjustBackgroundHeight() || this.view.getWidth() <= 0 || this.view.getHeight() <= 0) {
            this.view.addOnLayoutChangeListener(new ApplyBackgroundOnLayoutListener(fragment, this.bitmap));
            this.view.requestLayout();
        } else {
            this.fragment.onBitmapLoaded(this.view, this.bitmap);
        }

    }
}
