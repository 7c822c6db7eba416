package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;
import com.hihonor.mcs.fitness.wear.task.OnSuccessListener;
import com.hihonor.mcs.fitness.wear.task.TaskImpl;

import java.util.List;

/**
 * One Runnable for two jobs, chosen by type. Type 0 hands a loaded list to an ImportActivity. Any
 * other type passes arg to TaskImpl together with obj.
 */
public final class ListenerRunnable implements Runnable {
    public final Object arg;
    public final Object obj;
    public final int type;

    public ListenerRunnable(Object obj, int i, Object obj2) {
        this.type = i;
        this.obj = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ImportActivity importActivity = (ImportActivity) this.obj;
                List list = (List) this.arg;
                // The activity and its adapter share the same list instance. loaded is set before
                // notifyDataSetChanged so the redraw sees it.
                importActivity.selectableItems = list;
                ArchiveListAdapter archiveListAdapter = importActivity.adapter;
                archiveListAdapter.items = list;
                archiveListAdapter.loaded = true;
                archiveListAdapter.notifyDataSetChanged();
                return;
            default:
                TaskImpl.OooO0O0((TaskImpl) this.obj, (OnSuccessListener) this.arg);
                return;
        }
    }
}
