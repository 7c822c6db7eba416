/*
 * Binds a list of CategoryItem objects to rows of a list view, showing each category's name and
 * icon and a mark on the row whose category id equals selectedCategoryId. The categories, inflater
 * and selectedCategoryId fields are set from outside and must be in place before the view asks for
 * rows. getView reuses recycled rows through a ViewHolder stored in each view's tag.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;

import java.util.ArrayList;

public final class CategoryAdapter extends BaseAdapter {
    public ArrayList categories;
    public LayoutInflater inflater;
    public String selectedCategoryId;

    public static final class ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectedMark;
    }

    @Override
    public final int getCount() {
        ArrayList list = this.categories;
        // A null list counts as empty, so the view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        CategoryItem categoryItem = (CategoryItem) this.categories.get(position);
        // A null entry in the list returns null instead of a row.
        if (categoryItem == null) {
            return null;
        }
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = this.inflater.inflate(R.layout.simple_list_item_1_monthdays, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.h7);
            viewHolder.name = (TextView) view.findViewById(R.id.h8);
            viewHolder.selectedMark = (ImageView) view.findViewById(R.id.ml);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.name.setText(categoryItem.getName());
        // getCategoryId() must not be null; a null selectedCategoryId hides the mark on every row.
        if (categoryItem.getCategoryId().equals(this.selectedCategoryId)) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedMark.setVisibility(View.GONE);
        }
        UniversalImageLoaderFacade.getInstance().loadImage(viewHolder.icon, DateEventHelper.bookIconUrl(categoryItem.getIcon()));
        return view;
    }
}
