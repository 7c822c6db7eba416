/*
 * Routes a click by kind: kind 0 forwards to a bottom split view holder's onDateCalculatorClick,
 * and every other kind opens SettingActivity with page 2 using a settings adapter's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomSplitItem;
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by two views, selected by {@link #kind}.
 */
public final class DateCalculatorOrSettingsPageClickListener implements View.OnClickListener {

    public final Object target;

    public final int kind;

    public DateCalculatorOrSettingsPageClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // Kind 0 needs a BottomSplitViewHolder target. Any other kind needs a SettingListAdapter, or the
        // cast throws.
        switch (this.kind) {
            // The holder is passed explicitly because onDateCalculatorClick is static and takes
            // the holder and the clicked view.
            case 0: {
                CategoryPageBottomSplitItem.BottomSplitViewHolder viewHolder = (CategoryPageBottomSplitItem.BottomSplitViewHolder) target;
                CategoryPageBottomSplitItem.BottomSplitViewHolder.onDateCalculatorClick(viewHolder, view);
            }
            break;

            case 1:
            // Kind 1 and any unknown kind share this branch.
            default: {
                int n = SettingActivity.PAGE_TYPE_DEFAULT;
                final SettingListAdapter adapter = (SettingListAdapter) this.target;
                Context context = adapter.context;
                // Throws if the adapter's context is null, before any activity is started.
                Intrinsics.checkNotNullParameter(context, "context");
                SettingActivity.Launcher.start(context, 2);
            }
            break;
        }
    }
}
