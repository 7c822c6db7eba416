/*
 * Computes two things from the picked dates and typed counts: the from date moved forward or back
 * by a count of days, weeks, months or years, and the span between a start and an end date, shown
 * as days, weeks, months, years and a years-months-days split. The date picker changes the three
 * Calendar fields in place, and each change re-runs refreshFromDate or refreshRange, which rewrite
 * every result view from the current fields. The spinners, the include-start checkbox and the
 * count fields feed the same two paths. Because results are always recomputed from state, the
 * order of edits never changes a result.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calvotro.daysmatter.cosmi.DateInputWatcher;
import com.calvotro.daysmatter.cosmi.DateTextWatcher;
import com.calvotro.daysmatter.cosmi.KeyboardHideOnBlurListener;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.models.AdModel;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The date calculator: a date plus or minus a number of days, weeks, months or years, and the
 * time between two dates. Views and their handlers are bound by DateCalculateFragment_ViewBinding.
 */
public class DateCalculateFragment extends Fragment {
    /** Units of the two spinners, in the order of R.array.date_calculate_units. */
    private static final int[] UNITS = {Calendar.DATE, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
    /**
     * 86,400,000 ms. Spans are divided by it and then rounded, so a day made 23 or 25 hours long
     * by a daylight-saving change still counts as one day.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public TextView mDateFromTextView;
    public TextView mDateStartTextView;
    public TextView mDateEndTextView;
    public TextView mAfterResultDateTextView;
    public TextView mBeforeResultDateTextView;
    public TextView mResultDateTextView;
    public TextView mResultDays;
    public TextView mResultYearTextView;
    public TextView mResultWeekTextView;
    public TextView mResultMonthTextView;
    public EditText mAfterDateNumEditText;
    public EditText mBeforeDateNumEditText;
    public AppCompatSpinner mAfterDateType;
    public AppCompatSpinner mBeforeDateType;
    public CheckBox mIncludeStartDateCheckBox;
    public ImageView mAdImage;
    /** The ad slot's models, opened by DateCalculateUrlClickListener; no ad is served here, so it stays empty. */
    public final List<AdModel> urlModels = new ArrayList<>();

    /**
     * All three start at the moment the screen opens. dayStart drops their time of day before
     * spans are measured, and format never shows it.
     */
    public final Calendar fromDate = Calendar.getInstance();
    public final Calendar startDate = Calendar.getInstance();
    public final Calendar endDate = Calendar.getInstance();
    /**
     * Indexes into UNITS; both are 0 (days) until a spinner reports a choice.
     */
    public int afterDateType;
    public int beforeDateType;
    public boolean includeStartDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_date_calculate, container, false);
        // Views must be bound before the adapter and listener setup below, and before the refresh
        // calls that write into them.
        ButterKnife.bind(this, root);
        // One adapter serves both spinners, so both list the same units in the UNITS order.
        ArrayAdapter<CharSequence> units = ArrayAdapter.createFromResource(requireContext(),
                R.array.date_calculate_units, android.R.layout.simple_spinner_dropdown_item);
        mAfterDateType.setAdapter(units);
        mBeforeDateType.setAdapter(units);
        mAfterDateNumEditText.addTextChangedListener(new DateInputWatcher(this));
        mBeforeDateNumEditText.addTextChangedListener(new DateTextWatcher(this));
        mAfterDateNumEditText.setOnFocusChangeListener(new KeyboardHideOnBlurListener(this));
        mBeforeDateNumEditText.setOnFocusChangeListener(new KeyboardHideOnBlurListener(this));
        root.setOnTouchListener(new DateCalculateTouchListener(this));
        // No ad is served here, so its slot stays hidden.
        mAdImage.setVisibility(View.GONE);
        // Fills every result view once from the starting dates, so the screen does not open blank.
        refreshFromDate();
        refreshRange();
        return root;
    }

    public void openDateFromPicker() {
        pickDate(fromDate, this::refreshFromDate);
    }

    public void openDateStartPicker() {
        pickDate(startDate, this::refreshRange);
    }

    public void openDateEndPicker() {
        pickDate(endDate, this::refreshRange);
    }

    public void selectAfterDateType(int position) {
        afterDateType = position;
        // Both shifted results are recomputed, the "before" one too, even though only the "after"
        // unit changed.
        refreshFromDate();
    }

    public void selectBeforeDateType(int position) {
        beforeDateType = position;
        refreshFromDate();
    }

    public void checkIncludeStartDay(boolean checked) {
        includeStartDay = checked;
        refreshRange();
    }

    /** The "after" count changed. */
    public void onInputTextChanged(CharSequence text) {
        mAfterResultDateTextView.setText(shifted(text, afterDateType, 1));
    }

    /** The "before" count changed. */
    public void onInputChanged(CharSequence text) {
        mBeforeResultDateTextView.setText(shifted(text, beforeDateType, -1));
    }

    /**
     * The dialog opens on the target's current date. The picked day is written into that same
     * Calendar object, keeping its time of day, and onPicked then redraws from it.
     */
    private void pickDate(final Calendar target, final Runnable onPicked) {
        new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                target.set(year, month, dayOfMonth);
                onPicked.run();
            }
        }, target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void refreshFromDate() {
        mDateFromTextView.setText(format(fromDate));
        // Both shifts are re-run with the typed counts, since each result is relative to fromDate.
        onInputTextChanged(mAfterDateNumEditText.getText());
        onInputChanged(mBeforeDateNumEditText.getText());
    }

    /** The from date moved by the typed count of the chosen unit; empty while nothing is typed. */
    private String shifted(CharSequence text, int type, int sign) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        int count;
        try {
            // Surrounding spaces are ignored and a leading minus is accepted, so "-2" in the
            // "after" field moves the date back two units. Text such as "abc", or a number beyond
            // int range, gives an empty result.
            count = Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // Works on a copy, so fromDate itself never moves.
        Calendar result = (Calendar) fromDate.clone();
        // The type is clamped into 0..3 before indexing. Example: count 3, type 2 (MONTH) and sign
        // -1 move the from date three months earlier.
        result.add(UNITS[Math.max(0, Math.min(type, UNITS.length - 1))], sign * count);
        return format(result);
    }

    private void refreshRange() {
        mDateStartTextView.setText(format(startDate));
        mDateEndTextView.setText(format(endDate));
        // Both ends are taken at midnight, and a reversed range is swapped, so the counts are
        // never negative and do not depend on which date is picked first.
        Calendar from = dayStart(startDate);
        Calendar to = dayStart(endDate);
        if (from.after(to)) {
            Calendar swap = from;
            from = to;
            to = swap;
        }
        long days = Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY_MILLIS);
        // Counting the start day adds one to the total and moves the end a day later, so the month
        // and year splits agree with it. Example: a start equal to the end gives 1 instead of 0.
        if (includeStartDay) {
            days++;
            to.add(Calendar.DATE, 1);
        }
        mResultDays.setText(String.valueOf(days));
        // Example: 10 days shows as 1 week and 3 days.
        mResultWeekTextView.setText(getString(R.string.date_calculate_weeks, days / 7, days % 7));
        int months = 0;
        // Counts whole months by adding months+1 to a fresh copy of from on each pass until the
        // result passes to. Adding to the original date, rather than stepping a cursor forward,
        // keeps month-end days from drifting. Example: from 31 Jan to 1 Mar in a non-leap year,
        // one month gives 28 Feb (Calendar clamps the day), which is not after 1 Mar, so months
        // becomes 1. Two months give 31 Mar, which is after, so the loop stops with 1 month and 1
        // rest day.
        Calendar cursor = (Calendar) from.clone();
        while (true) {
            cursor = (Calendar) from.clone();
            cursor.add(Calendar.MONTH, months + 1);
            if (cursor.after(to)) {
                break;
            }
            months++;
        }
        Calendar afterMonths = (Calendar) from.clone();
        afterMonths.add(Calendar.MONTH, months);
        long restDays = Math.round((to.getTimeInMillis() - afterMonths.getTimeInMillis()) / (double) DAY_MILLIS);
        Calendar afterYears = (Calendar) from.clone();
        // Whole years come from the month count. The remaining days are measured from the from
        // date plus those years, not from afterMonths. Example: 14 months give 1 year plus the
        // days left after that anniversary.
        afterYears.add(Calendar.YEAR, months / 12);
        long daysAfterYears = Math.round((to.getTimeInMillis() - afterYears.getTimeInMillis()) / (double) DAY_MILLIS);
        mResultMonthTextView.setText(getString(R.string.date_calculate_months, months, restDays));
        mResultYearTextView.setText(getString(R.string.date_calculate_years, months / 12, daysAfterYears));
        // restDays is the same remainder used for the month line, shown after months % 12 extra
        // months.
        mResultDateTextView.setText(getString(R.string.date_calculate_years_months_days, months / 12, months % 12, restDays));
    }

    private static Calendar dayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static String format(Calendar calendar) {
        return DateFormat.getDateInstance(DateFormat.FULL).format(calendar.getTime());
    }
}
