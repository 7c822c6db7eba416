/*
 * Replaces a view's background with a rounded copy of itself. run() paints the current background
 * into a bitmap the size of the view's measured width and height. It then installs an
 * ElementViewBuilder.RoundedBitmapDrawable made from that bitmap and cornerRadius. The view must
 * be measured first, because Bitmap.createBitmap rejects a zero width or height.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundApplyTask implements Runnable {
    public final View view;
    public final int cornerRadius;

    public BackgroundApplyTask(ViewGroup viewGroup, int cornerRadius) {
        this.view = viewGroup;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void run() {
        Drawable drawable = view.getBackground();
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        // Bounds are set before drawing, or the drawable would paint into its previous or empty
        // bounds rather than filling the bitmap.
        drawable.setBounds(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        drawable.draw(canvas);
        ElementViewBuilder.RoundedBitmapDrawable roundedBitmapDrawable = new ElementViewBuilder.RoundedBitmapDrawable(createBitmap, cornerRadius);
        view.setBackground(roundedBitmapDrawable);
    }
}
