/*
 * ListView adapter that shows each DataRepeat as a title and subtitle row. repeats and itemHeight
 * are set from outside, and while repeats is null the list has zero rows. getView inflates a row
 * once, caches its two TextViews in a ViewHolder stored as the view's tag, and reads that tag back
 * when a recycled view is handed in.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.DataRepeat;

import java.util.List;

public final class RepeatListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Total height shared among rows; when non-zero each new row is one fifth of it plus one, so
     * 500 gives rows of 101. Zero keeps the height from the layout.
     */
    public int itemHeight;
    /**
     * Replacing this list does not redraw the list by itself; the adapter must be notified of the
     * change.
     */
    public List<DataRepeat> repeats;

    public static final class ViewHolder {
        public TextView subtitleView;
        public TextView titleView;
    }

    public RepeatListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        List<DataRepeat> list = this.repeats;
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so callers must not rely on
        // them.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (this.repeats == null) {
            return null;
        }
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the root's XML layout params; the params set
            // below replace them when itemHeight is set.
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_repeat, null);
            holder.titleView = (TextView) v.findViewById(R.id.repeat_item_title);
            holder.subtitleView = (TextView) v.findViewById(R.id.repeat_item_subtitle);
            if (this.itemHeight != 0) {
                // Width -1 is MATCH_PARENT.
                v.setLayoutParams(new AbsListView.LayoutParams(-1, this.itemHeight / 5 + 1));
            }
            v.setTag(holder);
            view = v;
        } else {
            // A recycled view already carries the holder set when it was inflated, so the
            // findViewById lookups are not repeated.
            holder = (ViewHolder) view.getTag();
        }
        // position must be below repeats.size(), which getCount reports while the list is
        // unchanged.
        DataRepeat repeat = repeats.get(position);
        holder.titleView.setText(repeat.getTextTitle());
        holder.subtitleView.setText(repeat.getTextSubTitle());
        return view;
    }
}
