/*
 * One click listener serves two screens, and the type fixed at construction decides which one. The
 * target must match that type: a bottom view holder for 0, or a settings list adapter for anything
 * else. If the target is the wrong class, the cast in onClick throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem;

/**
 * Type 0 forwards to the bottom item's holiday click. Any other type signs out, then finishes the
 * settings screen.
 */
public final class BottomItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and with it the class that target must have.
     */
    public final int type;
    public final Object target;

    public BottomItemClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CategoryPageBottomItem.BottomViewHolder.onHolidayClick((CategoryPageBottomItem.BottomViewHolder) this.target, view);
                return;
            default:
                signOutAndFinish((SettingListAdapter) this.target);
                return;
        }
    }

    /**
     * Reads the auth token from the adapter's context and hands it to signOut. Only then is the
     * activity finished, so sign-out is requested before the screen closes.
     */
    private static void signOutAndFinish(SettingListAdapter settingListAdapter) {
        CloudSyncController configService = CloudSyncController.Provider.getInstance(settingListAdapter.context);
        Context context = settingListAdapter.context;
        // The adapter's context must be a BaseActivity, or the cast on the next line throws.
        configService.signOut(CloudUserStore.getAuthToken(context));
        ((BaseActivity) context).finish();
    }
}
