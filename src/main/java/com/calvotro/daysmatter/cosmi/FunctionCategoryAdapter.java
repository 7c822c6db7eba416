/*
 * Feeds an expandable list in which each group is a FunctionItem and each child is a CategoryItem,
 * taken from the inner list at the same group index. Group and child rows inflate the same layout
 * and cache their views in a ViewHolder stored as the view's tag, so recycled rows skip the view
 * lookups. All three public fields must be assigned before the list queries the adapter, because
 * no method checks them for null.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calvotro.daysmatter.cosmi.models.FunctionItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;

import java.util.List;

public final class FunctionCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Group items; index i pairs with categories.get(i), and the size of this list is the group
     * count.
     */
    public List<FunctionItem> functions;
    public List<List<CategoryItem>> categories;
    public LayoutInflater inflater;

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final int getGroupCount() {
        return functions.size();
    }

    @Override
    public final Object getChild(int i, int i1) {
        return categories.get(i).get(i1);
    }

    @Override
    public final long getChildId(int i, int i1) {
        // Every group and child id is 0, which the list tolerates only because hasStableIds
        // reports false.
        return 0;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup parent) {
        CategoryItem item = categories.get(groupPosition).get(childPosition);
        // A null entry produces a null row instead of a bound view.
        if (item == null) {
            return null;
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Group rows inflate this same layout but bind a different name view, so both row
            // kinds share the icon and count views.
            convertView = inflater.inflate(2131558599, null);
            holder.icon = convertView.findViewById(2131362148);
            holder.nameView = convertView.findViewById(2131362147);
            holder.countView = convertView.findViewById(2131362149);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A non-null icon string selects a bundled asset image, loaded synchronously on the
        // calling thread, whose file suffix comes from DateEventHelper.resolveImageSizeKey;
        // otherwise the item's resource id supplies the drawable.
        String iconUrl = item.getIcon();
        Drawable iconDrawable;
        if (iconUrl != null) {
            Bitmap bitmap = com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImageSync(
                    "assets://cl_assets_dmtr/assets/book_icon/white/ico_book_white_"
                            + DateEventHelper.resolveImageSizeKey(iconUrl) + ".png", null, null);
            iconDrawable = new BitmapDrawable(convertView.getResources(), bitmap);
            iconDrawable = DrawableCompat.wrap(iconDrawable);
        } else {
            iconDrawable = parent.getContext().getResources().getDrawable(item.getIconId());
            iconDrawable = DrawableCompat.wrap(iconDrawable);
        }
        // Both sources are wrapped first so the same tint applies either way.
        DrawableCompat.setTint(iconDrawable, ContextCompat.getColor(convertView.getContext(), 2131099711));
        holder.icon.setImageDrawable(iconDrawable);
        holder.nameView.setText(item.getName());
        holder.countView.setText(String.valueOf(item.getNum()));
        // The last child hides its count
        if (childPosition == categories.get(groupPosition).size() - 1) {
            holder.countView.setVisibility(View.GONE);
        } else {
            // Visibility is set on every bind because a recycled view may still be hidden from an
            // earlier last row.
            holder.countView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final int getChildrenCount(int i) {
        // Only group 0 reports children, and every other group reports zero: with three categories
        // in group 0, group 0 returns 3 and group 1 returns 0.
        if (i == 0) {
            return categories.get(0).size();
        }
        return 0;
    }

    @Override
    public final Object getGroup(int i) {
        return functions.get(i);
    }

    @Override
    public final long getGroupId(int i) {
        return 0;
    }

    @Override
    public final View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(2131558599, null);
            holder.icon = convertView.findViewById(2131362148);
            holder.nameView = convertView.findViewById(2131362150);
            holder.countView = convertView.findViewById(2131362149);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FunctionItem item = functions.get(i);
        // The group icon is set as a background resource, not as the image drawable.
        holder.icon.setBackgroundResource(item.getIconId());
        holder.nameView.setText(item.getName());
        holder.countView.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int i, int i1) {
        return true;
    }

    public static final class ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView countView;
    }
}
