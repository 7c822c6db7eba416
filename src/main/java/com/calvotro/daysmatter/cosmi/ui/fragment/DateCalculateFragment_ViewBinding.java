/*
 * Connects a DateCalculateFragment to its layout. The constructor finds each child view under the
 * given root by ID and casts it through ViewBindingHelper into the fragment's fields. It then
 * attaches this package's listener classes, so spinner, checkbox and click events call back into
 * that same fragment. Every lookup goes through ViewBindingHelper's required-view helpers. Each
 * description string names the field or method that the view serves.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class DateCalculateFragment_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    /**
     * view must be the root that contains every ID looked up below. Each assignment writes
     * straight into a fragment field, so the field types must match the classes passed to
     * castView.
     */
    public DateCalculateFragment_ViewBinding(DateCalculateFragment dateCalculateFragment,
        View view) {

        // Only this field uses findRequiredViewAsType, which does the lookup and the cast in one
        // call. The other text fields pass the same ID twice: once to findRequiredView, then again
        // to castView.
        dateCalculateFragment.mDateFromTextView = ViewBindingHelper.findRequiredViewAsType(view, 2131361985,
          "field 'mDateFromTextView'",TextView.class);
        dateCalculateFragment.mDateStartTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361987,
                "field 'mDateStartTextView'"), 2131361987,
                "field 'mDateStartTextView'", TextView.class);
        dateCalculateFragment.mDateEndTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361983,
                "field 'mDateEndTextView'"), 2131361983, "field 'mDateEndTextView'",
                TextView.class);
        dateCalculateFragment.mAfterResultDateTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361888,
                "field 'mAfterResultDateTextView'"), 2131361888,
                "field 'mAfterResultDateTextView'", TextView.class);
        dateCalculateFragment.mBeforeResultDateTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361922,
                "field 'mBeforeResultDateTextView'"), 2131361922,
                "field 'mBeforeResultDateTextView'", TextView.class);
        dateCalculateFragment.mResultDateTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131362528,
                "field 'mResultDateTextView'"), 2131362528, "field 'mResultDateTextView'",
                TextView.class);
        dateCalculateFragment.mResultDays = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131362529,
                "field 'mResultDays'"), 2131362529, "field 'mResultDays'", TextView.class);
        dateCalculateFragment.mResultYearTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131362532,
                "field 'mResultYearTextView'"), 2131362532, "field 'mResultYearTextView'",
                TextView.class);
        dateCalculateFragment.mResultWeekTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131362531,
                "field 'mResultWeekTextView'"), 2131362531, "field 'mResultWeekTextView'",
                TextView.class);
        dateCalculateFragment.mResultMonthTextView = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131362530,
                "field 'mResultMonthTextView'"), 2131362530, "field 'mResultMonthTextView'",
                TextView.class);
        // These two EditTexts are stored as fields only; this binding attaches no text listener to
        // them.
        dateCalculateFragment.mAfterDateNumEditText = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361885,
                "field 'mAfterDateNumEditText'"), 2131361885, "field 'mAfterDateNumEditText'",
                EditText.class);
        dateCalculateFragment.mBeforeDateNumEditText = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361920,
                "field 'mBeforeDateNumEditText'"), 2131361920, "field 'mBeforeDateNumEditText'",
                EditText.class);
        // The spinner is looked up once and used twice. It is first cast into mAfterDateType and
        // then given an AfterDateTypeListener, so the field is already set when the listener is
        // attached. Each selection reaches selectAfterDateType with its position.
        View afterDateTypeView;
        afterDateTypeView = ViewBindingHelper.findRequiredView(view,
            2131361886,
            "field 'mAfterDateType' and method 'selectAfterDateType'");
        dateCalculateFragment.mAfterDateType = ViewBindingHelper
            .castView(afterDateTypeView, 2131361886, "field 'mAfterDateType'",
                AppCompatSpinner.class);
        ((AdapterView) afterDateTypeView)
            .setOnItemSelectedListener(new AfterDateTypeListener(dateCalculateFragment));
        // Uses the same pattern as the after spinner, but routes selections to
        // selectBeforeDateType. The raw AdapterView cast holds because this is the same object
        // just stored as an AppCompatSpinner, which is an AdapterView.
        View beforeDateTypeView;
        beforeDateTypeView = ViewBindingHelper.findRequiredView(view,
            2131361921,
            "field 'mBeforeDateType' and method 'selectBeforeDateType'");
        dateCalculateFragment.mBeforeDateType = ViewBindingHelper
            .castView(beforeDateTypeView, 2131361921, "field 'mBeforeDateType'",
                AppCompatSpinner.class);
        ((AdapterView) beforeDateTypeView)
            .setOnItemSelectedListener(new BeforeDateTypeListener(dateCalculateFragment));
        // The checkbox is stored as a CheckBox and also cast to CompoundButton to take
        // IncludeStartDayListener. Every check or uncheck then calls checkIncludeStartDay with the
        // new state.
        View includeStartDateView;
        includeStartDateView = ViewBindingHelper.findRequiredView(view,
            2131362309,
            "field 'mIncludeStartDateCheckBox' and method 'checkIncludeStartDay'");
        dateCalculateFragment.mIncludeStartDateCheckBox = ViewBindingHelper
            .castView(includeStartDateView,
                2131362309, "field 'mIncludeStartDateCheckBox'", CheckBox.class);
        ((CompoundButton) includeStartDateView)
            .setOnCheckedChangeListener(new IncludeStartDayListener(dateCalculateFragment));
        // mAdImage is bound as a field only, with no listener.
        dateCalculateFragment.mAdImage = ViewBindingHelper
            .castView(ViewBindingHelper.findRequiredView(view, 2131361881,"field 'mAdImage'"), 2131361881
                , "field 'mAdImage'", ImageView.class);

        // The three picker triggers below are not stored in fields. Their IDs differ from the text
        // fields that show the dates, so each is a separate clickable view. Each click goes to the
        // matching open…Picker method once the debounced base class passes it on.
        View dateFromView;
        dateFromView = ViewBindingHelper.findRequiredView(view,
            2131361986,"method 'openDateFromPicker'");
        dateFromView.setOnClickListener(new FromDatePickerClickListener(dateCalculateFragment));
        View dateStartView;
        dateStartView = ViewBindingHelper.findRequiredView(view,
            2131361988,
            "method 'openDateStartPicker'");
        dateStartView.setOnClickListener(new StartDatePickerClickListener(dateCalculateFragment));
        View dateEndView;
        dateEndView = ViewBindingHelper.findRequiredView(view,
            2131361984,"method 'openDateEndPicker'");
        dateEndView.setOnClickListener(new EndDatePickerClickListener(dateCalculateFragment));
    }
}
