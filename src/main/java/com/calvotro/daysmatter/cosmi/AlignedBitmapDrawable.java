/*
 * Bitmap drawable that reports zero minimum width and height, so a large bitmap used as a view
 * background does not raise the view's suggested minimum size.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class AlignedBitmapDrawable extends BitmapDrawable {
    @Override
    public final int getMinimumHeight() {
        return 0;
    }

    @Override
    public final int getMinimumWidth() {
        return 0;
    }

    public AlignedBitmapDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
