/*
 * Draws a progress indicator by handing size queries and painting to a TrackRenderer and reading
 * segment data from a RealmListAdapter. The constructor links both helpers back to this drawable,
 * and visibility changes clear or refresh that segment data.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

public final class IndicatorDrawable<S extends BaseDrawableView> extends BaseIndicatorDrawable {
    public final TrackRenderer<S> drawingDelegate;
    public RealmListAdapter progressState;

    public IndicatorDrawable(
            Context context,
            BaseDrawableView baseSpec,
            TrackRenderer<S> drawingDelegate,
            RealmListAdapter progressState
    ) {
        super(context, baseSpec);
        this.drawingDelegate = drawingDelegate;
        // Back references let the renderer and the data holder reach this drawable's state.
        drawingDelegate.helper = this;
        this.progressState = progressState;
        progressState.context = this;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public boolean startVisibilityAnimation(boolean visible, boolean animate, boolean changeVisibility) {
        boolean changed = super.startVisibilityAnimation(visible, animate, changeVisibility);
        // When no animation is running after the change, stale segment data is cleared.
        if (!isRunning()) {
            progressState.clearItems();
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Reads the system animator duration scale, defaulting to 1 when the setting is missing; 0
        // means animations are turned off.
        float animatorScale = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0F);

        // Refreshes segment data on becoming visible when the visibility really changed or when,
        // on API 21 and below, animations are enabled.
        if (visible
                && (changeVisibility || (Build.VERSION.SDK_INT <= 21 && animatorScale > 0))) {
            progressState.notifyChanged();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        // Skips drawing when bounds are empty, the drawable is hidden, or the canvas clip is
        // empty, which getClipBounds reports by returning false.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }

        // The save and restore pair keeps canvas changes made by the renderer from leaking into
        // later drawing.
        canvas.save();

        drawingDelegate.spec.validateSpec();
        drawingDelegate.drawOverlay(canvas, getGrowFraction());

        Paint paint = this.paint;
        drawingDelegate.drawLabel(canvas, paint);

        // Each segment takes two consecutive float values and one int value.
        for (int segIndex = 0; segIndex < ((int[]) progressState.subMenuWrappers).length; segIndex++) {
            int s = segIndex * 2;
            float[] positions = (float[]) progressState.menuItemWrappers;
            drawingDelegate.drawSegment(
                    canvas,
                    paint,
                    positions[s],
                    positions[s + 1],
                    ((int[]) progressState.subMenuWrappers)[segIndex]);
        }
        canvas.restore();
    }
}
