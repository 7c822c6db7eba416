/*
 * One click listener chosen by type. Type 0 forwards to the bottom view holder's user guide
 * handler. Any other type opens the editor for a new event in the entry list activity's current
 * category. The target's class must match the type, or the cast fails.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

public final class EntryListClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public EntryListClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CategoryPageBottomItem.BottomViewHolder.onUserGuideClick((CategoryPageBottomItem.BottomViewHolder) this.target, view);
                return;
            default:
                openNewEvent((EntryListActivity) this.target);
                return;
        }
    }

    private static void openNewEvent(EntryListActivity entryListActivity) {
        // The new event is tied to the category the activity is showing, read from its categoryId
        // field at click time.
        EditActivity.startNewEventInCategory(entryListActivity, null, entryListActivity.categoryId, false, 0L);
    }
}
