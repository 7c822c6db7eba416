/*
 * Toggles select-all in the milestone manager. Each click flips the checked text's selected state
 * and copies the new state onto every item. It then refreshes the adapter so the rows redraw.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.BaseAdapter;

import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneManagerActivity;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SelectAllClickHandler
        implements Function1<View, Unit> {

    public final MilestoneManagerActivity activity;

    public SelectAllClickHandler(MilestoneManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View obj) {
        MilestoneManagerActivity milestoneManagerActivity;
        boolean z;

        milestoneManagerActivity = activity;
        final CheckableListViews binding = milestoneManagerActivity.getBinding();
        // The new state is the opposite of the current one, so two clicks return to the start.
        // Selections made one by one are overwritten either way.
        z = !milestoneManagerActivity.getBinding().checkedText.isSelected();
        binding.checkedText.setSelected(z);
        final List items = milestoneManagerActivity.getItems();
        // A null item list or null adapter is skipped, but the checked text still toggles. Inside
        // the loop, each item reads the state just set, so all items end up equal to z.
        if (items != null) {
            for (Object selectableDateCardItem : items) {
                ((SelectableDateCardItem) selectableDateCardItem).setSelected(milestoneManagerActivity.getBinding().checkedText.isSelected());
            }
        }
        final BaseAdapter adapter = milestoneManagerActivity.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return Unit.INSTANCE;
    }
}
