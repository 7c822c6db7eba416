/*
 * Connects an AlarmSettingDialogFragment to its inflated layout. The constructor finds each view
 * in source by id through ViewBindingHelper, casts it into the matching field of target, and gives
 * each interactive view a small listener object that calls back a handler on the fragment. Two
 * switches get checked-change listeners, four rows get click listeners, and two text views are
 * only stored. The fields are assigned directly from this class, so they cannot be private in the
 * fragment.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.calvotro.daysmatter.cosmi.ViewBindingHelper;

public class AlarmSettingDialogFragment_ViewBinding implements Unbinder {
    public AlarmSettingDialogFragment_ViewBinding(AlarmSettingDialogFragment target, View source) {
        View view;
        // The same view reference is used for the field cast and the listener. The switch is
        // registered as a CompoundButton, so every checked change reaches onIsAlarmTodayChanged.
        view = ViewBindingHelper.findRequiredView(source, 2131362639, "field 'switchAlarmToday' and method 'onIsAlarmTodayChanged'");
        target.switchAlarmToday = ViewBindingHelper.castView(view, 2131362639, "field 'switchAlarmToday'", SwitchCompat.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new AlarmTodayCheckedListener(target));
        // Tapping the whole row is a separate path from toggling the switch: it goes through
        // AlarmTodayClickListener to onIsAlarmTodayClick.
        view = ViewBindingHelper.findRequiredView(source, 2131362324, "field 'itemAlarmToday' and method 'onIsAlarmTodayClick'");
        target.itemAlarmToday = ViewBindingHelper.castView(view, 2131362324, "field 'itemAlarmToday'", RelativeLayout.class);
        view.setOnClickListener(new AlarmTodayClickListener(target));
        view = ViewBindingHelper.findRequiredView(source, 2131362640, "field 'switchAlarmYesterday' and method 'onIsAlarmYesterdayChanged'");
        target.switchAlarmYesterday = ViewBindingHelper.castView(view, 2131362640, "field 'switchAlarmYesterday'", SwitchCompat.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new AlarmYesterdayCheckedListener(target));
        view = ViewBindingHelper.findRequiredView(source, 2131362326, "field 'itemAlarmYesterday' and method 'onIsAlarmYesterdayClick'");
        target.itemAlarmYesterday = ViewBindingHelper.castView(view, 2131362326, "field 'itemAlarmYesterday'", RelativeLayout.class);
        view.setOnClickListener(new AlarmYesterdayClickListener(target));
        // Time labels are only stored here; the rows bound next carry the click handlers for taps
        // on the time.
        target.textAlarmTodayTime = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362694, "field 'textAlarmTodayTime'"), 2131362694, "field 'textAlarmTodayTime'", TextView.class);
        view = ViewBindingHelper.findRequiredView(source, 2131362325, "field 'itemAlarmTodayTime' and method 'onItemTodayTimeClick'");
        target.itemAlarmTodayTime = ViewBindingHelper.castView(view, 2131362325, "field 'itemAlarmTodayTime'", RelativeLayout.class);
        view.setOnClickListener(new TodayTimeClickListener(target));
        target.textAlarmYesterdayTime = ViewBindingHelper.castView(ViewBindingHelper.findRequiredView(source, 2131362695, "field 'textAlarmYesterdayTime'"), 2131362695, "field 'textAlarmYesterdayTime'", TextView.class);
        view = ViewBindingHelper.findRequiredView(source, 2131362327, "field 'itemAlarmYesterdayTime' and method 'onItemYesterdayTimeClick'");
        target.itemAlarmYesterdayTime = ViewBindingHelper.castView(view, 2131362327, "field 'itemAlarmYesterdayTime'", RelativeLayout.class);
        view.setOnClickListener(new YesterdayTimeClickListener(target));
    }

    @Override
    public void unbind() {
    }
}
