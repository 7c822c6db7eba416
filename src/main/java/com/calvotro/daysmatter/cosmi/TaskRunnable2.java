/*
 * Runs one of four deferred UI actions chosen by type, each casting the stored target to the type
 * that action needs; a target of the wrong type fails with ClassCastException when run is called.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

import java.lang.reflect.Method;

public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final int type;

    public TaskRunnable2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Recreates the activity (androidx's ActivityCompat.recreate, which also leaves a
                // finishing activity alone).
                androidx.core.app.ActivityCompat.recreate((Activity) obj);
                return;
            case 1:
                Function0 onAnimationFinished = (Function0) obj;
                // Fails with an exception if the callback is null, then calls it once.
                Intrinsics.checkNotNullParameter(onAnimationFinished, "$onAnimationFinished");
                onAnimationFinished.invoke();
                return;
            case 2:
                EditCategoryFragment editCategoryFragment = (EditCategoryFragment) obj;
                ScrollView scrollView = editCategoryFragment.mScrollContainer;
                Intrinsics.checkNotNull(scrollView);
                View view = editCategoryFragment.mViewIcon;
                Intrinsics.checkNotNull(view);
                // Scrolls vertically to the icon's Y offset within its parent, cut to an int; for
                // example a Y of 240.7 scrolls to 240.
                scrollView.smoothScrollTo(0, (int) view.getY());
                return;
            // Any type other than 0, 1 or 2, negatives included, lands here.
            default:
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) obj;
                // Does nothing when the fragment has no context, as happens when it is not
                // attached.
                if (actionBottomSheetFragment.getContext() != null) {
                    FrameLayout frameLayout = actionBottomSheetFragment.bottomSheet;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                        throw null;
                    }
                    // Asks the fragment for a tinted background built from the sheet; a null
                    // result leaves the current background unchanged.
                    Drawable background = actionBottomSheetFragment.createTintedBackground(frameLayout);
                    if (background != null) {
                        View bottomSheet = actionBottomSheetFragment.bottomSheet;
                        // The field is read again here, so the same uninitialized check repeats
                        // before the background is set.
                        if (bottomSheet == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                            throw null;
                        }
                        bottomSheet.setBackground(background);
                    }
                }
                return;
        }
    }
}
