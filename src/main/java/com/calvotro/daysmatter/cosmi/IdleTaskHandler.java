/*
 * Runs one deferred UI task when the main thread's message queue goes idle, with kind choosing the
 * task and target supplying the activity it acts on. Kind 0 asks EventRepository to load the date
 * cards of the milestone category into a MilestoneListCallback, and any other kind builds a
 * ShareCardFragment for the share screen. Both branches return false, so the queue drops the
 * handler after its single run.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.os.MessageQueue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;

public final class IdleTaskHandler implements MessageQueue.IdleHandler {
    public final int kind;
    public final BaseActivity target;

    public IdleTaskHandler(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean queueIdle() {
        BaseActivity baseActivity = this.target;
        // The target must be the activity type its kind expects; a mismatched pairing fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                int defaultIndex = MilestoneActivity.DEFAULT_INDEX;
                MilestoneActivity milestoneActivity = (MilestoneActivity) baseActivity;
                EventRepository.getInstance(milestoneActivity).loadDateCards("CATEGORY_LOCAL_ID_MILESTONE", new MilestoneListCallback(milestoneActivity));
                return false;
            default:
                ShareImageActivity activity = (ShareImageActivity) baseActivity;
                DateCardItem dateCardItem = activity.dateCardItem;
                int style = activity.style;
                Fragment fragment = new ShareCardFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("ARG_DATE_CARD", dateCardItem);
                bundle.putInt("ARG_STYLE", style);
                fragment.setArguments(bundle);
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                beginTransaction.add(R.id.fl_container, fragment, null);
                beginTransaction.commit();
                // Only style 1 renames the toolbar, to the outlook string; other styles keep the
                // existing title.
                ShareImageActivity shareImageActivity = activity.style == 1 ? activity : null;
                if (shareImageActivity != null) {
                    shareImageActivity.mToolbar.setTitle(R.string.outlook);
                }
                return false;
        }
    }
}
