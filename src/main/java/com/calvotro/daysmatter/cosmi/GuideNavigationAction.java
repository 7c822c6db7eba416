/*
 * Click action for the user guide screens, written as a Kotlin Function1: invoke ignores its
 * argument, and the fixed actionType chooses the effect, either closing the owning activity or
 * moving the guide forward one page.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.calvotro.daysmatter.cosmi.ui.activity.ProGuideActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

public final class GuideNavigationAction implements Function1 {
    public final int actionType;
    public final BaseUserGuideActivity owner;

    public GuideNavigationAction(BaseUserGuideActivity baseUserGuideActivity, int actionType) {
        this.actionType = actionType;
        this.owner = baseUserGuideActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        BaseUserGuideActivity baseUserGuideActivity = this.owner;
        // Type 0 finishes the owner. Every other value casts the owner to UserGuideActivity, so
        // any other kind of owner fails the cast.
        switch (this.actionType) {
            case 0:
                int i = ProGuideActivity.defaultPosition;
                baseUserGuideActivity.finish();
                return Unit.INSTANCE;
            default:
                UserGuideActivity.Starter starter = UserGuideActivity.Starter;
                ViewPager2 viewPager2 = (ViewPager2) ((UserGuideActivity) baseUserGuideActivity).findViewById(com.calvotro.clover_app.R.id.view_pager);
                // Moves one page ahead with smooth scrolling, for example from page 2 to page 3.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                return Unit.INSTANCE;
        }
    }
}
