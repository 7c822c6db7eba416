/*
 * Builds the single-function rows of the category page (user guide, holiday, pro guide and archive
 * lock), chosen by an int type. bindTo sets each row's label and icon, and installs a click
 * listener object constructed with this holder. The static on...Click methods forward to private
 * starters that launch the matching activity from the row view's context. The pro guide row also
 * replaces its advertisement frame's contents with a freshly inflated layout on every bind.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.BottomClickListener;
import com.calvotro.daysmatter.cosmi.BottomItemClickListener;
import com.calvotro.daysmatter.cosmi.ProGuideUpgradeOrWearPushClickListener;
import com.calvotro.daysmatter.cosmi.EntryListClickListener;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.AppGlobals;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.HolidayActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ProGuideActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

public class CategoryPageBottomItem extends GenericRecyclerAdapter.ListItem {

    public static final int VIEW_TYPE = R.layout.category_recycler_view_header_opt_layout;
    /**
     * Type codes given to the constructor and switched on in bindTo; any other value gets only the
     * visibility reset and no label, icon or listener.
     */
    public static final int TYPE_USER_GUIDE = 0;
    public static final int TYPE_HOLIDAY = 1;
    public static final int TYPE_PRO_GUIDE = 2;
    public static final int TYPE_ARCHIVE_HIDE = 3;
    private int mType;

    public CategoryPageBottomItem(int type) {
        mType = type;
    }

    /**
     * Static accessor, so the holder can read the item's private type.
     */
    public static int getType(CategoryPageBottomItem item) {
        return item.mType;
    }


    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public static class BottomViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CategoryPageBottomItem> {


        public BottomViewHolder(View view) {
            super(view);
        }

        /**
         * Static entry points, so code outside the holder can reach its private starters.
         */
        public static void onArchiveHideClick(BottomViewHolder holder, View v) {
            holder.startArchiveLock(v);
        }

        public static void onHolidayClick(BottomViewHolder holder, View v) {
            holder.startHoliday(v);
        }

        public static void onUserGuideClick(BottomViewHolder holder, View view) {
            holder.startUserGuide(view);
        }

        public static void onProGuideClick(BottomViewHolder holder, View v) {
            holder.startProGuide(v);
        }

        private void startUserGuide(View view) {
            Context context = itemView.getContext();
            UserGuideActivity.Starter starter = UserGuideActivity.Starter;
            // the last four arguments are their default values
            starter.start(context, true, "page_0", true, true, false);
        }

        private void startProGuide(View view) {
            Context context = itemView.getContext();
            int defaultValue = ProGuideActivity.defaultPosition;
            // Purchase state is read at click time rather than bind time and sent as the has_pro
            // extra.
            boolean hasPro = AppGlobals.isPurchased(context);
            Intent intent = new Intent(context, ProGuideActivity.class);
            // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_pro", hasPro);
            bundle.putString("page_id", "page_0");
            bundle.putBoolean("indicator", true);
            bundle.putBoolean("scrollable", true);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        private void startHoliday(View v) {

            int requestCode = HolidayActivity.DEFAULT_VALUE;
            Context context = itemView.getContext();
            Intent intent = new Intent(context, HolidayActivity.class);
            context.startActivity(intent);

        }

        private void startArchiveLock(View v) {
            int archiveLockDefaultIndex = ArchiveLockActivity.DEFAULT_TAB_INDEX;
            Context context = itemView.getContext();
            Intent intent = new Intent(context, ArchiveLockActivity.class);
            context.startActivity(intent);
        }

        @Override
        public void bindTo(CategoryPageBottomItem item) {
            // The view made visible on the next line is hidden again only in the archive case, so
            // a recycled holder that last showed the archive row shows it again for the other
            // types.
            int type = CategoryPageBottomItem.getType(item);
            ((ImageView) getView(2131362255)).setVisibility(View.VISIBLE);
            switch (type) {

                case TYPE_USER_GUIDE:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.category_function_user_guide);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_settings_help);
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new EntryListClickListener(0, this));
                    // A 1-pixel bottom padding is set for the user guide, pro guide and archive
                    // rows; the holiday row keeps whatever padding the view already has.
                    itemView.setPadding(0, 0, 0, 1);
                    break;

                case TYPE_HOLIDAY:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.category_function_holiday);
                    TextView textView = (TextView) getView(2131362782);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_settings_holiday);
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new BottomItemClickListener(0, this));

                    break;
                case TYPE_PRO_GUIDE:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.pro_function_guide);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_pro_function);
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new ProGuideUpgradeOrWearPushClickListener(0, this));

                    FrameLayout frameLayout = (FrameLayout) getView(R.id.frame_advertisement);
                    // Old children are removed first; without this each rebind of a recycled
                    // holder would stack one more ad layout in the frame.
                    frameLayout.removeAllViews();
                    // Inflated with a null parent, so the XML root's layout params are dropped and
                    // addView gives the child default params instead.
                    View adView = LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.category_recycler_view_header_ad_layout, null);
                    frameLayout.addView(adView);


                    itemView.setPadding(0, 0, 0, 1);
                    break;

                case TYPE_ARCHIVE_HIDE:
                    ((TextView) getView(R.id.txt_name)).setText(R.string.category_function_archive_lock);
                    ((ImageView) getView(2131362255)).setVisibility(View.GONE);
                    ((ImageView) getView(R.id.image_icon)).setImageResource(R.drawable.ic_archiver_lock);
                    // The archive row gets its own listener class, distinct from the holiday row's
                    // BottomItemClickListener.
                    ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new BottomClickListener(0, this));

                    itemView.setPadding(0, 0, 0, 1);
                    break;
            }
        }
    }
}
