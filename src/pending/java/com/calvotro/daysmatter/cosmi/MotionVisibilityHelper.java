/*
 * A ConstraintLayout helper that reads onShow and onHide flags from MotionHelper attributes and
 * records a progress value. When OooOO0o is positive, setProgress resolves each id in OooOO0O
 * through the parent's OooOO0O map into OooOOo0 and publishes that array as referencedViews.
 * Otherwise it walks the parent's children.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

public final class MotionVisibilityHelper extends androidx.constraintlayout.widget.OooO0O0 implements ViewRefHolder.ViewRefListener {
    public float progress;
    public boolean onHideEnabled;
    public boolean onShowEnabled;
    public View[] referencedViews;

    /**
     * Reads only onShow and onHide; each keeps its current value as the default when the attribute
     * gives none, and the TypedArray is recycled after the loop.
     */
    @Override
    public final void OooO0oO(AttributeSet attributeSet) {
        super.OooO0oO(attributeSet);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i2 = 0; i2 < indexCount; i2++) {
                int index = obtainStyledAttributes.getIndex(i2);
                if (index == R.styleable.MotionHelper_onShow) {
                    this.onShowEnabled = obtainStyledAttributes.getBoolean(index, this.onShowEnabled);
                } else if (index == R.styleable.MotionHelper_onHide) {
                    this.onHideEnabled = obtainStyledAttributes.getBoolean(index, this.onHideEnabled);
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    /**
     * On the id path the parent must be a ConstraintLayout, or the cast fails.
     */
    public void setProgress(float f) {
        this.progress = f;
        int i2 = this.OooOO0o;
        if (i2 > 0) {
            // Resolve the referenced ids to views of the parent layout
            ConstraintLayout parent = (ConstraintLayout) getParent();
            View[] views = this.OooOOo0;
            // The array is reallocated only when it is missing or the wrong size, so it is reused
            // across calls with an unchanged count; for example, a count of 3 with a length-3
            // array keeps the array and overwrites all three slots.
            if (views == null || views.length != this.OooOO0o) {
                this.OooOOo0 = new View[this.OooOO0o];
            }
            for (int i3 = 0; i3 < this.OooOO0o; i3++) {
                int id = this.OooOO0O[i3];
                this.OooOOo0[i3] = parent.OooOO0O.get(id);
            }
            this.referencedViews = this.OooOOo0;
            for (int i3 = 0; i3 < i2; i3++) {
                View view = this.referencedViews[i3];
            }
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (int i4 = 0; i4 < childCount; i4++) {
            View childAt = viewGroup.getChildAt(i4);
            boolean isHelper = childAt instanceof MotionVisibilityHelper;
        }
    }

    protected MotionVisibilityHelper() {
        super(null);
    }
}
