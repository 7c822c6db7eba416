/*
 * Routes a click to one of three actions by index. It enters digit 1 on a PasswordLockFragment,
 * opens the left drawer of a MainActivity, or passes the click and its view to
 * AppGlobals.handleClick with a MoreFragment's activity. The target is cast to the type its branch
 * needs, so a mismatch fails when clicked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.MoreFragment;

public final class DrawerClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public DrawerClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (index) {
            case 0:
                ((PasswordLockFragment) this.target).addDigit(1);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                DrawerLayout drawerLayout = mainActivity.getDrawerLayout();
                // Throws NullPointerException right away if the activity has no drawer layout,
                // rather than failing on the openDrawer call.
                Intrinsics.checkNotNull(drawerLayout);
                // If no drawer has the gravity LEFT, openDrawer throws
                // IllegalArgumentException instead of returning.
                drawerLayout.openDrawer(Gravity.LEFT);
                return;
            default:
                MoreFragment moreFragment = (MoreFragment) this.target;
                AppGlobals.handleClick(moreFragment.getActivity(), v);
                return;
        }
    }
}
