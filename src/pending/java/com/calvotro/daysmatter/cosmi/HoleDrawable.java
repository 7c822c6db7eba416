/*
 * Bottom sheet drawable that can leave a rectangular hole in its content. setHoleBounds stores the
 * hole and redraws only when the bounds actually change. drawContent clips the hole out of the
 * canvas before the parent draws, then restores the canvas so later drawing is unaffected.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

public final class HoleDrawable extends BottomSheetDrawable {
    public final RectF holeRect;

    public HoleDrawable() {
        this(null);
    }

    public HoleDrawable(ShapeModel shapeModel) {
        // A null shape model is replaced by a fresh ShapeModel, so the parent always gets one.
        super(shapeModel != null ? shapeModel : new ShapeModel());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xffffffff);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // Starts at all zeros, which RectF treats as empty, so drawing is unclipped until bounds
        // are set.
        holeRect = new RectF();
    }

    @Override
    public final void drawContent(Canvas canvas) {
        // RectF is empty when left >= right or top >= bottom, and in that case the content is
        // drawn whole.
        if (holeRect.isEmpty()) {
            super.drawContent(canvas);
        } else {
            canvas.save();
            // clipOutRect is used from API 26 on, and earlier versions use clipRect with
            // DIFFERENCE to exclude the same area.
            if(Build.VERSION.SDK_INT >= 26) {
                CanvasClipHelper.clipOutRect(canvas, holeRect);
            }else {
                canvas.clipRect(holeRect, Region.Op.DIFFERENCE);
            }

            super.drawContent(canvas);
            canvas.restore();
        }
    }

    public final void setHoleBounds(float left, float top, float right, float bottom) {
        // Comparing every edge first avoids invalidating the drawable when the bounds have not
        // changed.
        if (left != holeRect.left
                || top != holeRect.top
                || right != holeRect.right
                || bottom != holeRect.bottom) {
            holeRect.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
