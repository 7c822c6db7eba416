/*
 * Drives the date calculator through its real date-picker dialogs under Robolectric and reads the
 * results from the fragment's text views. Each test gets a fresh activity through the screen field
 * and calls pick once per date row before asserting. pick idles the main looper after the tap and
 * again after the positive button, so posted work has finished before the next dialog is read or a
 * result is checked. Months passed to pick are zero-based, as in Calendar, so 2024, 2, 1 is 1
 * March 2024.
 */
package com.calvotro.daysmatter.cosmi;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.calvotro.daysmatter.cosmi.ui.activity.DateCalculateActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormat;
import java.util.GregorianCalendar;

/** The date calculator (D1): days between two dates, and a date plus N days, as DateCalculateActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class DateCalculatorTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from an untouched calculator.
     * setup() brings the activity to resumed, which gives the fragment a view that requireView can
     * return.
     */
    private final DateCalculateFragment screen =
            Robolectric.buildActivity(DateCalculateActivity.class).setup().get().calculateFragment;

    /** Taps the picker row and sets the date in the dialog it opens, as a user does; the looper runs the posted debounce and button work. */
    private void pick(int rowId, int year, int month, int day) {
        screen.requireView().findViewById(rowId).performClick();
        // The tap's handling is posted, so the looper must run before the dialog exists and
        // getLatestDialog can return it.
        ShadowLooper.idleMainLooper();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void daysBetweenTwoDatesAndDatePlusDays() {
        // 2024 is a leap year: the 31 days of January plus the 29 of February make 60 days from 1
        // January to 1 March.
        pick(R.id.calculate_date_start_warpper, 2024, 0, 1);
        pick(R.id.calculate_date_end_warpper, 2024, 2, 1);
        assertEquals("60", screen.mResultDays.getText().toString());

        // 25 February plus 5 days passes 29 February and lands on 1 March. The expected text uses
        // the default locale's FULL style, so it matches whatever locale the test runs in.
        pick(R.id.calculate_date_from_warpper, 2024, 1, 25);
        // The result is read right after setText, with no looper idle, so the screen must
        // recompute it synchronously on the text change.
        screen.mAfterDateNumEditText.setText("5");
        String march1 = DateFormat.getDateInstance(DateFormat.FULL).format(new GregorianCalendar(2024, 2, 1).getTime());
        assertEquals(march1, screen.mAfterResultDateTextView.getText().toString());
    }

    @Test
    public void reversedDatesGiveTheSameCountAndTheStartDayAddsOne() {
        // The start date is after the end date, and the count is still the plain 60 days between
        // them.
        pick(R.id.calculate_date_start_warpper, 2024, 2, 1);
        pick(R.id.calculate_date_end_warpper, 2024, 0, 1);
        assertEquals("60", screen.mResultDays.getText().toString());

        // Ticking the box also counts the start day itself: 60 + 1 = 61.
        screen.mIncludeStartDateCheckBox.performClick();
        assertEquals("61", screen.mResultDays.getText().toString());
    }

    @Test
    public void monthsFromTheLastDayOfAMonthCountOnlyWholeMonths() {
        // One month from 31 January lands on 29 February, the last day of that month, and 29 more
        // days reach 29 March. A second whole month would need 31 March, which is past the end
        // date.
        pick(R.id.calculate_date_start_warpper, 2024, 0, 31);
        pick(R.id.calculate_date_end_warpper, 2024, 2, 29);
        assertEquals("1 months 29 days", screen.mResultMonthTextView.getText().toString());
    }
}
