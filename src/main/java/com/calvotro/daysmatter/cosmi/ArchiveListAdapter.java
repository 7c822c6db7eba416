package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;

import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * Rows of events that can be picked: the trash (picking only in its selection mode, selectable),
 * the import list (checkable false) and the managers (no item click of the host): every row can be
 * picked. A tap on a pickable row flips its selection and tells the callback whether any and
 * whether all rows are picked; outside the trash's selection mode a tap opens the row's own action
 * (RowListener).
 */
public class ArchiveListAdapter extends BaseAdapter {
    /** What the host shows for the adapter's selection and for an empty list. */
    public interface ArchiveLockSwitchListener {
        void onSelectionChanged(boolean selected);

        void onSelectAllChanged(boolean selected);

        void onListEmpty();
    }

    public final Context context;
    public List<SelectableDateCardItem> items;
    public Realm realm;
    public boolean checkable = true;
    public boolean selectable;
    /** Set once the background load has filled the list. */
    public boolean loaded;
    public ArchiveLockSwitchListener callback;
    /** Run after the rows' data changed. */
    public Function0 actionListener;

    public ArchiveListAdapter(Context context, List<SelectableDateCardItem> items) {
        this.context = context;
        this.items = items;
    }

    public final boolean isPickable() {
        return selectable || !checkable;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.b_archive_list_item, parent, false);
        final SelectableDateCardItem item = items.get(position);
        CheckBox check = row.findViewById(R.id.b_archive_check);
        TextView title = row.findViewById(R.id.b_archive_title);
        TextView days = row.findViewById(R.id.b_archive_days);
        title.setText(DateCardHelper.getCardDisplayTitle(item, context));
        days.setText(String.valueOf(item.getDays()));
        // Rows pick themselves without check boxes of their own (the import list) or when the host
        // registers no item click (the managers, always picking); the trash's item click calls
        // toggle in its selection mode.
        final boolean own = !checkable || ((AdapterView<?>) parent).getOnItemClickListener() == null;
        check.setVisibility(isPickable() || own ? View.VISIBLE : View.GONE);
        check.setChecked(item.isSelected());
        row.setOnClickListener(own ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flip(position);
            }
        } : isPickable() ? null : new RowListener(item));
        row.setClickable(own || !isPickable());
        return row;
    }

    /**
     * A trash row's action outside the selection mode: a dialog that restores the event (with the
     * restore's own questions about its sub-events) or deletes it for good; the list is then
     * reloaded (actionListener), and an emptied list is told to the callback.
     */
    public final class RowListener implements View.OnClickListener {
        public final ArchiveListAdapter adapter = ArchiveListAdapter.this;
        public final SelectableDateCardItem item;

        public RowListener(SelectableDateCardItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            new AlertDialog.Builder(context)
                    .setTitle(DateCardHelper.getCardDisplayTitle(item, context))
                    .setPositiveButton(R.string.dialog_restore_trash_alert, new DialogListener())
                    .setNegativeButton(R.string.dialog_button_delete, new ClickListener())
                    .setNeutralButton(R.string.cl_cancel, null)
                    .show();
        }

        /** Restore: the first commit's trash restore, then DialogRefreshLambda reloads the list. */
        public final class DialogListener implements DialogInterface.OnClickListener {
            public final RowListener row = RowListener.this;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                final DialogRefreshLambda onRestored = new DialogRefreshLambda(1, this);
                CoroutineHelper.launch(CoroutineDispatchers.APP_SCOPE, Dispatchers.getMain(),
                        new Function2<Object, Continuation<? super Unit>, Object>() {
                            @Override
                            public Object invoke(Object scope, Continuation<? super Unit> continuation) {
                                return TryToRestoreTrashEventCoroutineKt.tryToRestoreTrashEventCoroutine(
                                        context, item.getEventId(), onRestored, continuation);
                            }
                        }, 2);
            }
        }

        /** Delete for good, as the trash's delete-all does for every row, then DeleteModelLambda. */
        public final class ClickListener implements DialogInterface.OnClickListener {
            public final RowListener row = RowListener.this;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                RealmDateContentModel.deleteModelsById(context, realm, Collections.singletonList(item.getEventId()), true);
                items.remove(item);
                notifyDataSetChanged();
                new DeleteModelLambda(1, this).invoke();
            }
        }
    }

    /** Flips the row's selection while rows can be picked. */
    public final void toggle(int position) {
        if (isPickable()) {
            flip(position);
        }
    }

    private void flip(int position) {
        if (items == null || position >= items.size()) {
            return;
        }
        SelectableDateCardItem item = items.get(position);
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
        onSelectionUpdated();
    }

    /** Tells the callback whether any row and whether every row is picked. */
    public final void onSelectionUpdated() {
        if (callback == null || items == null) {
            return;
        }
        boolean any = false;
        boolean all = !items.isEmpty();
        for (SelectableDateCardItem item : items) {
            any |= item.isSelected();
            all &= item.isSelected();
        }
        callback.onSelectionChanged(any);
        callback.onSelectAllChanged(all);
    }
}
