/*
 * Touches go to a scale detector and a gesture detector, and each gesture post-multiplies
 * suppMatrix. checkMatrixBounds then shifts suppMatrix until the image covers or centres in the
 * view, and baseMatrix followed by suppMatrix is pushed to the view. update() must run once the
 * view is laid out and holds its drawable, since the fit uses the view's size. After cleanup()
 * every method that needs the view returns early.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pan and pinch-zoom for the background editor's ImageView (EditBackgroundFragment,
 * BackgroundTouchListener): the drawable is first fitted by scaleType into the view (the base
 * matrix), the user's zoom and pan live in a second matrix, and the image is kept covering the view.
 * Double tap steps through the zoom levels.
 */
public final class ImageAttacher implements View.OnTouchListener {
    /**
     * Zoom limits are measured on suppMatrix, so 1 means the plain scaleType fit.
     */
    public float minScale = 1f;
    public float midScale = 1.75f;
    public float maxScale = 3f;

    private ImageView imageView;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * baseMatrix holds the fit from update(), suppMatrix the user's zoom and pan, and drawMatrix
     * is a reused buffer that the next getDrawMatrix call overwrites.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The view draws only through setImageMatrix; the wanted fit lives in the scaleType field
        // and is applied by update().
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        // The editor saves the view's drawing cache (the image as panned and zoomed) as the background.
        imageView.setDrawingCacheEnabled(true);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A pinch is refused only when it pushes further past a limit: at scale 3 a factor
                // of 1.1 is ignored, while 0.9 still shrinks to 2.7.
                if ((scale < maxScale || factor < 1f) && (scale > minScale || factor > 1f)) {
                    // The clamp stops one step from overshooting: 2.8 × 1.2 = 3.36 becomes 3, so
                    // the matrix is scaled by 3/2.8.
                    float target = Math.max(minScale, Math.min(maxScale, scale * factor));
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning is ignored while a pinch is in progress, so two fingers zoom without
                // also dragging.
                if (scaleDetector.isInProgress()) return false;
                // distanceX is the previous position minus the current one, so it is negated to
                // move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Double taps cycle through the levels: 1 goes to 1.75, 1.75 goes to 3, and 3 goes
                // back to 1.
                float target = scale < midScale ? midScale : scale < maxScale ? maxScale : minScale;
                setScale(target, (int) e.getX(), (int) e.getY(), false);
                return true;
            }
        });
    }

    public ImageView getImageView() {
        return imageView;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setZoomLevels(float minScale, float midScale, float maxScale) {
        this.minScale = minScale;
        this.midScale = midScale;
        this.maxScale = maxScale;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // The scale is the length of the matrix's first column; suppMatrix only gets uniform
        // scales and translations here, so this equals MSCALE_X.
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, int focalX, int focalY, boolean animate) {
        // A target outside the limits is dropped, not clamped.
        if (scale < minScale || scale > maxScale) return;
        float current = getScale();
        // The scale is relative to the current one: going from 1.75 to 3 posts a factor of about
        // 1.714 around the focal point.
        suppMatrix.postScale(scale / current, scale / current, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /** Refits the drawable to the view (for a new drawable, size or scaleType) and resets the zoom. */
    public void update() {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        if (drawable != null) {
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            // Before layout the sizes are 0, so baseMatrix stays identity until update() runs
            // again.
            if (viewWidth > 0 && viewHeight > 0 && drawableWidth > 0 && drawableHeight > 0) {
                float widthScale = viewWidth / drawableWidth;
                float heightScale = viewHeight / drawableHeight;
                // In a 1000×500 view, a 500×500 image gets ratios 2 and 1; CENTER_CROP scales by 2
                // and shifts up by 250, while any other type scales by 1 and shifts right by 250.
                float scale = scaleType == ImageView.ScaleType.CENTER_CROP ? Math.max(widthScale, heightScale)
                        : Math.min(widthScale, heightScale);
                baseMatrix.postScale(scale, scale);
                baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, (viewHeight - drawableHeight * scale) / 2f);
            }
        }
        resetMatrix();
    }

    public void resetMatrix() {
        // Every reset drops the user's zoom and pan.
        suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    public void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        // suppMatrix acts after the fit, so zoom and pan work in view pixels.
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    public Matrix getDisplayMatrix() {
        // A copy, so the caller is unaffected by later gestures.
        return new Matrix(getDrawMatrix());
    }

    /**
     * The returned rect is the shared displayRect and is overwritten by the next call; it is null
     * without a drawable.
     */
    public RectF getDisplayRect(Matrix matrix) {
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        if (drawable == null) return null;
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    /** Moves the image back so that it covers the view (or is centred where it is smaller). */
    public boolean checkMatrixBounds() {
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) return false;
        int viewWidth = imageView.getWidth();
        int viewHeight = imageView.getHeight();
        float dx = 0, dy = 0;
        // With a view 500 tall and an image spanning top 40 to 840, the image is taller, so dy =
        // −40 closes the gap at the top.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into suppMatrix; the callers push the result to the view.
        suppMatrix.postTranslate(dx, dy);
        // The method returns true whenever there is a drawable, even if no shift was needed.
        return true;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            setImageViewMatrix(getDrawMatrix());
        }
    }

    private void setImageViewMatrix(Matrix matrix) {
        if (imageView != null) {
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView == null || imageView.getDrawable() == null) return false;
        boolean handled = scaleDetector.onTouchEvent(event);
        // The non-short-circuit |= lets the gesture detector see every event even after the scale
        // detector handled it.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    /** Drops the view; the attacher does nothing afterwards. */
    public void cleanup() {
        if (imageView != null) {
            imageView.setOnTouchListener(null);
        }
        // After this, getDisplayRect returns null, so gestures and translations have no effect.
        imageView = null;
    }
}
