/*
 * Handles the four action buttons of the trash screen, dispatching on the view id. Delete-all asks
 * for confirmation and then deletes, by id, every item in the list. Revert first switches the list
 * into selection mode; a later tap, while the button is selected, restores the selected events on
 * the IO dispatcher. Cancel leaves selection mode, and select-all toggles every item. Each branch
 * acts on the activity's selectableItems and redraws through its adapter.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.BackupImportCallable;
import com.calvotro.daysmatter.cosmi.CoroutineHelper;
import com.calvotro.daysmatter.cosmi.CoroutineDispatchers;
import com.calvotro.daysmatter.cosmi.ModelPresenter;
import com.calvotro.clhaze.R;
import com.calvotro.daysmatter.cosmi.RestoreTrashEventListCoroutine;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrashClickListener implements View.OnClickListener {

    public final TrashActivity activity;

    public TrashClickListener(TrashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.text_delete_all:
                final AlertDialog.Builder mBuilder =
                        new AlertDialog.Builder(activity);
                mBuilder.setTitle(R.string.confirm_delete_permanently);
                // Cancel sits on the positive button and delete on the negative one, so only the
                // negative choice runs the deletion; cancel just dismisses the dialog.
                mBuilder.setPositiveButton(R.string.cl_cancel, null);
                mBuilder.setNegativeButton(R.string.dialog_button_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final ArrayList<String> eventList =
                                new ArrayList();
                        // Every item in the list is collected, whether selected or not.
                        final Iterator it = activity.selectableItems.iterator();
                        while (it.hasNext()) {
                            final SelectableDateCardItem item = (SelectableDateCardItem) it.next();
                            eventList.add(item.getEventId());
                        }
                        // With an empty list no delete call is made, but the empty state is still
                        // shown below.
                        if (eventList.size() > 0) {
                            RealmDateContentModel.deleteModelsById(activity,
                                                                   activity.getRealm(),
                                                                   eventList,
                                                                   true);
                            // Clearing the list in place is enough when the adapter holds the same
                            // instance, as LoadTrashRunnable arranges.
                            activity.selectableItems.clear();
                            activity.adapter.notifyDataSetChanged();
                        }
                        if (activity.selectableItems.size() == 0) {
                            activity.showEmptyState();
                        }
                    }
                });
                mBuilder.show();
                break;
            case R.id.text_cancel: {
                // Does nothing outside selection mode. Otherwise it unselects every item, turns
                // off the adapter's selectable rows, and restores the buttons and title to the
                // plain trash look.
                if (activity.selectionMode) {
                    activity.selectionMode = false;
                    for (SelectableDateCardItem selectableDateCardItem : activity.selectableItems) {
                        selectableDateCardItem.setSelected(false);
                    }
                    activity.adapter.selectable = false;
                    activity.adapter.notifyDataSetChanged();

                    activity.mTextRevert.setText(R.string.btn_select);
                    activity.mTextRevert.setBackgroundResource(R.drawable.selector_primary);
                    activity.mTextRevert.setTextColor(
                            activity.getResources().getColor(R.color.theme_Primary));
                    activity.mTextDeleteAll.setVisibility(View.VISIBLE);
                    activity.mTextCancel.setVisibility(View.GONE);
                    activity.mTextSelectAll.setVisibility(View.GONE);
                    activity.mTextSelectAll.setSelected(false);
                    activity.getSupportActionBar().setTitle(R.string.trash);
                }
                break;
            }
            case R.id.text_revert: {
                // The first tap only enters selection mode and makes rows selectable; nothing is
                // restored yet.
                if (!activity.selectionMode) {
                    activity.selectionMode = true;
                    activity.adapter.selectable = true;
                    activity.adapter.notifyDataSetChanged();

                    activity.mTextDeleteAll.setVisibility(View.GONE);
                    activity.mTextCancel.setVisibility(View.VISIBLE);
                    activity.mTextSelectAll.setVisibility(View.VISIBLE);
                    activity.getSupportActionBar().setTitle(R.string.selections);
                    break;
                }
                // The button's selected flag is set by TrashActivityCallback.onSelectionChanged;
                // when it is off, this tap restores nothing and only resets the title.
                if (v.isSelected()) {
                    final ArrayList revertItems = new ArrayList();
                    final Iterator selectableItems = activity.selectableItems.iterator();
                    while (selectableItems.hasNext()) {
                        final SelectableDateCardItem selectableDateCardItem =
                                (SelectableDateCardItem) selectableItems.next();
                        if (selectableDateCardItem.isSelected()) {
                            revertItems.add(selectableDateCardItem.getEventId());
                        }
                    }
                    // The restore runs in the presenter's shared scope on the IO dispatcher,
                    // keeping it off the UI thread, and the callback receives this listener.
                    BackupImportCallable callback = new BackupImportCallable(0, this);
                    CoroutineHelper.launch(ModelPresenter.scope,
                            CoroutineDispatchers.io,
                            new RestoreTrashEventListCoroutine(
                                    revertItems,
                                    activity,
                                    callback,
                                    null),
                            2);
                }
                // The title is reset after any tap in selection mode, while selectionMode itself
                // stays true here.
                activity.getSupportActionBar().setTitle(R.string.trash);
                break;
            }
            case R.id.text_select_all: {
                // The button's own selected flag decides the direction: if it is set, every item
                // is unselected, otherwise every item is selected, and the flag then flips to
                // match.
                if (v.isSelected()) {
                    for (SelectableDateCardItem selectableDateCardItem : activity.selectableItems) {
                        selectableDateCardItem.setSelected(false);
                    }
                    v.setSelected(false);
                } else {
                    for (SelectableDateCardItem selectableDateCardItem : activity.selectableItems) {
                        selectableDateCardItem.setSelected(true);
                    }
                    v.setSelected(true);
                }
                activity.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
