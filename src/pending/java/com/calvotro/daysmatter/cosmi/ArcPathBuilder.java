/*
 * Records a shape's outline as an ordered list of line and arc segments, and beside it a list of
 * shadow drawers for the same edges plus corner arcs between them. lineTo and addArc each append a
 * segment, then call arcToAngle to add a corner drawer that turns from currentAngle to the new
 * edge's angle, then add the edge's own drawer and move currentX, currentY and currentAngle to the
 * edge's end. buildPath later replays only the segments into a Path, so corners shape shadows but
 * not the outline. reset empties both lists before a new shape; the constructor calls it with y 0
 * and angle 270.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;

public final class ArcPathBuilder {

	@Deprecated
	public float startX;
	@Deprecated
	public float startY;

	@Deprecated
	public float currentX;
	@Deprecated
	public float currentY;

	@Deprecated
	public float currentAngle;

	@Deprecated
	public float endAngle;

	/**
	 * Holds Segment instances in insertion order; buildPath casts each element to Segment, so
	 * nothing else may be added.
	 */
	public final ArrayList segments = new ArrayList();
	/**
	 * Holds ShadowDrawer instances, both edge drawers and the corner drawers from arcToAngle, in
	 * the order they were produced.
	 */
	public final ArrayList drawers = new ArrayList();

	public ArcPathBuilder() {
		reset(0, 270f, 0);
	}

	public abstract static class ShadowDrawer {

		public static final Matrix matrix = new Matrix();

		public abstract void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas);
	}

	public abstract static class Segment {

		/**
		 * Scratch matrix per segment, overwritten with the inverse of the given transform on every
		 * applyTo call.
		 */
		public final Matrix matrix = new Matrix();

		public abstract void applyTo(Matrix transform, Path path);
	}

	public static final class ArcSegment extends Segment {

		@Deprecated
		public final float left;
		@Deprecated
		public final float top;
		@Deprecated
		public final float right;
		@Deprecated
		public final float bottom;
		@Deprecated
		public float startAngle;
		@Deprecated
		public float sweepAngle;
		/**
		 * Shared by all ArcSegment instances and refilled just before each arcTo, so it carries no
		 * state between calls.
		 */
		public static final RectF tempRect = new RectF();

		public ArcSegment(float left, float top, float right, float bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		/**
		 * Maps the path into local space with the inverse transform, appends the arc there without
		 * forcing a moveTo, then maps the whole path back, so segments given in local coordinates
		 * join up under whatever transform buildPath receives.
		 */
		@Override
		public final void applyTo(Matrix transform, Path path) {
			Matrix inverse = this.matrix;
			transform.invert(inverse);
			path.transform(inverse);
			RectF rect = tempRect;
			rect.set(this.left, this.top, this.right, this.bottom);
			path.arcTo(rect, this.startAngle, this.sweepAngle, false);
			path.transform(transform);
		}
	}

	public static final class LineSegment extends Segment {

		public float lineX;
		public float lineY;

		@Override
		public final void applyTo(Matrix transform, Path path) {
			Matrix inverse = this.matrix;
			transform.invert(inverse);
			path.transform(inverse);
			// Same inverse, append, reapply sequence as ArcSegment, here with a straight line to
			// the local end point.
			path.lineTo(this.lineX, this.lineY);
			path.transform(transform);
		}
	}

	public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
		ArcSegment arc = new ArcSegment(left, top, right, bottom);
		arc.startAngle = startAngle;
		arc.sweepAngle = sweepAngle;
		this.segments.add(arc);
		ArcShadowDrawer drawer = new ArcShadowDrawer(arc);
		float arcEndAngle = startAngle + sweepAngle;
		boolean drawShadowInsideBounds;
		// A negative sweep has its shadow inside the bounds and its shadow angles turned by 180
		// degrees; start 0 with sweep -90 gives arcEnd -90, shadowStart 180 and shadowEnd 90.
		if (sweepAngle < 0.0f) {
			drawShadowInsideBounds = true;
		} else {
			drawShadowInsideBounds = false;
		}

		float shadowEndAngle;
		if (drawShadowInsideBounds) {
			shadowEndAngle = (180.0f + arcEndAngle) % 360.0f;
		} else {
			shadowEndAngle = arcEndAngle;
		}

		float shadowStartAngle;
		if (drawShadowInsideBounds) {
			shadowStartAngle = (startAngle + 180.0f) % 360.0f;
		} else {
			shadowStartAngle = startAngle;
		}

		// The corner drawer goes in before the arc's own drawer, keeping the drawers in outline
		// order.
		this.arcToAngle(shadowStartAngle);
		this.drawers.add(drawer);
		this.currentAngle = shadowEndAngle;
		// The end point lies on the ellipse inscribed in the bounds: for bounds 0,0,100,100 and
		// arcEnd 90, currentX is 50 plus 50 times cos 90, so 50, and currentY is 50 plus 50 times
		// sin 90, so 100.
		this.currentX = (right - left) / 2.0F * (float) Math.cos(Math.toRadians((double) arcEndAngle)) + (left + right) * 0.5F;
		this.currentY = (bottom - top) / 2.0F * (float) Math.sin(Math.toRadians((double) arcEndAngle)) + (top + bottom) * 0.5F;
	}

	/**
	 * Records only a shadow drawer, not a path segment, for the turn from currentAngle to angle;
	 * its arc has zero-size bounds at the current point, which ArcShadowDrawer grows by the
	 * elevation for a non-negative sweep, making a corner of that radius.
	 */
	public final void arcToAngle(float angle) {
		float previousAngle = this.currentAngle;
		if (previousAngle == angle) {
			return;
		}

		// For angles within one turn of each other the sweep falls in 0..360, and turns over 180
		// are skipped without moving currentAngle: from 270 to 0 the sweep is 90 and a corner is
		// added, from 270 to 180 it is 270 and nothing happens.
		float sweep = (angle - previousAngle + 360.0f) % 360.0f;
		if (sweep > 180.0f) {
			return;
		}

		ArcSegment arc = new ArcSegment(this.currentX, this.currentY, this.currentX, this.currentY);
		arc.startAngle = this.currentAngle;
		arc.sweepAngle = sweep;
		this.drawers.add(new ArcShadowDrawer(arc));
		this.currentAngle = angle;
	}

	/**
	 * The path is not rewound here, so segments are appended after whatever it already holds.
	 */
	public final void buildPath(Matrix transform, Path path) {
		ArrayList list = this.segments;
		int size = list.size();
		for (int i = 0; i < size; i++) {
			((Segment) list.get(i)).applyTo(transform, path);
		}

	}

	public final void lineTo(float x, float y) {
		LineSegment line = new LineSegment();
		line.lineX = x;
		line.lineY = y;
		this.segments.add(line);
		LineShadowDrawer drawer = new LineShadowDrawer(line, this.currentX, this.currentY);
		// The edge shadow faces 270 degrees past the line's direction; a line from 0,0 to 10,10
		// has angle 45, so both angles are 315, and a corner is added only if currentAngle
		// differs.
		float shadowStartAngle = drawer.getAngle() + 270.0f;
		float shadowEndAngle = drawer.getAngle() + 270.0f;
		this.arcToAngle(shadowStartAngle);
		this.drawers.add(drawer);
		this.currentAngle = shadowEndAngle;
		this.currentX = x;
		this.currentY = y;
	}

	/**
	 * Puts the start and current point at x 0 and the given y, sets currentAngle, stores endAngle
	 * as start plus sweep modulo 360, and empties both lists, dropping any earlier segments and
	 * drawers.
	 */
	public final void reset(float y, float startAngle, float sweepAngle) {
		this.startX = 0.0f;
		this.startY = y;
		this.currentX = 0.0f;
		this.currentY = y;
		this.currentAngle = startAngle;
		this.endAngle = (startAngle + sweepAngle) % 360.0f;
		this.segments.clear();
		this.drawers.clear();
	}

	public static final class ArcShadowDrawer extends ShadowDrawer {

		public final ArcSegment arc;

		public ArcShadowDrawer(ArcSegment arc) {
			this.arc = arc;
		}

		@Override
		public final void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
			ArcSegment arc = this.arc;
			float startAngle = arc.startAngle;
			float sweepAngle = arc.sweepAngle;
			RectF bounds = new RectF(arc.left, arc.top, arc.right, arc.bottom);
			boolean drawShadowInsideBounds;
			if (sweepAngle < 0.0f) {
				drawShadowInsideBounds = true;
			} else {
				drawShadowInsideBounds = false;
			}

			// The shared path and the static color and stop arrays of ShadowRenderer are
			// overwritten by each draw, so their contents hold only for the current call.
			Path path = shadowRenderer.path;
			int[] colors = ShadowRenderer.spotColors;
			// For an inside shadow the bounds stay as given and the color order is reversed;
			// otherwise a closed pie path of the arc is built first and the bounds grow by the
			// elevation on every side.
			if (drawShadowInsideBounds) {
				colors[0] = 0;
				colors[1] = shadowRenderer.endColor;
				colors[2] = shadowRenderer.midColor;
				colors[3] = shadowRenderer.startColor;
			} else {
				path.rewind();
				path.moveTo(bounds.centerX(), bounds.centerY());
				path.arcTo(bounds, startAngle, sweepAngle);
				path.close();
				float inset = (float) (-shadowElevation);
				bounds.inset(inset, inset);
				colors[0] = 0;
				colors[1] = shadowRenderer.startColor;
				colors[2] = shadowRenderer.midColor;
				colors[3] = shadowRenderer.endColor;
			}

			float radius = bounds.width() / 2.0F;
			// A zero or negative width draws nothing, as for an inside shadow whose bounds have no
			// width.
			if (!(radius <= 0.0F)) {
				// The gradient starts at the original rim: bounds 0..20 grown by elevation 10 give
				// radius 20, startRatio 0.5 and a middle stop of 0.75.
				float startRatio = 1.0f - shadowElevation / radius;
				float[] stops = ShadowRenderer.spotStops;
				stops[1] = startRatio;
				stops[2] = (1.0f - startRatio) / 2.0F + startRatio;
				RadialGradient gradient = new RadialGradient(bounds.centerX(), bounds.centerY(), radius, colors, stops, Shader.TileMode.CLAMP);
				Paint paint = shadowRenderer.cornerPaint;
				paint.setShader(gradient);
				canvas.save();
				canvas.concat(transform);
				// Scaling vertically by height over width turns the circular gradient into one
				// that fits elliptical bounds.
				canvas.scale(1.0F, bounds.height() / bounds.width());
				if (!drawShadowInsideBounds) {
					// The pie path is cut out of the clip, so the arc gradient lands only outside
					// the shape.
					canvas.clipPath(path, Region.Op.DIFFERENCE);
					canvas.drawPath(path, shadowRenderer.fillPaint);
				}

				canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
				canvas.restore();
			}
		}
	}

	public static final class LineShadowDrawer extends ShadowDrawer {

		public final float lineStartX;
		public final float lineStartY;
		public final LineSegment line;

		public LineShadowDrawer(LineSegment line, float startX, float startY) {
			this.line = line;
			this.lineStartX = startX;
			this.lineStartY = startY;
		}

		@Override
		public final void draw(Matrix transform, ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
			LineSegment line = this.line;
			float endY = line.lineY;
			float startY = this.lineStartY;
			float endX = line.lineX;
			float startX = this.lineStartX;
			// Length of the edge; the shadow strip is laid along the local x axis after
			// translating to the start point and rotating by getAngle.
			float length = (float) Math.hypot(endY - startY, endX - startX);
			RectF rect = new RectF(0.0f, 0.0f, length, 0.0f);
			Matrix edgeTransform = new Matrix(transform);
			edgeTransform.preTranslate(startX, startY);
			edgeTransform.preRotate(this.getAngle());
			// Bottom becomes the elevation and the offset then moves the strip up, giving top
			// -elevation and bottom 0, a band of elevation height just above the edge line.
			rect.bottom += (float) shadowElevation;
			rect.offset(0.0f, (float) (-shadowElevation));
			int[] colors = ShadowRenderer.ambientColors;
			// Color runs from endColor at the band's outer side to startColor at the edge, written
			// into the shared ambientColors array.
			colors[0] = shadowRenderer.endColor;
			colors[1] = shadowRenderer.midColor;
			colors[2] = shadowRenderer.startColor;
			Paint paint = shadowRenderer.edgePaint;
			float left = rect.left;
			float top = rect.top;
			float bottom = rect.bottom;
			paint.setShader(new LinearGradient(left, top, left, bottom, colors, ShadowRenderer.ambientStops, Shader.TileMode.CLAMP));
			canvas.save();
			canvas.concat(edgeTransform);
			canvas.drawRect(rect, paint);
			canvas.restore();
		}

		public final float getAngle() {
			LineSegment line = this.line;
			// atan of dy over dx gives -90..90 degrees; when dx is 0 and dy is not, the float
			// quotient is infinite and the result is 90 or -90.
			return (float) Math.toDegrees(Math.atan((line.lineY - this.lineStartY) / (line.lineX - this.lineStartX)));
		}
	}
}
