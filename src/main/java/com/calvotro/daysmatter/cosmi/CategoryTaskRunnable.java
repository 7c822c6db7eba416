/*
 * Runs one of three unrelated jobs chosen by taskId, and casts payload to the type that job needs.
 * Task 0 scrolls the category editor to its icon view and marks id "1" as selected in the icon
 * grid. Task 1 asks ProfileInstaller to write the app profile on a background thread. Any other id
 * forces a SentryOptions to create its lazily built members.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

import io.sentry.SentryOptions;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CategoryTaskRunnable implements Runnable {
    public final int taskId;
    public final Object payload;

    public CategoryTaskRunnable(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int iconY;
        ScrollView scrollContainer;
        View iconView;
        // A payload whose type does not match the id throws ClassCastException, and any null
        // fragment view fails at its checkNotNull.
        switch (this.taskId) {
            case 0:

                EditCategoryFragment fragment = (EditCategoryFragment) payload;
                scrollContainer = fragment.mScrollContainer;
                Intrinsics.checkNotNull(scrollContainer);
                iconView = fragment.mViewIcon;
                Intrinsics.checkNotNull(iconView);
                // The icon's y position is truncated to whole pixels and used as the vertical
                // scroll target.
                iconY = (int) iconView.getY();
                scrollContainer.smoothScrollTo(0, iconY);
                ScalableGridView gridIcon = fragment.mGridIcon;
                Intrinsics.checkNotNull(gridIcon);
                gridIcon.setInitSelectedId("1");
                return;
            case 1:
                (new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()))
                        .execute(() -> androidx.profileinstaller.ProfileInstaller.writeProfile((Context) payload));
                return;
            // Every id other than 0 and 1 arrives here, so the payload must then be a
            // SentryOptions.
            default:

                // The public part of SentryOptions.loadLazyFields (package-private): builds the
                // lazily made serializer, envelope reader and date provider.
                SentryOptions options = (SentryOptions) payload;
                options.getSerializer();
                options.getEnvelopeReader();
                options.getDateProvider();
        }
    }

}
