package com.calvotro.daysmatter.cosmi;

/**
 * Scales the wrapped drawable to cover the bounds with its aspect ratio kept and centered, then
 * clips the overflow.
 */
public final class FittedDrawable extends android.graphics.drawable.Drawable {
    public final android.graphics.drawable.Drawable mDrawable;

    public FittedDrawable(android.graphics.drawable.Drawable drawable) {
        this.mDrawable = drawable;
    }

    public void draw(android.graphics.Canvas canvas) {
        canvas.save();
        // Clipping hides the part of the drawable that extends past the bounds.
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

    public void setBounds(int i, int i2, int i3, int i4) {
        android.graphics.drawable.Drawable drawable = this.mDrawable;
        android.graphics.RectF rectF = new android.graphics.RectF(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
        android.graphics.RectF rectF2 = new android.graphics.RectF((float) i, (float) i2, (float) i3, (float) i4);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Inverting the fit of the bounds into the drawable gives a cover. For example, 100x50
        // intrinsic in bounds 0,0,200,200 yields drawable bounds -100,0,300,200.
        matrix.setRectToRect(rectF2, rectF, android.graphics.Matrix.ScaleToFit.CENTER);
        android.graphics.Matrix matrix2 = new android.graphics.Matrix();
        matrix.invert(matrix2);
        matrix2.mapRect(rectF);
        drawable.setBounds(java.lang.Math.round(rectF.left), java.lang.Math.round(rectF.top), java.lang.Math.round(rectF.right), java.lang.Math.round(rectF.bottom));
        // The outer bounds stay as requested and serve as the clip.
        super.setBounds(i, i2, i3, i4);
    }
}
