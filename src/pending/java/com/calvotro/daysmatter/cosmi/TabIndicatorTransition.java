/*
 * Tab indicator animators for a Material TabLayout, chosen by type. Type 0 stretches the indicator
 * between the old and new tab using sine and cosine easing. Any other type fades the indicator out
 * on the old tab and back in on the new one. f is progress from view (0) to view2 (1), and the
 * drawable keeps its current top and bottom.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorTransition extends com.google.android.material.tabs.OooO00o {
    public final int type;

    public TabIndicatorTransition(int i) {
        super();
        this.type = i;
    }

    @Override
    public final void OooO0O0(TabLayout tabLayout, View view, View view2, float f, Drawable drawable) {
        switch (this.type) {
            case 0:
                // Stretch between tabs: the edge moving toward the target eases in, the other eases out.
                RectF startBounds = com.google.android.material.tabs.OooO00o.OooO00o(tabLayout, view);
                RectF endBounds = com.google.android.material.tabs.OooO00o.OooO00o(tabLayout, view2);
                // Moving right, the left edge uses 1 - cos and the right edge uses sin; moving
                // left they swap. At f = 0.5, sin ≈ 0.71 and 1 - cos ≈ 0.29.
                float cos = startBounds.left < endBounds.left ? (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d)) : (float) Math.sin((f * 3.141592653589793d) / 2.0d);
                float sin = startBounds.left < endBounds.left ? (float) Math.sin((f * 3.141592653589793d) / 2.0d) : (float) (1.0d - Math.cos((f * 3.141592653589793d) / 2.0d));
                drawable.setBounds(AnimationInterpolators.lerpInt(cos, (int) startBounds.left, (int) endBounds.left), drawable.getBounds().top, AnimationInterpolators.lerpInt(sin, (int) startBounds.right, (int) endBounds.right), drawable.getBounds().bottom);
                return;
            default:
                // Fade out over the first half, then fade in on the target tab.
                RectF tabBounds = com.google.android.material.tabs.OooO00o.OooO00o(tabLayout, f < 0.5f ? view : view2);
                // The bounds jump to the target tab at f = 0.5, exactly where the alpha below
                // reaches 0.
                drawable.setBounds((int) tabBounds.left, drawable.getBounds().top, (int) tabBounds.right, drawable.getBounds().bottom);
                // For example, f = 0.25 gives an alpha of about 127 on the old tab, and f = 0.75
                // gives about 127 on the new one.
                drawable.setAlpha((int) ((f < 0.5f ? AnimationInterpolators.mapRange(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationInterpolators.mapRange(0.0f, 1.0f, 0.5f, 1.0f, f)) * 255.0f));
                return;
        }
    }
}
