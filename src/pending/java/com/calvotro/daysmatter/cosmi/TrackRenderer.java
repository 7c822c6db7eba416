package com.calvotro.daysmatter.cosmi;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Base class for drawing onto a canvas for an owner; subclasses supply the drawing and their
 * preferred size.
 */

public abstract class TrackRenderer<S extends BaseDrawableView> {
  /**
   * The owner.
   */
  public final S owner;

  /**
   * The helper.
   */
  public BaseIndicatorDrawable helper;

  /**
   * Instantiates a new track renderer.
   *
   * @param owner the owner
   */
  public TrackRenderer(final S owner) {
    // The owner is fixed for the renderer's life.
    this.owner = owner;
  }

  /**
   * Gets the preferred width.
   *
   * @return the preferred width
   */
  public abstract int getPreferredWidth();

  /**
   * Gets the preferred height.
   *
   * @return the preferred height
   */
  public abstract int getPreferredHeight();

  /**
   * Draw overlay.
   *
   * @param canvas the canvas
   * @param coveredFraction the covered fraction
   */
  public abstract void drawOverlay(Canvas canvas, float coveredFraction);

  /**
   * Draw segment.
   *
   * @param canvas       the canvas
   * @param edgeColorPaint the paint
   * @param segmentIndex the segment index
   */
  public abstract void drawSegment(Canvas canvas, Paint edgeColorPaint, float angleStartDegree, float angleSweep, int segmentIndex);

  /**
   * Draw label.
   *
   * @param canvas the canvas
   * @param paint  the paint
   */
  public abstract void drawLabel(Canvas canvas, Paint paint);
}
