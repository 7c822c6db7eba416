/*
 * Tracks which checkable views in a group are checked, by view id, in checkedIds. check adds an id
 * and turns the view on; in single-selection mode it first unchecks the view stored in chipsById
 * under the current checked id. uncheck removes an id and turns the view off, except that with z
 * true it refuses to drop the last checked id. getCheckedIds reports checked ids in the group's
 * child order.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$OooO00o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class CheckGroupManager<T extends CheckableView<T>> {
    public boolean singleSelection;
    public boolean selectionRequired;
    public final HashMap chipsById = new HashMap();
    public final HashSet checkedIds = new HashSet();
    public ChangeListener listener;

    public interface ChangeListener {
    }

    public final boolean check(CheckableView<T> view) {
        int id = view.getId();
        HashSet set = this.checkedIds;
        // An id already checked leaves everything as is and returns false.
        if (set.contains(id)) {
            return false;
        }
        // Outside single-selection mode getFirstCheckedId returns -1, which finds no view unless
        // one is stored under that key. Inside it, with 5 checked, checking 7 first unchecks 5
        // with z false, so the swap is never refused.
        CheckableView checkableView = (CheckableView) this.chipsById.get(getFirstCheckedId());
        if (checkableView != null) {
            uncheck(checkableView, false);
        }
        boolean add = set.add(id);
        if (!view.isChecked()) {
            view.setChecked(true);
        }
        return add;
    }

    public final ArrayList getCheckedIds(ViewGroup viewGroup) {
        // Works on a copy of the checked ids and walks the children so the result follows layout
        // order, skipping checked ids whose view is not a CheckableView child.
        HashSet set = new HashSet(this.checkedIds);
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof CheckableView) {
                int id = childAt.getId();
                if (set.contains(Integer.valueOf(id))) {
                    arrayList.add(Integer.valueOf(id));
                }
            }
        }
        return arrayList;
    }

    public final int getFirstCheckedId() {
        HashSet set = this.checkedIds;
        if (this.singleSelection && !set.isEmpty()) {
            return ((Integer) set.iterator().next()).intValue();
        }
        return -1;
    }

    public final void notifyCheckedChanged() {
        ChangeListener changeListener = this.listener;
        if (changeListener != null) {
            new HashSet(this.checkedIds);
            ChipGroup chipGroup = ((com.google.android.material.chip.OooO0O0) changeListener).OooO00o;
            ChipGroup.OooO0Oo stateListener = chipGroup.OooOOo0;
            if (stateListener != null) {
                chipGroup.OooOOo.getCheckedIds(chipGroup);
                ChipGroup outerGroup = ((ChipGroup$OooO00o) stateListener).this$0;
                if (outerGroup.OooOOo.singleSelection) {
                    outerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    public final boolean uncheck(CheckableView<T> view, boolean z) {
        int id = view.getId();
        HashSet set = this.checkedIds;
        if (!set.contains(id)) {
            return false;
        }
        // With z true the last checked view is set back on and kept; for the checked set {3},
        // uncheck(view 3, true) returns false.
        if (z && set.size() == 1 && set.contains(Integer.valueOf(id))) {
            view.setChecked(true);
            return false;
        }
        boolean remove = set.remove(Integer.valueOf(id));
        if (view.isChecked()) {
            view.setChecked(false);
        }
        return remove;
    }

}
