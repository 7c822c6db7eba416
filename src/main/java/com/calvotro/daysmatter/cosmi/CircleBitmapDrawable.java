/*
 * Draws a bitmap clipped to a circle. The constructor picks a centered square of the bitmap,
 * onBoundsChange maps that square onto the largest square that fits the bounds, and draw fills a
 * circle of that size with the shader-backed paint. The border fields are fixed at no paint and
 * zero width, so draw only ever paints the bitmap circle.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CircleBitmapDrawable extends Drawable {
    public final Paint bitmapPaint;
    public float borderRadius;
    public final Paint borderPaint;
    public final float borderWidth;
    public final RectF dstRect;
    public float radius;
    public final BitmapShader shader;
    public final RectF srcRect;

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.dstRect = new RectF();
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Starts as half the shorter bitmap side (a 200x100 bitmap gives 50) until onBoundsChange
        // replaces it with half the shorter side of the bounds.
        this.radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2.0f;
        // The circle stays within the mapped square, so the MIRROR tiling only covers pixels that
        // draw never paints.
        Shader.TileMode tileMode = Shader.TileMode.MIRROR;
        this.shader = new BitmapShader(bitmap, tileMode, tileMode);
        // centered square crop of the bitmap
        this.srcRect = new RectF(0.0f, 0.0f, (float) width, (float) width);
        // Example: a 200x100 bitmap gives a width of 100 and an offset of (50, 0), so the crop
        // spans x from 50 to 150.
        this.srcRect.offset((float) (bitmap.getWidth() - width) / 2.0f, (float) (bitmap.getHeight() - width) / 2.0f);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setShader(this.shader);
        this.bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint.setDither(true);
        this.borderPaint = null;
        this.borderWidth = 0.0f;
        this.borderRadius = this.radius - this.borderWidth;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        float radius = this.radius;
        // Centered at (radius, radius) in canvas coordinates, matching dstRect, which starts at
        // 0,0.
        canvas.drawCircle(radius, radius, radius, this.bitmapPaint);
        if (this.borderPaint != null) {
            canvas.drawCircle(radius, radius, this.borderRadius, this.borderPaint);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the area outside the circle is left undrawn.
        return -3;
    }

    @Override // android.graphics.drawable.Drawable
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Example: 300x200 bounds give a size of 200 and a radius of 100. The 100-pixel crop from
        // above is then scaled by 2 and shifted left by 100, so it fills 0..200.
        int min = Math.min(bounds.width(), bounds.height());
        RectF rectF = this.dstRect;
        float size = (float) min;
        rectF.set(0.0f, 0.0f, size, size);
        this.radius = size / 2.0f;
        // With borderWidth fixed at 0, this equals radius.
        this.borderRadius = this.radius - (this.borderWidth / 2.0f);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(this.srcRect, this.dstRect, Matrix.ScaleToFit.CENTER);
        this.shader.setLocalMatrix(matrix);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        // Alpha and the color filter apply only to the bitmap paint.
        this.bitmapPaint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter cf) {
        this.bitmapPaint.setColorFilter(cf);
    }
}
