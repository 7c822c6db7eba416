/*
 * CoordinatorLayout behavior that keeps a vertical offset on a child across layout passes. After
 * each layout, onLayoutChild records where the child landed and reapplies the stored offsets
 * through a lazily created OffsetHelper. An offset put in pendingOffset before the next layout is
 * applied once at that layout and then cleared.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class OffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public OffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public OffsetBehavior() {
    }

    public OffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // The helper is created at the first layout, so until then getTopAndBottomOffset reports
        // 0.
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetHelper(child);
        }
        // remember where the child was laid out, then reapply the offsets
        OffsetHelper helper = this.offsetHelper;
        View view = helper.view;
        // The base position is refreshed on every layout because the parent may have moved the
        // child.
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        int i = this.pendingOffset;
        // With pendingOffset 40 and offsetTop 0, offsetTop becomes 40 and is reapplied, then
        // pendingOffset is reset so it is used only once.
        if (i != 0) {
            OffsetHelper pending = this.offsetHelper;
            if (pending.offsetTop != i) {
                pending.offsetTop = i;
                pending.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    /**
     * By default this hands the layout direction and child to the parent's OooOOo0; subclasses can
     * override it.
     */
    public void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.OooOOo0(layoutDirection, child);
    }

    public int getTopOffset() {
        return getTopAndBottomOffset();
    }

    public final int getTopAndBottomOffset() {
        OffsetHelper helper = this.offsetHelper;
        if (helper != null) {
            return helper.offsetTop;
        }
        return 0;
    }
}
