/*
 * Wraps another drawable and scales it uniformly to cover this drawable's bounds, centered, while
 * draw clips away the overflow; alpha, color filter and opacity go straight to the wrapped
 * drawable.
 */
package com.calvotro.daysmatter.cosmi;

public final class FittedDrawable extends android.graphics.drawable.Drawable {
    public final android.graphics.drawable.Drawable mDrawable;

    public FittedDrawable(android.graphics.drawable.Drawable drawable) {
        this.mDrawable = drawable;
    }

    public void draw(android.graphics.Canvas canvas) {
        canvas.save();
        // The clip cuts off the parts of the scaled inner drawable that reach past these bounds,
        // and save/restore removes the clip afterwards.
        canvas.clipRect(getBounds());
        mDrawable.draw(canvas);
        canvas.restore();
    }

    public int getOpacity() {
        return this.mDrawable.getOpacity();
    }

    public void setAlpha(int i) {
        this.mDrawable.setAlpha(i);
    }

    public void setBounds(android.graphics.Rect rect) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    public void setColorFilter(android.graphics.ColorFilter colorFilter) {
        this.mDrawable.setColorFilter(colorFilter);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        android.graphics.drawable.Drawable drawable = this.mDrawable;
        android.graphics.RectF drawableRect = new android.graphics.RectF(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
        android.graphics.RectF boundsRect = new android.graphics.RectF((float) left, (float) top, (float) right, (float) bottom);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The forward matrix fits the bounds inside the intrinsic rect, so its inverse scales the
        // intrinsic rect up until it covers the bounds: a 100x50 drawable in bounds (0,0,200,200)
        // gets (-100,0,300,200).
        matrix.setRectToRect(boundsRect, drawableRect, android.graphics.Matrix.ScaleToFit.CENTER);
        android.graphics.Matrix inverse = new android.graphics.Matrix();
        matrix.invert(inverse);
        inverse.mapRect(drawableRect);
        drawable.setBounds(java.lang.Math.round(drawableRect.left), java.lang.Math.round(drawableRect.top), java.lang.Math.round(drawableRect.right), java.lang.Math.round(drawableRect.bottom));
        // Stores the outer bounds that getBounds returns when draw sets the clip.
        super.setBounds(left, top, right, bottom);
    }
}
