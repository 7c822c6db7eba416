/*
 * Wires an EditFragment to its inflated layout in one constructor pass. For each required view it
 * looks up the view under a numeric id in source, casts it to the field's widget type and stores
 * it on target. For interactive views it also attaches one of this package's listener objects,
 * each holding only the fragment reference and calling a no-argument EditFragment method. All work
 * happens in the constructor, and unbind does nothing, so the fields and listeners stay set for as
 * long as the views and the fragment live.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class EditFragment_ViewBinding implements Unbinder {
    public EditFragment_ViewBinding(EditFragment target, View source) {
        // The title field uses findRequiredViewAsType, which looks up and casts in one call; every
        // other field chains findRequiredView into castView and repeats the same id in both calls.
        target.mTextTitle = ViewBindingHelper.findRequiredViewAsType(source, 2131362792, "field 'mTextTitle'", EditText.class);
        // Each description string names the target field and, for clickable views, the handler
        // method, and is passed to ViewBindingHelper along with the id.
        target.mTextDueDate = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362727, "field 'mTextDueDate'"), 2131362727, "field 'mTextDueDate'", TextView.class);
        target.mSummaryCategory = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362633, "field 'mSummaryCategory'"), 2131362633, "field 'mSummaryCategory'", TextView.class);
        target.mImageCategoryIcon = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362272, "field 'mImageCategoryIcon'"), 2131362272, "field 'mImageCategoryIcon'", ImageView.class);
        target.mSummaryRepeat = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362636, "field 'mSummaryRepeat'"), 2131362636, "field 'mSummaryRepeat'", TextView.class);

        // The looked-up view is kept in a local variable so that a single lookup serves both the
        // mSwitchTop field and the checked-change listener.
        View view_onIsOnTopSwitchClick = ViewBindingHelper.findRequiredView(source, 2131362650, "field 'mSwitchTop' and method 'onIsOnTopSwitchClick'");
        // The listener is attached through a plain CompoundButton cast, which holds because
        // SwitchCompat extends CompoundButton; OnCheckedChangeListener fires on every change of
        // checked state, including programmatic setChecked calls, not only on taps.
        target.mSwitchTop = ViewBindingHelper.castView(view_onIsOnTopSwitchClick, 2131362650, "field 'mSwitchTop'", SwitchCompat.class);
        ((CompoundButton) view_onIsOnTopSwitchClick).setOnCheckedChangeListener(new OnTopSwitchListener(target));

        // mSwitchStar gets no listener of its own; in this binding, only the mItemStar row further
        // down carries an IsStarClick listener.
        target.mSwitchStar = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362649, "field 'mSwitchStar'"), 2131362649, "field 'mSwitchStar'", SwitchCompat.class);

        // The end date has two entry points: a checked change on this switch calls
        // onIsEndDateSwitchClick, and a click on the mItemEndDateSwitch row below calls
        // onIsEndDate.
        View view_onIsEndDateSwitchClick = ViewBindingHelper.findRequiredView(source, 2131362643, "field 'mSwitchEndDate' and method 'onIsEndDateSwitchClick'");
        target.mSwitchEndDate = ViewBindingHelper.castView(view_onIsEndDateSwitchClick, 2131362643, "field 'mSwitchEndDate'", SwitchCompat.class);
        ((CompoundButton) view_onIsEndDateSwitchClick).setOnCheckedChangeListener(new EndDateSwitchListener(target));

        // Like mSwitchTop, this switch reports changes through a checked-change listener, and the
        // new boolean is not forwarded because LunarCalendarSwitchListener calls a method that
        // takes no arguments.
        View view_onIsLunarCalendarSwitchClick = ViewBindingHelper.findRequiredView(source, 2131362647, "field 'mSwitchIsLunarCalendar' and method 'onIsLunarCalendarSwitchClick'");
        target.mSwitchIsLunarCalendar = ViewBindingHelper.castView(view_onIsLunarCalendarSwitchClick, 2131362647, "field 'mSwitchIsLunarCalendar'", SwitchCompat.class);
        ((CompoundButton) view_onIsLunarCalendarSwitchClick).setOnCheckedChangeListener(new LunarCalendarSwitchListener(target));

        // Row containers are bound as ViewGroup and given a click listener; setOnClickListener
        // accepts these objects, so GlobalDebouncedClickListener must be a View.OnClickListener.
        View view_onCategoryClick = ViewBindingHelper.findRequiredView(source, 2131362329, "field 'mItemCategory' and method 'onCategoryClick'");
        target.mItemCategory = ViewBindingHelper.castView(view_onCategoryClick, 2131362329, "field 'mItemCategory'", ViewGroup.class);
        view_onCategoryClick.setOnClickListener(new CategoryClick(target));

        View view_onRepeatTypeClick = ViewBindingHelper.findRequiredView(source, 2131362341, "field 'mItemRepeat' and method 'onRepeatTypeClick'");
        target.mItemRepeat = ViewBindingHelper.castView(view_onRepeatTypeClick, 2131362341, "field 'mItemRepeat'", ViewGroup.class);
        view_onRepeatTypeClick.setOnClickListener(new RepeatTypeClick(target));

        View view_onIsEndDate = ViewBindingHelper.findRequiredView(source, 2131362336, "field 'mItemEndDateSwitch' and method 'onIsEndDate'");
        target.mItemEndDateSwitch = ViewBindingHelper.castView(view_onIsEndDate, 2131362336, "field 'mItemEndDateSwitch'", ViewGroup.class);
        view_onIsEndDate.setOnClickListener(new IsEndDateClick(target));

        // mSwitchIncludeDueDate is bound later without a listener, so in this binding
        // include-due-date changes reach the fragment only through this row's click.
        View view_onIncludeDueDateClick = ViewBindingHelper.findRequiredView(source, 2131362339, "field 'mItemIncludeDueDateSwitch' and method 'onIncludeDueDateClick'");
        target.mItemIncludeDueDateSwitch = ViewBindingHelper.castView(view_onIncludeDueDateClick, 2131362339, "field 'mItemIncludeDueDateSwitch'", ViewGroup.class);
        view_onIncludeDueDateClick.setOnClickListener(new IncludeDueDateClick(target));

        // Save and Delete are typed as TextView, so any widget in the layout that is a TextView or
        // a subclass of it passes the cast.
        View view_onSaveClick = ViewBindingHelper.findRequiredView(source, 2131361970, "field 'mButtonSave' and method 'onSaveClick'");
        target.mButtonSave = ViewBindingHelper.castView(view_onSaveClick, 2131361970, "field 'mButtonSave'", TextView.class);
        view_onSaveClick.setOnClickListener(new SaveClick(target));

        View view_onDeleteClick = ViewBindingHelper.findRequiredView(source, 2131361957, "field 'mButtonDelete' and method 'onDeleteClick'");
        target.mButtonDelete = ViewBindingHelper.castView(view_onDeleteClick, 2131361957, "field 'mButtonDelete'", TextView.class);
        view_onDeleteClick.setOnClickListener(new DeleteClick(target));

        // Archive and Lock are bound as fields only, and no listener is attached to them in this
        // binding.
        target.mButtonArchive = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131361947, "field 'mButtonArchive'"), 2131361947, "field 'mButtonArchive'", TextView.class);
        target.mButtonLock = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131361966, "field 'mButtonLock'"), 2131361966, "field 'mButtonLock'", TextView.class);

        View view_onEndDateClick = ViewBindingHelper.findRequiredView(source, 2131362335, "field 'mItemEndDate' and method 'onEndDateClick'");
        target.mItemEndDate = ViewBindingHelper.castView(view_onEndDateClick, 2131362335, "field 'mItemEndDate'", ViewGroup.class);
        view_onEndDateClick.setOnClickListener(new EndDateClick(target));

        // A click on the mItemTop row calls onIsOnTopClick, while a change on mSwitchTop calls
        // onIsOnTopSwitchClick; if the row handler calls setChecked on the switch, the switch
        // callback fires as well.
        View view_onIsOnTopClick = ViewBindingHelper.findRequiredView(source, 2131362344, "field 'mItemTop' and method 'onIsOnTopClick'");
        target.mItemTop = ViewBindingHelper.castView(view_onIsOnTopClick, 2131362344, "field 'mItemTop'", ViewGroup.class);
        view_onIsOnTopClick.setOnClickListener(new IsOnTopClick(target));

        View view_onIsStarClick = ViewBindingHelper.findRequiredView(source, 2131362342, "field 'mItemStar' and method 'onIsStarClick'");
        target.mItemStar = ViewBindingHelper.castView(view_onIsStarClick, 2131362342, "field 'mItemStar'", ViewGroup.class);
        view_onIsStarClick.setOnClickListener(new IsStarClick(target));

        View view_onAdvancedSettingsClick = ViewBindingHelper.findRequiredView(source, 2131362323, "field 'mItemAdvancedSetting' and method 'onAdvancedSettingsClick'");
        target.mItemAdvancedSetting = ViewBindingHelper.castView(view_onAdvancedSettingsClick, 2131362323, "field 'mItemAdvancedSetting'", ViewGroup.class);
        view_onAdvancedSettingsClick.setOnClickListener(new AdvancedSettingsClick(target));

        // The hint text, mViewAdvanced and mImageArrowAdvanced get no listeners;
        // mItemAdvancedSetting's click above is the only advanced-settings handler in this
        // binding.
        target.mTextAdvancedSettingsHint = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362691, "field 'mTextAdvancedSettingsHint'"), 2131362691, "field 'mTextAdvancedSettingsHint'", TextView.class);
        target.mViewAdvanced = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362859, "field 'mViewAdvanced'"), 2131362859, "field 'mViewAdvanced'", ViewGroup.class);
        target.mTextEndDate = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362731, "field 'mTextEndDate'"), 2131362731, "field 'mTextEndDate'", TextView.class);

        View view_onItemColorClicked = ViewBindingHelper.findRequiredView(source, 2131362331, "field 'mItemColor' and method 'onItemColorClicked'");
        target.mItemColor = ViewBindingHelper.castView(view_onItemColorClicked, 2131362331, "field 'mItemColor'", ViewGroup.class);
        view_onItemColorClicked.setOnClickListener(new ItemColorClick(target));

        // These three switches are bound as fields only, and the precise and highlight handlers
        // attach to separate views at the end of the constructor.
        target.mSwitchIncludeDueDate = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362645, "field 'mSwitchIncludeDueDate'"), 2131362645, "field 'mSwitchIncludeDueDate'", SwitchCompat.class);
        target.mSwitchPrecise = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362648, "field 'mSwitchPrecise'"), 2131362648, "field 'mSwitchPrecise'", SwitchCompat.class);
        target.mSwitchHighLight = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362644, "field 'mSwitchHighLight'"), 2131362644, "field 'mSwitchHighLight'", SwitchCompat.class);
        target.mImageArrowAdvanced = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362256, "field 'mImageArrowAdvanced'"), 2131362256, "field 'mImageArrowAdvanced'", ImageView.class);
        // The field names mImageColorIndocator and mImageIconIndocator must match the fields
        // declared on EditFragment exactly, or this assignment does not compile.
        target.mImageColorIndocator = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362276, "field 'mImageColorIndocator'"), 2131362276, "field 'mImageColorIndocator'", ImageView.class);
        target.mSummaryColor = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362634, "field 'mSummaryColor'"), 2131362634, "field 'mSummaryColor'", TextView.class);
        target.mImageIconIndocator = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362289, "field 'mImageIconIndocator'"), 2131362289, "field 'mImageIconIndocator'", ImageView.class);
        target.mSummaryIcon = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362635, "field 'mSummaryIcon'"), 2131362635, "field 'mSummaryIcon'", TextView.class);

        // These four views are looked up only to attach a listener; no reference to them is
        // stored, so the fragment has no bound field for them.
        ViewBindingHelper.findRequiredView(source, 2131362332, "method 'onDueDateClick'").setOnClickListener(new DueDateClick(target));
        ViewBindingHelper.findRequiredView(source, 2131362340, "method 'onPreciseClick'").setOnClickListener(new PreciseClick(target));
        ViewBindingHelper.findRequiredView(source, 2131362337, "method 'onHighLightClick'").setOnClickListener(new HighLightClick(target));
        ViewBindingHelper.findRequiredView(source, 2131362338, "method 'onItemIconClicked'").setOnClickListener(new ItemIconClick(target));
    }

    /**
     * Does nothing: the fields assigned in the constructor and the listeners attached to the views
     * all stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
