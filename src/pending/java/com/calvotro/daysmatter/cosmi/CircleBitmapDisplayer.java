/*
 * Shows a loaded bitmap as a circle: display wraps it in a CircleBitmapDrawable and hands that to
 * the image view target. The drawable picks the centred square of the bitmap. Each bounds change
 * rescales the shader so that square fills the largest square fitting the bounds, and draw then
 * fills that square as a circle.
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

public final class CircleBitmapDisplayer implements BitmapDisplayer {

    public static final class CircleBitmapDrawable extends Drawable {
        public final RectF destRect = new RectF();
        public float radius;
        public final BitmapShader shader;
        /**
         * Source square centred in the bitmap; a 200x100 bitmap gives min 100 and the rect
         * (50,0)-(150,100).
         */
        public final RectF bitmapRect;
        public final Paint paint;
        public final Paint strokePaint;
        /**
         * The stroke paint is null and its width 0, so draw never strokes and strokeRadius equals
         * radius.
         */
        public final float strokeWidth;
        public float strokeRadius;

        public CircleBitmapDrawable(Bitmap bitmap) {
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            this.radius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2.0f;
            this.shader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            this.bitmapRect = new RectF(0.0f, 0.0f, min, min);
            // centre the square source area inside the bitmap
            this.bitmapRect.offset((bitmap.getWidth() - min) / 2.0f, (bitmap.getHeight() - min) / 2.0f);
            Paint paint = new Paint();
            this.paint = paint;
            paint.setAntiAlias(true);
            paint.setShader(this.shader);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            this.strokePaint = null;
            this.strokeWidth = 0.0f;
            this.strokeRadius = this.radius - this.strokeWidth / 2.0f;
        }

        @Override // android.graphics.drawable.Drawable
        public final void draw(Canvas canvas) {
            // The circle is centred at (radius, radius), inside the square that starts at the
            // canvas origin.
            float f = this.radius;
            canvas.drawCircle(f, f, f, this.paint);
            Paint paint2 = this.strokePaint;
            if (paint2 != null) {
                float f2 = this.radius;
                canvas.drawCircle(f2, f2, this.strokeRadius, paint2);
            }
        }

        @Override // android.graphics.drawable.Drawable
        public final int getOpacity() {
            return -3;
        }

        @Override // android.graphics.drawable.Drawable
        public final void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // For that 200x100 bitmap and 80x120 bounds: size 80 and radius 40, and CENTER scales
            // the source square by 0.8 onto (0,0)-(80,80).
            int min = Math.min(bounds.width(), bounds.height());
            RectF rectF = this.destRect;
            float size = min;
            rectF.set(0.0f, 0.0f, size, size);
            this.radius = size / 2.0f;
            this.strokeRadius = this.radius - this.strokeWidth / 2.0f;
            Matrix matrix = new Matrix();
            matrix.setRectToRect(this.bitmapRect, rectF, Matrix.ScaleToFit.CENTER);
            this.shader.setLocalMatrix(matrix);
        }

        @Override // android.graphics.drawable.Drawable
        public final void setAlpha(int alpha) {
            // Alpha and color filter go to the fill paint only.
            this.paint.setAlpha(alpha);
        }

        @Override // android.graphics.drawable.Drawable
        public final void setColorFilter(ColorFilter cf) {
            this.paint.setColorFilter(cf);
        }
    }

    @Override
    public final void display(Bitmap bitmap, BackgroundItem imageAware, DisplayOptions2 options) {
        // Any target other than an ImageViewTarget fails here, before a drawable is built.
        if (!(imageAware instanceof ImageViewTarget)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        CircleBitmapDrawable drawable = new CircleBitmapDrawable(bitmap);
        ViewTarget viewTarget = (ViewTarget) imageAware;
        viewTarget.applyDrawable(drawable);
    }
}
