/*
 * Displays images loaded through Universal Image Loader with rounded corners and, for loads from
 * network, disk or memory cache, a fade-in. display first sets the plain bitmap, animates the
 * wrapped view from transparent to opaque over 500 ms with a decelerating curve, and then replaces
 * the image with a RoundedBitmapDrawable. That drawable paints the bitmap through a shader into a
 * rounded rectangle. Its bounds callback recomputes the shader matrix so the bitmap covers the
 * drawable and is centred, and draw only reuses that result.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.PixelFormat;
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
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class FadeInDisplayer implements BitmapDisplayer {
    /**
     * Corner radius in drawing units, passed unchanged to each RoundedBitmapDrawable; zero gives
     * square corners.
     */
    public final int cornerRadius;

    public FadeInDisplayer(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        // Only these three sources get the fade; any other LoadedFrom value shows the image
        // without animation, and a null wrapped view also skips it.
        if (loadedFrom == LoadedFrom.NETWORK || loadedFrom == LoadedFrom.DISC_CACHE || loadedFrom == LoadedFrom.MEMORY_CACHE) {
            View view = imageAware.getWrappedView();
            if (view != null) {
                Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(500);
                fadeIn.setInterpolator(new DecelerateInterpolator());
                view.startAnimation(fadeIn);
            }
        }
        // The animation runs on the view, not on a drawable, so the fade started above also covers
        // this rounded drawable that replaces the plain bitmap.
        imageAware.setImageDrawable(new RoundedBitmapDrawable(bitmap, cornerRadius));
    }

    public static final class RoundedBitmapDrawable extends Drawable {
        public final RectF bitmapRect;
        public final RectF bounds = new RectF();
        /**
         * Always zero here, so the rounded rectangle fills the drawable's bounds exactly.
         */
        public final int inset = 0;
        public final Paint paint;
        public final float radius;
        public final BitmapShader shader;

        public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius) {
            radius = cornerRadius;
            Shader.TileMode tileMode = Shader.TileMode.CLAMP;
            // CLAMP stretches the edge pixels outward wherever the scaled bitmap does not reach,
            // such as a one-pixel gap left by rounding the translation.
            shader = new BitmapShader(bitmap, tileMode, tileMode);
            // Source rectangle in bitmap pixels, used only to work out the scale and offset in
            // onBoundsChange.
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
        }

        @Override
        public void draw(Canvas canvas) {
            // Until onBoundsChange has filled bounds the rectangle is all zeros, so nothing
            // visible is drawn.
            canvas.drawRoundRect(bounds, radius, radius, paint);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners leave transparent pixels.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            RectF rectf = this.bounds;
            int i = this.inset;
            rectf.set(i, i, bounds.width() - i, bounds.height() - i);
            Matrix matrix = new Matrix();
            // Comparing cross products avoids division: f > f2 means the bounds are relatively
            // taller than the bitmap, so matching heights leaves the bitmap wider than the bounds.
            float f = rectf.height() * bitmapRect.width();
            float f2 = bitmapRect.height() * rectf.width();
            float scale;
            float dx = 0.0f;
            float dy;
            // Scale to cover the bounds and center the overflowing axis
            if (f > f2) {
                // Example: bounds 100 wide by 200 high and a 200x200 bitmap give f = 40000 > f2 =
                // 20000, scale = 1.0 and dx = (100 - 200) * 0.5 = -50, shifting the bitmap left to
                // centre it.
                scale = rectf.height() / bitmapRect.height();
                dx = (rectf.width() - (bitmapRect.width() * scale)) * 0.5f;
                dy = 0.0f;
            } else {
                // Width is matched instead; the height overflows or fits exactly, dx stays zero
                // and dy centres vertically.
                scale = rectf.width() / bitmapRect.width();
                dy = (rectf.height() - (bitmapRect.height() * scale)) * 0.5f;
            }
            matrix.setScale(scale, scale);
            // The cast truncates toward zero, so a dx of -50 becomes (int)(-49.5) = -49 before the
            // inset is added.
            matrix.postTranslate(((int) (dx + 0.5f)) + this.inset, ((int) (dy + 0.5f)) + this.inset);
            // The local matrix maps bitmap pixels onto the bounds once, so draw does no scaling
            // work of its own.
            this.shader.setLocalMatrix(matrix);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and colour filter are set on the shared paint and apply to every later draw.
            this.paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            this.paint.setColorFilter(colorFilter);
        }
    }
}
