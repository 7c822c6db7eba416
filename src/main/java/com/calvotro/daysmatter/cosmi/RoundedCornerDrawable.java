/*
 * Draws a bitmap inside a rounded rectangle by filling a round rect with a bitmap shader rather
 * than drawing the bitmap itself. Each bounds change recomputes the target rect and a shader
 * matrix that maps the whole bitmap onto it, so draw only uses the cached rect and paint.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class RoundedCornerDrawable extends Drawable {
    public final float radius;

    public final int inset;

    public final BitmapShader shader;

    public final RectF srcRect;

    public final RectF dstRect = new RectF();

    public final Paint paint;

    public RoundedCornerDrawable(final Bitmap bitmap, final int radius) {
        this.radius = radius;
        this.inset = 0;
        // CLAMP repeats edge pixels if the shaded area ever reaches past the mapped bitmap.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.srcRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        this.paint = new Paint();

        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    public final void draw(final Canvas canvas) {
        canvas.drawRoundRect(dstRect, radius, radius, paint);
    }

    @Override
    public final int getOpacity() {
        // Translucent, since the rounded corners leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // Built from width and height alone, so the rect is placed relative to the canvas origin;
        // inset is always 0 here.
        dstRect.set(inset, inset, bounds.width() - inset, bounds.height() - inset);
        final Matrix matrix = new Matrix();
        // FILL scales each axis on its own and does not keep aspect ratio: a 100x50 bitmap in
        // 200x200 bounds is stretched 2x across and 4x down.
        matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public final void setAlpha(final int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(final ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
