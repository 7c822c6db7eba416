/*
 * Draws a circular progress ring with an optional icon that fills from the bottom as the angle
 * grows. onDraw paints a full track circle, then a progress arc that starts at the bottom and
 * sweeps currentAngle degrees. onMeasure sizes the ring's bounds from the left padding and
 * attaches a sweep gradient to the progress paint. The icon is decoded in a posted runnable, drawn
 * centred, and overlaid with a rectangle whose height is proportional to the angle. That rectangle
 * is composited with SRC_ATOP, so only the icon's own pixels are tinted.
 */
package com.calvotro.daysmatter.cosmi.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.calvotro.clover_common.ViewHelper;

public class ArcView extends View {
    /**
     * Sweep in degrees. setCurrentAngle caps it at 360, but negative values are not clamped.
     */
    public int currentAngle = 0;
    /**
     * Canvas angles run clockwise from three o'clock, so 90 puts the start of the arc at the
     * bottom of the ring.
     */
    public final int startAngle = 90;
    public final Matrix rotationMatrix = new Matrix();
    public final Paint progressPaint;
    public final Paint trackPaint;
    public final Paint iconPaint;
    public final RectF arcBounds;
    /**
     * Read once in the constructor, so a later setPadding does not move the ring.
     */
    public final int paddingWidth;
    public Bitmap bitmapIcon;
    /**
     * Taken from the bitmap's width and used for both dimensions when the icon is placed and
     * filled.
     */
    public int bitmapIconSize;

    public Bitmap getBitmapIcon() {
        return bitmapIcon;
    }

    public int getCurrentAngle() {
        return currentAngle;
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(Color.parseColor("#2091DD"));
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(ViewHelper.dp2px(4));
            trackPaint = new Paint();
            trackPaint.setAntiAlias(true);
            trackPaint.setColor(Color.parseColor("#DBDBDB"));
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setStrokeWidth(ViewHelper.dp2px(4));
            iconPaint = new Paint();
            iconPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            iconPaint.setColor(Color.parseColor("#2091DD"));
            // Drawing into its own software layer makes the SRC_ATOP paint composite against the
            // icon drawn just before it, not against what lies beneath the view.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            paddingWidth = getPaddingLeft();
            arcBounds = new RectF();
    }
    public int color;


    public ArcView setBitmapIcon(Bitmap bitmapIcon) {
        this.bitmapIcon = bitmapIcon;
        return this;
    }

    public ArcView setBitmapIconResourse(final int resid) {
        // Decoding is posted to run later. Until the runnable runs, bitmapIcon is null and onDraw
        // skips the icon.
        this.post(new Runnable() {
            @Override
            public void run() {
                ArcView.this.bitmapIcon = BitmapFactory.decodeResource(getResources(), resid);
                bitmapIconSize = bitmapIcon.getWidth();
            }
        });
        return this;
    }

    public int getColor() {
        return color;
    }

    public ArcView setColor(int color) {
        this.color = color;
        // Once onMeasure has set the sweep gradient, the progress stroke takes its colours from
        // the shader. After that, the icon tint is the visible effect of this call.
        progressPaint.setColor(color);
        iconPaint.setColor(color);
        return this;
    }

    public ArcView setCurrentAngle(int c) {
        // Values above a full turn are capped; for example, 450 becomes 360.
        currentAngle = c > 360 ? 360 : c;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
        canvas.drawArc(arcBounds, startAngle, currentAngle, false, progressPaint);
        if (bitmapIcon != null) {
            canvas.drawBitmap(bitmapIcon, (getMeasuredWidth() - bitmapIconSize) / 2, (getMeasuredHeight() - bitmapIconSize) / 2, progressPaint);
        }
        if (bitmapIcon != null) {
            // The fill height is proportional to the sweep. For example, 180 degrees on a 48 px
            // icon gives 24 px, drawn upward from the icon's bottom edge.
            int cur = (int) (((float) currentAngle / 360) * bitmapIconSize);
            canvas.drawRect((getMeasuredWidth() - bitmapIconSize) / 2, (getMeasuredHeight() - bitmapIconSize) / 2 + bitmapIconSize - cur, (getMeasuredWidth() - bitmapIconSize) / 2 + bitmapIconSize, (getMeasuredHeight() - bitmapIconSize) / 2 + bitmapIconSize, iconPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        arcBounds.left = paddingWidth;
        arcBounds.top = paddingWidth;
        arcBounds.right = getMeasuredWidth() - paddingWidth;
        arcBounds.bottom = getMeasuredHeight() - paddingWidth;

        // These are half the bounds' width and height. The left and top offsets are added back
        // below to get the true centre.
        final float centerX = (arcBounds.right - arcBounds.left) / 2;
        final float centerY = (arcBounds.bottom - arcBounds.top) / 2;
        final SweepGradient sg = new SweepGradient(arcBounds.left + centerX, arcBounds.top + centerY, Color.parseColor("#55a9f6"), Color.parseColor("#2d86d9"));
        // The gradient's start is rotated by 90 degrees, so its seam falls at the bottom, where
        // the progress arc begins.
        rotationMatrix.setRotate(90, arcBounds.left + centerX, arcBounds.top + centerY);
        sg.setLocalMatrix(rotationMatrix);
        progressPaint.setShader(sg);
    }

}
