/*
 * Backs adapter views with DateCardItem rows, choosing among three layouts by the style string or,
 * when style is null, by a stored preference. Grid cells are inflated anew on every call and sized
 * from the parent's width. List and select rows are EventBarView instances that are reused through
 * a CardViewHolder tag and filled by setUpView. Select rows also mark the row at selectedPosition,
 * which setSelectedPosition changes and then follows with a refresh.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.R;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.views.EventBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DateCardAdapter extends BaseAdapter {
   /**
    * The three-argument constructor sets -1, meaning no row is selected; the no-arg constructor
    * leaves it at 0, so row 0 is marked selected in StyleSelect.
    */
   public int selectedPosition;
   public List<DateCardItem> items;
   public Context context;
   public LayoutInflater inflater;
   /**
    * StyleGrid, StyleList or StyleSelect picks the layout; null defers to the preference read in
    * getView, and any other string returns convertView unchanged.
    */
   public String style;

   public DateCardAdapter() {
   }

   public DateCardAdapter(Context context, List<DateCardItem> cardItems, String style) {
      this.selectedPosition = -1;
      this.context = context;
      this.items = cardItems;
      this.style = style;
      this.inflater = LayoutInflater.from(context);
   }

   /**
    * Ignores any recycled view and sets no tag, so each call inflates a fresh cell. Width -1
    * (MATCH_PARENT) fills the column, and height is parent width / 2.4 truncated: a 600 px wide
    * parent gives 250 px cells.
    */
   public final View createGridItem(ViewGroup parent, int position) {
      View inflate;
      CardViewHolder holder = new CardViewHolder();
      inflate = this.inflater.inflate(2131558651, parent, false);
      inflate.setLayoutParams(
              new AbsListView.LayoutParams(
                      -1, (int)(parent.getWidth() / 2.4)
              )
      );
      holder.daysView = (TextView)inflate.findViewById(2131362102);
      holder.titleView = (TextView)inflate.findViewById(R.id.title);
      holder.dateView = (TextView)inflate.findViewById(2131362156);
      DateCardItem card = this.items.get(position);
      TextView daysView = holder.daysView;
      StringBuilder builder = new StringBuilder();

      builder.append(card.getDays());
      daysView.setText(builder.toString());
      Calendar targetCal = Calendar.getInstance();
      targetCal.setTime(card.getDueDate());
      holder.titleView.setText(
              DateCardHelper.getCardDisplayTitle(card, this.context).trim()
      );
      // The shown date is the due date moved by advanceRepeatDate using the card's repeat type,
      // interval and lunar flag, not the raw due date; the lunar flag also goes to formatDate.
      holder.dateView.setText(
              DateUtils2.Companion.formatDate(
                      this.context,
                      DateEventHelper.advanceRepeatDate(
                              targetCal,
                              card.getRepeatType(),
                              card.getRepeatInterval(),
                              0,
                              card.isLunarCalendar()
                      ),
                      2,
                      card.isLunarCalendar()
              )
      );

      // Only the first four corner radii use the large radius and the last four are 0; the
      // gradient comes from the config looked up by both the card's color id and its out-of-date
      // flag.
      holder.titleView.setBackground(
              AppearanceDrawables.INSTANCE.createStateDrawable(
                      new float[]{
                              AppearanceDrawables.INSTANCE.getLargeRadius(),
                              AppearanceDrawables.INSTANCE.getLargeRadius(),
                              AppearanceDrawables.INSTANCE.getLargeRadius(),
                              AppearanceDrawables.INSTANCE.getLargeRadius(),
                              0f,
                              0f,
                              0f,
                              0f
                      },
                      AppearanceDrawables.INSTANCE.findConfigById(
                              card.getColorId(),
                              card.getIsOutOfDate()
                      ).getStage().getFlat().getCard().getGradient(),
                      null
              )
      );
      return inflate;
   }

   /**
    * A new row is an EventBarView built in code, with itself and its three text views cached in a
    * CardViewHolder tag; a recycled row reads that tag back, and binding goes only through
    * eventBar.setUpView.
    */
   public final View createListItem(int position, View convertView) {
      CardViewHolder holder;
      DateCardItem card;
      if (convertView == null) {
         // 初始化复用 ViewHolder
         holder = new CardViewHolder();

         convertView = new EventBarView(context, null);

         holder.eventBar = (EventBarView)convertView;
         holder.daysView = (TextView)convertView.findViewById(2131362111);
         holder.titleView = (TextView)convertView.findViewById(2131362114);
         holder.dateView = (TextView)convertView.findViewById(2131362112);
         convertView.setTag(holder);
      } else {
         holder = (CardViewHolder)convertView.getTag();
      }

      // A recycled view without a CardViewHolder tag, such as a grid cell from createGridItem,
      // comes back unbound.
      if (holder == null) {
         return convertView;
      }

      card = items.get(position);
      holder.eventBar.setUpView(card);
      return convertView;
   }

   /**
    * Swaps null for an empty list so later reads see a list, but it does not call
    * notifyDataSetChanged, so visible rows keep old data until the caller refreshes.
    */
   public final void setItems(List<DateCardItem> list) {
      if (list != null)
         this.items = list;
      else
         this.items = new ArrayList<>();
   }

   /**
    * Storing -1 clears the selection; the refresh makes StyleSelect rows rebind so the mark
    * follows the new position.
    */
   public final void setSelectedPosition(int position) {
      this.selectedPosition = position;
      this.notifyDataSetChanged();
   }

   public final int getCount() {
      List<DateCardItem> list = this.items;
      return list == null ? 0 : list.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   public final long getItemId(int position) {
      return 0L;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      CardViewHolder holder;
      Context context = this.context;
      String style = this.style;
      if (style != null) {
         switch (style) {
            case "StyleGrid":
               convertView = this.createGridItem(parent, position);
               break;
            case "StyleList":
               convertView = this.createListItem(position, convertView);
               break;
            case "StyleSelect":
               if (convertView == null) {
                  holder = new CardViewHolder();
                  convertView = new EventBarView(context, null);
                  holder.eventBar = (EventBarView)convertView;
                  holder.daysView = (TextView)convertView.findViewById(2131362111);
                  holder.titleView = (TextView)convertView.findViewById(2131362114);
                  holder.dateView = (TextView)convertView.findViewById(2131362112);
                  convertView.setTag(holder);
               } else {
                  holder = (CardViewHolder)convertView.getTag();
               }

               if (holder != null) {
                  // Each rebind compares the row's position with selectedPosition, so only that
                  // one row gets the selected state.
                  holder.eventBar.setCardSelected(position == this.selectedPosition);
                  holder.eventBar.setUpView(this.items.get(position));
               }
               break;
         }
      } else {
         // The preference key is a string from the context, and a missing value defaults to
         // StyleList; a stored StyleSelect or unknown value matches no case, so convertView is
         // returned as passed.
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
         switch (
                 prefs.getString(
                         context.getString(2131886642),
                         "StyleList"
                 )
         ) {
            case "StyleGrid":
               convertView = this.createGridItem(parent, position);
               break;
            case "StyleList":
               convertView = this.createListItem(position, convertView);
               break;
         }
      }

      return convertView;
   }

   /**
    * Grid cells fill only the three text views and keep the holder local; list and select rows
    * also set eventBar and keep the holder as the view's tag.
    */
   public static final class CardViewHolder {
      public EventBarView eventBar;
      public TextView titleView;
      public TextView daysView;
      public TextView dateView;
   }
}
