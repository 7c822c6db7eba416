/*
 * Opens the detail page of the seeded "First day of school" event and checks three things: its
 * card, the day-count toggle and the list of yearly anniversaries. schoolDay finds the event by
 * title among the home cards. openDetail is then given index + 1, and the eventId assertion
 * confirms that this offset reaches the same event.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail page of a tapped home card (B8): its card, its big days (anniversaries), and a tap on the day count showing other units. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {
    /** Index of the seeded past event (1998-10-4) among the home cards. */
    static int schoolDay(List<DateCardItem> cards) {
        // Matches on the title prefix and fails the test at once if the seeded event is missing,
        // instead of opening some other card.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getTitle().startsWith("First day of school")) return i;
        }
        throw new AssertionError("seeded event missing");
    }

    @Test
    public void detailShowsTheCardItsBigDaysAndOtherUnitsOnTap() throws Exception {
        MainActivity main = Screens.launch();
        List<DateCardItem> cards = Screens.home(main).cards;
        int index = schoolDay(cards);
        EventDetailFragment page = Screens.openDetail(main, index + 1);
        assertEquals(cards.get(index).getEventId(), page.eventId);

        TextView days = (TextView) page.viewBinding.eventCard.findViewById(R.id.date);
        String count = String.valueOf(cards.get(index).getDays());
        // The card first shows the same day count as the home card.
        assertEquals(count, days.getText().toString());
        page.viewBinding.eventCard.findViewById(R.id.due_date).performClick();
        // A tap on the due-date view switches the count to another unit, so the text must change.
        assertNotEquals(count, days.getText().toString());

        // The pin button shows the anniversary list, and settle lets it lay out its rows before
        // they are read.
        page.viewBinding.pinButton.performClick();
        Screens.settle();
        assertEquals(View.VISIBLE, page.viewBinding.recyclerView.getVisibility());
        boolean firstYear = false;
        // Only rows that are laid out are scanned. The Year 1 row must be among them and fall on
        // 1999.10.4, one year after 1998-10-4.
        for (int i = 0; i < page.viewBinding.recyclerView.getChildCount(); i++) {
            View row = page.viewBinding.recyclerView.getChildAt(i);
            firstYear |= ((TextView) row.findViewById(R.id.text_title)).getText().toString().equals("Year 1")
                    && ((TextView) row.findViewById(R.id.text_date)).getText().toString().startsWith("1999.10.4");
        }
        assertTrue(firstYear);
    }
}
