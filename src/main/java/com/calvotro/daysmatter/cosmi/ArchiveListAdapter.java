package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;

import java.util.List;

import io.realm.Realm;
import kotlin.jvm.functions.Function0;

/**
 * Rows of events that can be picked: the trash (picking only in its selection mode, selectable),
 * the import list (checkable false) and the managers (no item click of the host): every row can be
 * picked. A tap on a pickable row flips its selection and tells the callback whether any and
 * whether all rows are picked.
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
        } : null);
        row.setClickable(own);
        return row;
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
