/*
 * On click, launches CSBackupLoadSuspend in the fragment's lifecycle scope and scrolls the list
 * back to its first item. launch returns at once, so the scroll starts without waiting for the
 * load. The coroutine ends with the fragment's lifecycle.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopClickListener
        implements View.OnClickListener {
    public final CSBackupFragment fragment;
    public final RecyclerView recyclerView;

    public ScrollToTopClickListener(CSBackupFragment cSBackupFragment, RecyclerView recyclerView) {
        this.fragment = cSBackupFragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onClick(View view) {
        CSBackupFragment cSBackupFragment = this.fragment;
        CoroutineHelper.launch$default(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(cSBackupFragment), null, new CSBackupLoadSuspend(cSBackupFragment, null), 3);
        this.recyclerView.smoothScrollToPosition(0);
    }
}
