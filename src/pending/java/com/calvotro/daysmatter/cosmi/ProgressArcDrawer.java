/*
 * Draws a circular progress indicator on a Canvas for a CustomView spec. drawOverlay must run
 * first in each frame: it moves the origin to the centre, turns the canvas so angle 0 points up,
 * and works out the stroke width, radius, cap radius and direction from the spec and the show/hide
 * progress. drawSegment and drawCap then draw on that geometry, and drawLabel paints the full
 * track ring. The preferred size is the icon plus padding on both sides.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ProgressArcDrawer extends TrackRenderer<CustomView> {
   /**
    * Stroke width, arc radius and cap radius are set by drawOverlay on every frame and used by the
    * other draw methods.
    */
   public float strokeWidth;
   public float radius;
   public float capRadius;
   /**
    * 1 draws in the canvas's positive-angle direction and -1 in the reverse.
    */
   public int direction = 1;

   public ProgressArcDrawer(CustomView owner) {
      super(owner);
   }

   @Override
   public final void drawOverlay(Canvas canvas, float progress) {
      CustomView spec = this.owner;
      float outerRadius = spec.iconSize / 2.0F + spec.iconPadding;
      // Centres the origin, and after the -90 degree rotation angle 0 points to the top of the
      // view.
      canvas.translate(outerRadius, outerRadius);
      canvas.rotate(-90.0F);
      float negativeRadius = -outerRadius;
      canvas.clipRect(negativeRadius, negativeRadius, outerRadius, outerRadius);
      this.direction = spec.indicatorDirection == 0?1:-1;
      // Progress scales the stroke and the corner radius, so both grow from 0 while showing and
      // shrink while hiding.
      this.strokeWidth = spec.trackThickness * progress;
      this.capRadius = spec.trackCornerRadius * progress;
      // Puts the middle of the stroke half a thickness inside the icon edge.
      this.radius = (spec.iconSize - spec.trackThickness) / 2.0F;
      if(this.helper.isShowing() && spec.showAnimationBehavior == 2 || this.helper.isHiding() && spec.hideAnimationBehavior == 1) {
         // Keeps the thin stroke against the outer edge. Example: iconSize 40, thickness 4,
         // progress 0.5 gives stroke 2 and radius 18 + 0.5 * 4 / 2 = 19, so the stroke spans 18 to
         // 20.
         this.radius += (1.0F - progress) * spec.trackThickness / 2.0F;
      } else if(this.helper.isShowing() && spec.showAnimationBehavior == 1 || this.helper.isHiding() && spec.hideAnimationBehavior == 2) {
         // The mirror case keeps the thin stroke against the inner edge instead.
         this.radius -= (1.0F - progress) * spec.trackThickness / 2.0F;
      }
   }

   @Override
   public final void drawSegment(Canvas canvas, Paint paint, float start, float end, int color) {
      // Equal start and end fractions draw nothing.
      if(start != end) {
         paint.setStyle(Paint.Style.STROKE);
         paint.setStrokeCap(Paint.Cap.BUTT);
         paint.setAntiAlias(true);
         paint.setColor(color);
         paint.setStrokeWidth(this.strokeWidth);
         float sign = this.direction;
         float startAngle = start * 360.0F * sign;
         // start and end are fractions of a turn, and an end before the start wraps through 0.
         // Example: start 0.9, end 0.1 gives (1 + 0.1 - 0.9) * 360 = 72 degrees.
         float sweepAngle = (end >= start ? end - start : 1.0F + end - start) * 360.0F * sign;
         float arcRadius = this.radius;
         canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), startAngle, sweepAngle, false, paint);
         // Rounded caps are added only with a corner radius and an arc shorter than a full circle,
         // where the two ends would meet.
         if(this.capRadius > 0.0F && Math.abs(sweepAngle) < 360.0F) {
            paint.setStyle(Paint.Style.FILL);
            this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle);
            this.drawCap(canvas, paint, this.strokeWidth, this.capRadius, startAngle + sweepAngle);
         }
      }
   }

   @Override
   public final void drawLabel(Canvas canvas, Paint paint) {
      // The track colour takes the helper's current alpha.
      int color = ColorResolver.applyAlpha(this.owner.trackColor, this.helper.alpha);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.BUTT);
      paint.setAntiAlias(true);
      paint.setColor(color);
      paint.setStrokeWidth(this.strokeWidth);
      float arcRadius = this.radius;
      canvas.drawArc(new RectF(-arcRadius, -arcRadius, arcRadius, arcRadius), 0.0F, 360.0F, false, paint);
   }

   @Override
   public final int getPreferredHeight() {
      CustomView spec = this.owner;
      return spec.iconPadding * 2 + spec.iconSize;
   }

   /**
    * Draws a rounded rectangle across the stroke at the given angle. It is centred on the arc
    * radius, one stroke width across radially and twice cornerRadius along the arc, with save and
    * restore keeping the rotation local.
    */
   public final void drawCap(Canvas canvas, Paint paint, float width, float cornerRadius, float angle) {
      canvas.save();
      canvas.rotate(angle);
      float center = this.radius;
      float halfWidth = width / 2.0F;
      canvas.drawRoundRect(new RectF(center - halfWidth, cornerRadius, center + halfWidth, -cornerRadius), cornerRadius, cornerRadius, paint);
      canvas.restore();
   }

   @Override
   public final int getPreferredWidth() {
      CustomView spec = this.owner;
      return spec.iconPadding * 2 + spec.iconSize;
   }
}
