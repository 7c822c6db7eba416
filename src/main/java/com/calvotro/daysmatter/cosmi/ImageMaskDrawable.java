/*
 * Draws an optional background, then a photo frame inset by the background's padding, with a
 * bitmap clipped to the frame's shape and an optional multiply tint. The constructor loads the
 * drawables and copies the background padding onto the host view. onBoundsChange must run before
 * draw: it lays out both drawables, builds the bitmap from text when none is set, and computes the
 * matrix that covers the inset area. onStateChange picks the tint from the colour state list and
 * hides the background whenever that tint is non-zero.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.PixelFormat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.calvotro.clover_common.ViewHelper;

public final class ImageMaskDrawable extends Drawable {

    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public RectF contentRect;
    public Bitmap maskBitmap;
    public final Drawable frame;
    /**
     * Null when the constructor gets withBackground false; the padding then stays zero and no tint
     * list is loaded.
     */
    public Drawable background;

    public Matrix bitmapMatrix;
    /**
     * Cleared by onStateChange whenever a non-zero tint applies.
     */
    public boolean drawBackground = true;
    public final Paint paint;
    public final Rect padding;
    public final String text;
    public int tintColor;
    public ColorStateList tintList;
    public final Context context;

    public ImageMaskDrawable(Context context1, View view, String text1, int backgroundRes, boolean withBackground) {
        context = context1;
        text = text1;
        // Anti-aliased, so the frame and bitmap edges are smoothed.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frame = context1.getResources().getDrawable(R.drawable.cs_picture_view_icon_photo_frame);
        padding = new Rect();
        if (withBackground) {
            if (backgroundRes != 0) {
                background = context1.getResources().getDrawable(backgroundRes);
            }
            else {
                background = context1.getResources().getDrawable(R.drawable.cs_learn_more_bg);
            }
            background.getPadding(padding);
            tintList = context1.getResources().getColorStateList(R.color.cs_selector_learn_more_btn_text_color);
        }
        // The host view gets the background's padding, which is all zero when there is no
        // background.
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public final void draw(Canvas canvas) {
        if (background != null && drawBackground) {
            background.draw(canvas);
        }

        // the bitmap is clipped to the frame's shape through SRC_IN
        int saveCount = canvas.saveLayer(contentRect, paint, 31);
        frame.draw(canvas);
        paint.setXfermode(xfermode);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, bitmapMatrix, paint);
        }

        Paint layerPaint;
        // Multiplying inside the layer changes only the frame and bitmap pixels within
        // contentRect; transparent pixels stay transparent and the background drawn before
        // saveLayer is untouched.
        if (tintColor != 0) {
            canvas.drawColor(tintColor, PorterDuff.Mode.MULTIPLY);
        }

        layerPaint = paint;
        // The xfermode is set on this shared paint at every draw, so it is cleared before the
        // layer is restored and the next draw starts from a plain paint.
        layerPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final boolean isStateful() {
        return tintList != null;
    }

    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        int frameLeft = padding.left + left;
        int frameTop = padding.top + top;
        int frameRight = right - padding.right;
        int frameBottom = bottom - padding.bottom;
        frame.setBounds(frameLeft, frameTop, frameRight, frameBottom);
        if (background != null) {
            background.setBounds(rect);
        }

        // The same box as the frame bounds; both the layer in draw and the scaling below use it.
        contentRect = new RectF((float) (padding.left + left), (float) (padding.top + top), (float) (right - padding.right), (float) (bottom - padding.bottom));
        // The bitmap is built only once, from the first bounds, and is sized to the whole rect
        // rather than the inset area; with no bitmap and no text, nothing is drawn inside the
        // frame.
        if (maskBitmap == null) {
            if (text != null) {
                maskBitmap = HistoryImageBuilder.build(right - left, bottom - top, text);
            }
        }

        // scale the bitmap to cover the content area and center it
        float scale;
        float dx;
        if (maskBitmap != null) {
            float scaleX = 1.0F * (contentRect.right - contentRect.left) / (maskBitmap.getWidth() * 1.0F);
            float scaleY = 1.0F * (contentRect.bottom - contentRect.top) / (maskBitmap.getHeight() * 1.0F);
            // Taking the larger factor makes the bitmap cover the area and crops the other side:
            // for content 100x50 and a 200x200 bitmap, scaleX is 0.5 and scaleY is 0.25, so scale
            // is 0.5 and the image is 100x100.
            scale = Math.max(scaleX, scaleY);
            bitmapMatrix = new Matrix();
            // In that example, dx = padding.left + (100 - 100) / 2 = padding.left and dy =
            // padding.top + (50 - 100) / 2 = padding.top - 25, so 25 px are cut at the top and at
            // the bottom.
            dx = padding.left + (contentRect.right - contentRect.left - scale * (float) maskBitmap.getWidth()) / 2.0F;
            float dy = padding.top + (contentRect.bottom - contentRect.top - scale * (float) maskBitmap.getHeight()) / 2.0F;
            bitmapMatrix.setScale(scale, scale);
            bitmapMatrix.postTranslate(dx, dy);
        }
    }

    public final boolean onStateChange(int[] state) {
        drawBackground = true;
        if (tintList != null) {
            // A state with no matching entry in the list falls back to cs_violet_M.
            int color = tintList.getColorForState(state, context.getResources().getColor(R.color.cs_violet_M));
            tintColor = color;
            // a tint colour replaces the background
            if (tintColor != 0) {
                drawBackground = false;
            }

            // Returning true whenever a tint list exists requests a redraw on every state change,
            // even when the colour stays the same.
            return true;
        } else {
            return false;
        }
    }

    public final void setAlpha(int alpha) {
    }

    public final void setColorFilter(ColorFilter colorFilter) {
    }

    static {
        ViewHelper.dp2px(7.0F);
    }
}
