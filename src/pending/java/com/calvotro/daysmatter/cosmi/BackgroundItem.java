/*
 * Item contract: an ImageTarget, a View, numeric ids and selection state, plus bitmap and drawable
 * setters that return a boolean.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public interface BackgroundItem {

    ImageTarget getImage();

    int getIndex();

    int getId();

    boolean applyBitmap(Bitmap bitmap);

    boolean applyDrawable(Drawable drawable);

    View getView();

    int getPosition();

    boolean isSelected();
}
