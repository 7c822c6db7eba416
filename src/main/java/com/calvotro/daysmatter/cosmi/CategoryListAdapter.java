/*
 * Binds CategoryItem rows for a list in one of two modes held in mode. In mode 1 each row shows
 * its name, plus a mark and an edit button only for items whose buildInId is 0, and the mark opens
 * a CategoryItemSelectListener. In mode 2 a check mark shows beside the item whose id equals
 * selectedCategoryId. For each non-null item the icon is loaded through the shared image loader,
 * and row views are reused through a CategoryViewHolder stored as the view's tag.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;

import java.util.List;

public final class CategoryListAdapter extends BaseAdapter {
    public Context context;
    public int mode;
    /**
     * getCount treats a null list as empty, while getItem and getView index into it directly.
     */
    public List<CategoryItem> items;
    public LayoutInflater inflater;
    /**
     * Compared with equals against each row's id in mode 2; when null, no row gets the check mark.
     */
    public String selectedCategoryId;

    /**
     * Caches a row's child views so a recycled row skips findViewById.
     */
    public static final class CategoryViewHolder {
        public ImageView icon;
        public TextView nameView;
        public ImageView checkMark;
        public ImageView buildInMark;
        public ImageView editButton;
    }

    @Override
    public final int getCount() {
        List<CategoryItem> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CategoryViewHolder categoryViewHolder;

        CategoryItem item = this.items.get(position);
        // A null entry returns null rather than a row view.
        if (item == null) {
            return null;
        }
        int mode = this.mode;
        if (convertView == null) {
            CategoryViewHolder viewHolder = new CategoryViewHolder();
            view = this.inflater.inflate(2131558461, null);
            viewHolder.icon = (ImageView) view.findViewById(2131362383);
            viewHolder.nameView = (TextView) view.findViewById(2131362384);
            viewHolder.checkMark = (ImageView) view.findViewById(2131362516);
            viewHolder.buildInMark = (ImageView) view.findViewById(2131362240);
            viewHolder.editButton = (ImageView) view.findViewById(2131362241);

            // New rows start with the check mark hidden, and in mode 2 with the mark hidden too.
            viewHolder.checkMark.setVisibility(View.GONE);
            if (mode == 2) {
                viewHolder.buildInMark.setVisibility(View.GONE);
            }
            categoryViewHolder = viewHolder;
            view.setTag(categoryViewHolder);
        } else {
            view = convertView;
            categoryViewHolder = (CategoryViewHolder) convertView.getTag();
        }
        if (mode != 1) {
            if (mode == 2) {
                categoryViewHolder.nameView.setText(item.getName());
                // Both branches set visibility because a recycled row keeps the state of the row
                // it showed before.
                if (item.getCategoryId().equals(this.selectedCategoryId)) {
                    categoryViewHolder.checkMark.setVisibility(View.VISIBLE);
                } else {
                    categoryViewHolder.checkMark.setVisibility(View.GONE);
                }
                categoryViewHolder.editButton.setVisibility(View.GONE);
                item.getName();
                item.getCategoryId();
                categoryViewHolder.checkMark.isSelected();
            }
        } else {
            // Visibility is set both ways for the same reason: a recycled row carries the previous
            // item's state.
            if (item.getBuildInId() != 0) {
                categoryViewHolder.buildInMark.setVisibility(View.GONE);
                categoryViewHolder.editButton.setVisibility(View.GONE);
            } else {
                categoryViewHolder.buildInMark.setVisibility(View.VISIBLE);
                categoryViewHolder.editButton.setVisibility(View.VISIBLE);
            }
            // A fresh listener per bind keeps the mark's click tied to the item now shown, not to
            // the row's earlier item.
            CategoryItemSelectListener itemSelectListener = new CategoryItemSelectListener(this, item);
            categoryViewHolder.nameView.setText(item.getName());
            categoryViewHolder.buildInMark.setOnClickListener(itemSelectListener);
        }
        UniversalImageLoaderFacade imageLoader = UniversalImageLoaderFacade.getInstance();
        String iconUrl = DateEventHelper.bookIconUrl(item.getIcon());
        imageLoader.display(categoryViewHolder.icon, iconUrl);
        return view;
    }
}
