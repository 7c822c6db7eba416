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

/**
 * One runnable for four unrelated jobs. The type picks the job and fixes what target is cast to,
 * so a mismatched pair throws ClassCastException.
 */
public final class TaskRunnable2 implements Runnable {
    public final Object target;
    public final int type;

    public TaskRunnable2(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                Activity activity = (Activity) obj;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and later use the platform recreate with no reflection.
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    Class<?> cls = RecreateHelper.activityThreadClass;
                    // On API 26 and 27 the activity is relaunched through the activity thread by reflection
                    boolean needsRelaunch = sdk == 26 || sdk == 27;
                    Method method = RecreateHelper.relaunchMethod;
                    if (needsRelaunch && method == null) {
                        activity.recreate();
                        return;
                    }
                    // Each missing reflective handle, or a null token or activity thread, falls
                    // back to a plain recreate.
                    if (RecreateHelper.performStopMethod == null && RecreateHelper.performStopLegacyMethod == null) {
                        activity.recreate();
                        return;
                    }
                    try {
                        Object token = RecreateHelper.tokenField.get(activity);
                        if (token == null) {
                            activity.recreate();
                            return;
                        }
                        Object activityThread = RecreateHelper.mainThreadField.get(activity);
                        if (activityThread == null) {
                            activity.recreate();
                            return;
                        }
                        Application application = activity.getApplication();
                        RecreateHelper.RecreateCallbacks callbacks = new RecreateHelper.RecreateCallbacks(activity);
                        // The callbacks are registered, and the token runnable queued, before the
                        // relaunch starts.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        RecreateHelper.mainHandler.post(new RecreateTokenRunnable(callbacks, token));
                        try {
                            if (needsRelaunch) {
                                method.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                            } else {
                                activity.recreate();
                            }
                        } finally {
                            RecreateHelper.mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                        }
                    } catch (Throwable unused) {
                        activity.recreate();
                    }
                }
                return;
            case 1:
                Function0 onAnimationFinished = (Function0) obj;
                Intrinsics.checkNotNullParameter(onAnimationFinished, "$onAnimationFinished");
                onAnimationFinished.invoke();
                return;
            case 2:
                EditCategoryFragment editCategoryFragment = (EditCategoryFragment) obj;
                ScrollView scrollView = editCategoryFragment.mScrollContainer;
                Intrinsics.checkNotNull(scrollView);
                View view = editCategoryFragment.mViewIcon;
                Intrinsics.checkNotNull(view);
                // getY is a float and the cast truncates; for example, 240.7 becomes 240.
                scrollView.smoothScrollTo(0, (int) view.getY());
                return;
            // Any type other than 0, 1 or 2 lands here.
            default:
                ActionBottomSheetFragment actionBottomSheetFragment = (ActionBottomSheetFragment) obj;
                // A fragment without a context is skipped.
                if (actionBottomSheetFragment.getContext() != null) {
                    FrameLayout frameLayout = actionBottomSheetFragment.bottomSheet;
                    if (frameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                        throw null;
                    }
                    Drawable background = actionBottomSheetFragment.createTintedBackground(frameLayout);
                    // A null background leaves the current one in place.
                    if (background != null) {
                        View view2 = actionBottomSheetFragment.bottomSheet;
                        if (view2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
                            throw null;
                        }
                        view2.setBackground(background);
                    }
                }
                return;
        }
    }
}
