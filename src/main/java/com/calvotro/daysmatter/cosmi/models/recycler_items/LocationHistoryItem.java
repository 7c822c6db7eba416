/*
 * A recycler row model for one entry in a location-selection history: it carries the title text,
 * whether the close icon and the location icon show, and an optional click callback. The nested
 * view holder copies these into the row's views in bindTo, and its static handlers pass a location
 * click (with the title) or a close click to the item's callback, doing nothing when none is set.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.view.View;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.ActionClickListener2;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewActionListener;

/**
 * @Description: LocationHistoryItem 选择位置历史记录 item
 */

public class LocationHistoryItem extends GenericRecyclerAdapter.ListItem {

    /**
     * The layout resource id also serves as the adapter view type, so every row of this kind
     * shares one view type and is inflated from this layout.
     */
    public static final int VIEW_TYPE = R.layout.item_location_select_history;

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    private String title;
    private boolean isCloseVisible;
    /**
     * Controls whether bindTo shows the location icon; the three-argument constructor leaves it
     * false.
     */
    private boolean isAuto;
    private OnItemClickListener mOnItemClickListener;

    public LocationHistoryItem() {
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAuto() {
        return isAuto;
    }

    public boolean isCloseVisible() {
        return isCloseVisible;
    }

    public LocationHistoryItem setAuto(boolean auto) {
        isAuto = auto;
        return this;
    }

    public LocationHistoryItem setCloseVisible(boolean closeVisible) {
        isCloseVisible = closeVisible;
        return this;
    }

    public LocationHistoryItem setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    public LocationHistoryItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Shorthand for rows that are not auto: it delegates with isAuto set to false.
     */
    public LocationHistoryItem(String title, boolean isCloseVisible, OnItemClickListener listener) {
        this(title, isCloseVisible, false, listener);
    }

    public LocationHistoryItem(String title, boolean isCloseVisible, boolean isAuto, OnItemClickListener listener) {
        this.title = title;
        this.isCloseVisible = isCloseVisible;
        this.isAuto = isAuto;
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onCloseClick();

        void onLocationClick(String title);
    }


    public static class LocationHistoryViewHolder extends GenericRecyclerAdapter.BindingViewHolder<LocationHistoryItem> {

        public LocationHistoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(LocationHistoryItem item) {
            setText(R.id.tv_title, item.getTitle());
            setVisible(R.id.iv_close, item.isCloseVisible());
            setVisible(R.id.iv_location, item.isAuto());

            // The whole row and the close icon each get a listener built with the code 2 and this
            // item. Because this runs on every bind, a recycled view's listeners refer to the item
            // currently shown.
            ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new ActionClickListener2(2, item));
            ViewHelper.setOnClickListenerWithoutDuplicate(itemView.findViewById(R.id.iv_close), new ViewActionListener(2, item));
        }

        /**
         * Public static entry point for a row click; the title passed on comes from the item, not
         * from the view.
         */
        public static void handleLocationClick(LocationHistoryItem m, View v) {
            notifyLocationClick(m, v);
        }

        public static void handleCloseClick(LocationHistoryItem m, View v) {
            notifyCloseClick(m, v);
        }

        /**
         * With a null listener the click does nothing, so items built with the no-arg constructor
         * can be bound without a callback.
         */
        private static void notifyLocationClick(LocationHistoryItem m, View v) {
            if (m.getOnItemClickListener() != null) {
                m.getOnItemClickListener().onLocationClick(m.getTitle());
            }
        }

        private static void notifyCloseClick(LocationHistoryItem m, View v) {
            if (m.getOnItemClickListener() != null) {
                m.getOnItemClickListener().onCloseClick();
            }
        }
    }
}
