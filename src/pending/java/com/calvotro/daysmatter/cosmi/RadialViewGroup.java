/*
 * Lays out its children evenly around a circle: every child except circle_center and those tagged
 * "skip" gets a ConstraintLayout circle constraint at the configured radius and a growing angle.
 * The background is a rounded drawable filled white unless setBackgroundColor changes it.
 * Positions are recomputed once inflation finishes and, through a posted runnable, after each
 * child is added or removed while a handler is available.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.R;

import java.util.HashMap;

public class RadialViewGroup extends ConstraintLayout {
   public int radius;
   public final BottomSheetDrawable background;
   public final Runnable layoutUpdater;

   public RadialViewGroup(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public RadialViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
      this.background = new BottomSheetDrawable();
      ProportionalCornerSize cornerSize = new ProportionalCornerSize(0.5F);
      ShapeModel.Builder builder = this.background.drawableState.shapeModel.toBuilder();
      builder.topLeftCornerSize = cornerSize;
      builder.topRightCornerSize = cornerSize;
      builder.bottomRightCornerSize = cornerSize;
      builder.bottomLeftCornerSize = cornerSize;
      this.background.setShapeAppearanceModel(builder.build());
      // As an ARGB int, -1 is opaque white.
      this.background.setFillColor(ColorStateList.valueOf(-1));
      this.setBackground(this.background);
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadialViewGroup, defStyleAttr, 0);
      // Radius is 0 when the attribute is absent, which stacks every placed child on the centre.
      this.radius = array.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
      this.layoutUpdater = new Runnable() {
         @Override
         public final void run() {
            RadialViewGroup.this.updateChildPositions();
         }
      };
      array.recycle();
   }

   // Spreads the children evenly on a circle around circle_center, ignoring those tagged "skip"
   public final void updateChildPositions() {
      int childCount = this.getChildCount();
      // Starting at 1 accounts for circle_center, so childCount minus skipCount is the number of
      // placed children; with 5 children, one centre and one skipped, the count is 3 and the step
      // is 120 degrees.
      int skipCount = 1;

      for (int i = 0; i < childCount; i++) {
         if ("skip".equals(this.getChildAt(i).getTag())) {
            skipCount++;
         }
      }

      ConstraintSet constraintSet = new ConstraintSet();
      // Cloning copies the children's current constraints, so only the circle fields below change.
      constraintSet.clone(this);
      float angle = 0.0F;

      for (int i = 0; i < childCount; i++) {
         View child = this.getChildAt(i);
         int id = child.getId();
         if (id != R.id.circle_center && !"skip".equals(child.getTag())) {
            int childId = child.getId();
            HashMap<Integer, ConstraintSet.Constraint> constraints = constraintSet.mConstraints;
            // Children with no entry yet get a fresh Constraint before their layout is edited.
            if (!constraints.containsKey(childId)) {
               constraints.put(childId, new ConstraintSet.Constraint());
            }
            ConstraintSet.Layout layout = constraints.get(childId).layout;
            layout.circleConstraint = R.id.circle_center;
            layout.circleRadius = this.radius;
            layout.circleAngle = angle;
            // The angle advances only for placed children, giving 0, 120 and 240 in the
            // three-child example.
            angle += 360.0F / (childCount - skipCount);
         }
      }

      constraintSet.applyTo(this);
      // Clearing the stored set keeps later layouts from reapplying an old set over the params
      // just applied.
      this.setConstraintSet(null);
      this.requestLayout();
   }

   @Override
   public final void addView(View child, int index, ViewGroup.LayoutParams params) {
      super.addView(child, index, params);
      // Constraints are keyed by view id, so a child without one (-1) gets a generated unique id.
      if (child.getId() == -1) {
         child.setId(View.generateViewId());
      }

      Handler handler = this.getHandler();
      if (handler != null) {
         // Removing any pending update before posting merges several adds in one pass into one
         // recomputation.
         handler.removeCallbacks(this.layoutUpdater);
         handler.post(this.layoutUpdater);
      }
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      // The posted runnable is skipped while there is no handler, so this call covers children
      // added during inflation.
      this.updateChildPositions();
   }

   @Override
   public final void onViewRemoved(View child) {
      super.onViewRemoved(child);
      Handler handler = this.getHandler();
      if (handler != null) {
         handler.removeCallbacks(this.layoutUpdater);
         handler.post(this.layoutUpdater);
      }
   }

   @Override
   public final void setBackgroundColor(int color) {
      // Recolours the fill of the rounded drawable instead of replacing the background, so the
      // shape stays.
      this.background.setFillColor(ColorStateList.valueOf(color));
   }
}
