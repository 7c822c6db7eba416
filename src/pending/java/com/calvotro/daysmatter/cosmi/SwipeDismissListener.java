/*
 * When the behavior's OooOOoo check accepts a view, slides the view one full width sideways, makes
 * it fully transparent and returns true; otherwise leaves it untouched and returns false.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissListener implements ViewPredicate
{
    public final SwipeDismissBehavior behavior;

    public SwipeDismissListener(final SwipeDismissBehavior behavior)
    {
        super();
        this.behavior = behavior;
    }

    @Override
    public final boolean matchesView(final View viewToDrop)
    {
        final SwipeDismissBehavior behavior = this.behavior;
        if(behavior.OooOOoo(viewToDrop))
        {
            final WeakHashMap<View, Xh> map = vh.animatorMap;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            final boolean rtl = viewToDrop.getLayoutDirection() == 1;
            final int direction = behavior.OooO0OO;
            // Direction 0 in right-to-left, or 1 in left-to-right, moves the view left: a 300 px
            // view in left-to-right with direction 1 gets -300, and any other case gets +300.
            final boolean isDismissed = direction == 0 && rtl || direction == 1 && !rtl;
            final int width = viewToDrop.getWidth();
            final int vx = isDismissed ? -width : +width;
            vh.setTranslationX(vx, viewToDrop);
            viewToDrop.setAlpha(0.0F);
            return true;
        }
        return false;
    }
}
