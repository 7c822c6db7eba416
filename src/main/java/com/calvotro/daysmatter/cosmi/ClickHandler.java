/*
 * Single click listener whose behavior depends on kind, which also fixes what owner and payload
 * must be. Kind 0 moves the selection in a ScalableGridView to the clicked view and reports the
 * payload as a GridItem to the grid's item listener. Every other kind opens a single-choice dialog
 * of bottom styles from a SettingListAdapter, passing the payload as the ViewHolder handed to the
 * choice listener.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.R;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickHandler(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kotlin null check on the clicked view; a null view throws before any selection
                // changes.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
                ScalableGridView scalableGridView = (ScalableGridView) this.owner;
                View selectedView = scalableGridView.getMSelectedView();
                // Clears the previous selection first so the previously selected cell no longer
                // shows as selected.
                if (selectedView != null) {
                    selectedView.setSelected(false);
                }
                scalableGridView.setMSelectedView(view);
                view.setSelected(true);
                ScalableGridView.OnItemClickListener onItemClickListener = scalableGridView.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((ScalableGridView.GridItem) this.payload);
                }
                return;
            }
            default: {
                SettingListAdapter settingListAdapter = (SettingListAdapter) this.owner;
                AlertDialog.Builder builder = new AlertDialog.Builder(settingListAdapter.context);
                Context context = settingListAdapter.context;
                String title = context.getString(R.string.bottom_style_text);
                builder.setTitle(title);
                CharSequence[] items = (CharSequence[]) settingListAdapter.bottomStyleNames;
                int checkedIndex = settingListAdapter.bottomStyleIndex;
                ColorChoiceListener choiceListener = new ColorChoiceListener(settingListAdapter,
                        (SettingListAdapter.ViewHolder) this.payload);
                // Single-choice list with the current style checked
                builder.setSingleChoiceItems(items, checkedIndex, choiceListener);
                // Cancel only dismisses the dialog; the null listener attaches no extra action.
                builder.setNegativeButton(context.getString(R.string.cancel), null);
                builder.show();
                return;
            }
        }
    }
}
