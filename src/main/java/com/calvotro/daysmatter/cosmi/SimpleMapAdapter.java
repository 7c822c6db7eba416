/*
 * Binds rows of string-keyed maps into inflated views and filters them by word prefix. getView and
 * getDropDownView both go through createView with different layouts. ListFilter searches a
 * snapshot of the data and then swaps the displayed list, notifying observers of the change.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SimpleMapAdapter extends BaseAdapter implements Filterable {
    /**
     * Parallel to dataKeys: the view with id viewIds[i] shows the map entry named dataKeys[i], so
     * dataKeys needs at least as many entries as viewIds.
     */
    public int[] viewIds;

    public String[] dataKeys;

    /**
     * The rows currently shown; publishResults replaces this list after each filter pass.
     */
    public List<? extends Map<String, ?>> data;

    public int viewResource;

    public int dropDownResource;

    public LayoutInflater inflater;

    /**
     * Copy of data taken on the first filter pass; every later pass searches this copy rather than
     * the current data.
     */
    public ArrayList<Map<String, ?>> originalData;

    public ListFilter filter;

    /**
     * Reuses convertView when one is given, otherwise inflates resource without attaching it to
     * parent; a null row map returns the view unbound.
     */
    public final View createView(int position, View convertView, ViewGroup parent, int resource) {
        View v;
        if (convertView == null) {
            v = inflater.inflate(resource, parent, false);
        } else {
            v = convertView;
        }

        Map<String, ?> dataSet = data.get(position);
        if (dataSet == null) {
            return v;
        }

        int[] viewIds = this.viewIds;
        int count = viewIds.length;

        for (int i = 0; i < count; i++) {
            View view = v.findViewById(viewIds[i]);
            // Ids missing from the layout are skipped instead of failing.
            if (view != null) {
                final Object data = dataSet.get(dataKeys[i]);

                String text = data == null ? "" : data.toString();
                // toString may itself return null, so this guard keeps the text non-null.
                if (text == null) {
                    text = "";
                }

                // For a Checkable view, a Boolean sets the checked state; a Checkable that is also
                // a TextView shows the text instead; any other Checkable throws.
                if (view instanceof Checkable) {
                    if (data instanceof Boolean) {
                        ((Checkable) view).setChecked((Boolean) data);
                    } else if (view instanceof TextView) {
                        ((TextView) view).setText(text);
                    } else {
                        throw new IllegalStateException(view.getClass().getName()
                                + " should be bound to a Boolean, not a "
                                + (data == null ? "<unknown type>" : data.getClass()));
                    }
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                } else if (view instanceof ImageView) {
                    // An Integer is a drawable resource id; other values are parsed as an int, so
                    // text "7" gives setImageResource(7), and non-numeric text is loaded as a Uri.
                    if (data instanceof Integer) {
                        ((ImageView) view).setImageResource((Integer) data);
                    } else {
                        try {
                            ((ImageView) view).setImageResource(Integer.parseInt(text));
                        } catch (NumberFormatException nfe) {
                            ((ImageView) view).setImageURI(Uri.parse(text));
                        }
                    }
                } else {
                    // Views other than Checkable, TextView and ImageView cannot be bound and
                    // throw.
                    throw new IllegalStateException(view.getClass().getName() +
                            " is not a  view that can be bounds by this SimpleAdapter");
                }
            }
        }

        return v;
    }

    @Override
    public final int getCount() {
        return data.size();
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, dropDownResource);
    }

    @Override
    public final Filter getFilter() {
        // Created on first request and then reused, so there is only one filter per adapter.
        if (filter == null) {
            filter = new ListFilter();
        }

        return filter;
    }

    @Override
    public final Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position is the id, so ids change whenever filtering reorders or removes rows.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent, viewResource);
    }

    public final class ListFilter extends Filter {
        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // The snapshot is taken only once, before the first filtering changes data.
            if (originalData == null) {
                originalData = new ArrayList<Map<String, ?>>(data);
            }

            // An empty or null constraint restores the full snapshot.
            if (constraint == null || constraint.length() == 0) {
                final ArrayList<Map<String, ?>> list = originalData;
                results.values = list;
                results.count = list.size();
            } else {
                // Lowercased once here while each word is lowercased below, so matching ignores
                // case: "bi" matches a row whose value is "Mom Birthday".
                final String prefixString = constraint.toString().toLowerCase();

                final ArrayList<Map<String, ?>> values = originalData;
                final int count = values.size();

                final ArrayList<Map<String, ?>> newValues = new ArrayList<Map<String, ?>>(count);

                for (int i = 0; i < count; i++) {
                    final Map<String, ?> value = values.get(i);
                    if (value == null) continue;

                    final int[] viewIds = SimpleMapAdapter.this.viewIds;

                    keys:
                    for (int j = 0; j < viewIds.length; j++) {
                        // Each bound value is cast to String and split on single spaces; a row
                        // matches when any word of any bound key starts with the prefix.
                        final String valueText = (String) value.get(dataKeys[j]);

                        // Try to match words
                        final String[] words = valueText.split(" ");
                        // The break ends the key loop, so a row is added at most once.
                        for (String word : words) {
                            if (word.toLowerCase().startsWith(prefixString)) {
                                newValues.add(value);
                                break keys;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            data = (List<Map<String, ?>>) results.values;
            // A non-empty result refreshes the list, while an empty one marks the data set
            // invalid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
