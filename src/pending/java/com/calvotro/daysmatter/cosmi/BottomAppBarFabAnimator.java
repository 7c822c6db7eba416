/*
 * Callback for a FloatingActionButton: when invoked with the button, it moves the button
 * horizontally to the value bar.OooOoO0 computes from the stored offset. It then calls fab.OooOO0O
 * with a nested callback and true.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarFabAnimator extends FloatingActionButton.OooO00o {
    public final BottomAppBar bar;
    public final int offset;

    public BottomAppBarFabAnimator(BottomAppBar bar, int i) {
        this.bar = bar;
        this.offset = i;
    }

    @Override
    public final void OooO00o(FloatingActionButton fab) {
        fab.setTranslationX(this.bar.OooOoO0(this.offset));
        FloatingActionButton.OooO00o show = new FloatingActionButton.OooO00o() {
            @Override
            public final void OooO0O0() {
                BottomAppBar this$0 = BottomAppBarFabAnimator.this.bar;
                int i = BottomAppBar.o00Oo0;
                this$0.getClass();
            }
        };
        fab.OooOO0O(show, true);
    }
}
