/*
 * Binds the history fragment's views by id from an inflated layout and writes each one straight
 * into a fragment field. The views are a list, a top shadow, four year, two month and two day text
 * views, a today-date container and an empty view. It then attaches a click listener to the
 * add-event view. Each lookup also passes a text naming the field or method it serves. Because
 * unbind does nothing, the fragment keeps these references.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment_ViewBinding(HistoryFragment fragment, View source) {
    // findRequiredViewAsType finds and casts in one call; the date fields use findRequiredView and
    // then castView, which also takes the id.
    fragment.mHistoryList = ViewBindingHelper.findRequiredViewAsType(source, R.id.history_list, "field 'mHistoryList'", ListView.class);
    fragment.mShadowTop = ViewBindingHelper.findRequiredView(source, R.id.shadow_top, "field 'mShadowTop'");
    fragment.mDateYear1 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_year1, "field 'mDateYear1'"), R.id.date_year1, "field 'mDateYear1'", TextView.class);
    fragment.mDateYear2 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_year2, "field 'mDateYear2'"), R.id.date_year2, "field 'mDateYear2'", TextView.class);
    fragment.mDateYear3 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_year3, "field 'mDateYear3'"), R.id.date_year3, "field 'mDateYear3'", TextView.class);
    fragment.mDateYear4 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_year4, "field 'mDateYear4'"), R.id.date_year4, "field 'mDateYear4'", TextView.class);
    fragment.mDateMonth1 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_month1, "field 'mDateMonth1'"), R.id.date_month1, "field 'mDateMonth1'", TextView.class);
    fragment.mDateMonth2 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_month2, "field 'mDateMonth2'"), R.id.date_month2, "field 'mDateMonth2'", TextView.class);
    fragment.mDateDay1 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_day1, "field 'mDateDay1'"), R.id.date_day1, "field 'mDateDay1'", TextView.class);
    fragment.mDateDay2 = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.date_day2, "field 'mDateDay2'"), R.id.date_day2, "field 'mDateDay2'", TextView.class);
    fragment.mTodayDate = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, R.id.today_date, "field 'mTodayDate'"), R.id.today_date, "field 'mTodayDate'", ViewGroup.class);
    // The empty view and the shadow are kept as plain Views because they are only shown or hidden,
    // not cast.
    fragment.mEmptyView = ViewBindingHelper.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // The add_event view is not stored in a field; only its listener survives, sending clicks to
    // the fragment's onEmptyViewClick through EmptyViewClickListener.
    ViewBindingHelper.findRequiredView(source, R.id.add_event, "method 'onEmptyViewClick'")
        .setOnClickListener(new EmptyViewClickListener(fragment));
  }

  /**
   * Nothing is released here, so the fragment's view fields stay set after unbind.
   */
  @Override
  public void unbind() {
  }
}
