/*
 * Builds the date calculator and milestone rows of the category page, chosen by an int type.
 * bindTo sets each row's label and icon and installs a click listener built with this holder. Both
 * rows get the same padding, 8 dp converted by dp2px at the top and 1 pixel at the bottom. The
 * static on...Click methods forward to private methods that start DateCalculateActivity or
 * MilestoneActivity from the row's context.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.DateCalculatorOrSettingsPageClickListener;
import com.calvotro.daysmatter.cosmi.MilestoneOrEditProfileClickListener;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ui.activity.DateCalculateActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity;

public class CategoryPageBottomSplitItem extends GenericRecyclerAdapter.ListItem {

    public static final int VIEW_TYPE = 2131558701;
    /**
     * Type codes switched on in bindTo; any other value leaves the row's label, icon, listener and
     * padding as they were.
     */
    public static final int TYPE_DATE_CALCULATOR = 0;
    public static final int TYPE_MILESTONE = 1;
    private int mType;

    public static int getType(CategoryPageBottomSplitItem item) {
        return item.mType;
    }

    public CategoryPageBottomSplitItem(int type) {
        mType = type;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public static class BottomSplitViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CategoryPageBottomSplitItem> {


        public BottomSplitViewHolder(View view) {
            super(view);
        }

        /**
         * Static entry points, so code outside the holder can reach its private starters.
         */
        public static void onMilestoneClick(BottomSplitViewHolder holder, View v) {
            holder.startMilestone(v);
        }

        public static void onDateCalculatorClick(BottomSplitViewHolder holder, View v) {
            holder.startDateCalculator(v);
        }

        private void startDateCalculator(View v) {
            Context context = itemView.getContext();
            int requestCode = DateCalculateActivity.DEFAULT_VALUE;
            Intent intent = new Intent(context, DateCalculateActivity.class);
            context.startActivity(intent);
        }

        private void startMilestone(View v) {
            int milestoneDefaultIndex = MilestoneActivity.DEFAULT_INDEX;
            Context context = itemView.getContext();
            Intent intent = new Intent(context, MilestoneActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void bindTo(CategoryPageBottomSplitItem item) {
            int type = CategoryPageBottomSplitItem.getType(item);

            switch (type) {
                case TYPE_DATE_CALCULATOR:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.category_function_date_diff);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_settings_date_calculate);
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new DateCalculatorOrSettingsPageClickListener(0, this));
                    // Same padding as the milestone case below, so both rows line up.
                    itemView.setPadding(0, ViewHelper.dp2px(8f), 0, 1);
                    break;
                case TYPE_MILESTONE:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.category_function_milestone);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_settings_ms);
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new MilestoneOrEditProfileClickListener(0, this));
                    itemView.setPadding(0, ViewHelper.dp2px(8f), 0, 1);
                    break;
            }
        }
    }
}
