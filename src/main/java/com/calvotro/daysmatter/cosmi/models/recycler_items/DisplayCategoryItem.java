/*
 * Category row that shows name, entry count, icon and a summary of the category's first date card.
 * The copy constructor rebuilds a display item from a plain CategoryItem, carrying over its string
 * icon but not its numeric icon. On bind, the holder records which category it shows, clears the
 * summary and asks EventRepository for that category's cards. The load callback drops its result
 * if the holder has since been rebound to another category. buildSummaryText formats the card's
 * status text, appends the day count when the day is not today, and colours the plain title inside
 * the result.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.CoverClickListener;
import com.calvotro.daysmatter.cosmi.DateCardHelper;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.EventRepository;
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.TextUtils2;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity;

import java.util.List;

public class DisplayCategoryItem extends CategoryItem {

    public static final int VIEW_TYPE = R.layout.category_recycler_view_display_item;

    public DisplayCategoryItem(int buildInId, String categoryId, String categoryName, String icon, int num, long createAt) {
        super(buildInId, categoryId, categoryName, icon, num, createAt);
    }

    public DisplayCategoryItem(CategoryItem item) {
        // Reading the id through getCategoryId stores a generated id in the source item if it had
        // none, so copy and source share that id.
        this(item.getBuildInId(), item.getCategoryId(), item.getName(), item.getIcon(), item.getNum(), item.getCreateAt());
    }

    /**
     * Returns empty text for a null card or an empty title. For a card that is not today with
     * getDays() of 5, the formatted status text gets 5 and the days_suffix plural for quantity 5
     * appended through TextUtils2.joinToBuilder.
     */
    public static CharSequence buildSummaryText(DateCardItem eventItem, Context context) {
        if (eventItem == null || TextUtils.isEmpty(eventItem.getTitle())) {
            return "";
        }
        final String plainTitle = eventItem.getTitle();

        String spacedTitle = DateCardHelper.addLocaleSpacing(context, eventItem.getTitle());
        String title = DateCardHelper.formatStatusText(spacedTitle, eventItem.isToday(), eventItem.getIsOutOfDate(), eventItem.getIsOutOfEndDate(), eventItem.isIncludeDueDate(), context);
        if (!eventItem.isToday()) {
            title = TextUtils2.joinToBuilder(title, " ").append(eventItem.getDays()).append(context.getResources().getQuantityString(R.plurals.days_suffix, eventItem.getDays())).toString();
        }
        final SpannableString ss = new SpannableString(title);
        // Finds the first occurrence of the unspaced title in the formatted text; if the spacing
        // or status formatting changed it so it no longer appears, start is -1 and no colour is
        // applied.
        final int start = title.indexOf(plainTitle);
        final int end = start + plainTitle.length();
        if (start >= 0 && end <= ss.length()) {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c_summary_color)), start, end, 0);
        }
        return ss;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public static class DisplayCategoryViewHolder extends BaseCategoryViewHolder {


        /**
         * Category id of the latest bind; load callbacks compare against it so a recycled holder
         * ignores cards for a category it no longer shows.
         */
        private String boundCategoryId;

        public DisplayCategoryViewHolder(View view) {
            super(view);

        }

        /**
         * Static entry point, so code outside the holder can reach the private opener.
         */
        public static void onCategoryClick(DisplayCategoryViewHolder holder, CategoryItem item, View v) {
            holder.openCategory(item, v);
        }

        private void openCategory(CategoryItem item, View v) {
            Context context = itemView.getContext();
            String key = item.getCategoryId();
            String name = item.getName();
            Intent intent = new Intent(context, EntryListActivity.class);
            intent.putExtra("ARG_CATEGORY_Id", key);
            intent.putExtra("ARG_CATEGORY_NAME", name);
            context.startActivity(intent);
        }

        @Override
        public void bindTo(CategoryItem item) {
            super.bindTo(item);


            setText(R.id.txt_num, String.valueOf(item.getNum()));

            // Captured in a final local so the callback can compare the id it loaded for against
            // boundCategoryId.
            final String categoryId = item.getCategoryId();
            boundCategoryId = categoryId;
            // Cleared before the load starts, so a recycled holder does not keep the previous
            // category's summary while cards load.
            setText(R.id.txt_summary, "");
            ((TextView) getView(R.id.txt_summary)).setVisibility(View.VISIBLE);
            // onDataNotAvailable does nothing, so the summary stays empty and visible.
            EventRepository.getInstance(itemView.getContext()).loadDateCards(categoryId, new EventRepository.CardLoadCallback() {
                @Override
                public void onDataNotAvailable() {

                }

                @Override
                public void onDatasLoaded(List<DateCardItem> cards, String key) {
                    if (!TextUtils.equals(categoryId, boundCategoryId)) {
                        return;
                    }
                    final TextView textSummary = (TextView) getView(R.id.txt_summary);
                    if (cards != null && cards.size() > 0) {

                        // Only the first card of the list is summarised.
                        final CharSequence summary = buildSummaryText(cards.get(0), itemView.getContext());
                        if (summary.length() == 0) {
                            setText(R.id.txt_summary, "");
                            textSummary.setVisibility(View.VISIBLE);
                            return;
                        }
                        final String summaryStr = summary.toString();
                        textSummary.setText(summary);
                        // hide the summary once it is laid out if it wraps past one line
                        textSummary.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Line count is known only after layout; the listener removes
                                // itself after the first pass so later layouts do not toggle
                                // visibility again.
                                if (textSummary.getLineCount() > 1) {
                                    textSummary.setVisibility(View.GONE);
                                } else {
                                    textSummary.setVisibility(View.VISIBLE);
                                }
                                textSummary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });

                    } else {
                        setText(R.id.txt_summary, "");
                        textSummary.setVisibility(View.VISIBLE);
                    }
                }
            });

            UniversalImageLoaderFacade loader = UniversalImageLoaderFacade.getInstance();
            // The string icon is turned into a URL by DateEventHelper.bookIconUrl before loading
            // into the icon view.
            String iconUrl = DateEventHelper.bookIconUrl(item.getIcon());
            ImageView coverImageView = (ImageView) getView(R.id.image_icon);
            loader.loadImage(coverImageView, iconUrl);

            // The listener is rebuilt on each bind with the current item, so a recycled holder
            // opens the category it now shows.
            ViewHelper.setOnClickListenerWithoutDuplicate(itemView, new CoverClickListener(this, 0, item));

        }
    }
}
