/*
 * Edits two daily reminders, one labelled today and one yesterday, each with an on/off switch and
 * an hour and minute. Values load from the default shared preferences when the view is created.
 * Switch toggles, row taps and time pickers change them in memory only. onPause writes them back
 * and then refreshes the alarm schedule, so between onCreateView and onPause the fields hold the
 * pending edits.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calvotro.daysmatter.cosmi.AlarmScheduleHelper;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.VisibleFragment;

/**
 * A wrapper for alarm settings
 */
public class AlarmSettingDialogFragment extends VisibleFragment {
    @BindView(R.id.item_alarm_today)
    RelativeLayout itemAlarmToday;
    @BindView(R.id.item_alarm_today_time)
    RelativeLayout itemAlarmTodayTime;
    @BindView(R.id.item_alarm_yesterday)
    RelativeLayout itemAlarmYesterday;
    @BindView(R.id.item_alarm_yesterday_time)
    RelativeLayout itemAlarmYesterdayTime;
    @BindView(R.id.switch_alarm_today)
    SwitchCompat switchAlarmToday;
    @BindView(R.id.switch_alarm_yesterday)
    SwitchCompat switchAlarmYesterday;
    @BindView(R.id.text_alarm_today_time)
    TextView textAlarmTodayTime;
    @BindView(R.id.text_alarm_yesterday_time)
    TextView textAlarmYesterdayTime;
    /**
     * These mirror the stored preferences: onCreateView reads them and onPause saves them, so an
     * edit is kept only if onPause runs after it.
     */
    public boolean alarmTodayEnabled;
    public boolean alarmYesterdayEnabled;
    public int todayHour;
    public int todayMinute;
    public int yesterdayHour;
    public int yesterdayMinute;

    /**
     * Set in onCreate, so it exists before onCreateView reads it.
     */
    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context activity = getActivity();
        activity.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558601, container, false);
        ButterKnife.bind(this, root);
        // On first use both reminders default to on at 09:00.
        alarmTodayEnabled = preferences.getBoolean("PreferenceAlarmToday", true);
        alarmYesterdayEnabled = preferences.getBoolean("PreferenceAlarmYesterday", true);
        todayHour = preferences.getInt("PreferenceAlarmTodayHour", 9);
        todayMinute = preferences.getInt("PreferenceAlarmTodayMinute", 0);
        yesterdayHour = preferences.getInt("PreferenceAlarmYesterdayHour", 9);
        yesterdayMinute = preferences.getInt("PreferenceAlarmYesterdayMinute", 0);
        // setChecked notifies the bound change handlers only when the value differs from the
        // switch's current state, so the time rows' starting visibility depends on that state.
        switchAlarmToday.setChecked(alarmTodayEnabled);
        switchAlarmYesterday.setChecked(alarmYesterdayEnabled);
        // Each part is zero-padded to two digits, so hour 9 and minute 5 show as "09 : 05".
        textAlarmTodayTime.setText(String.format("%02d", todayHour) + " : " + String.format("%02d", todayMinute));
        textAlarmYesterdayTime.setText(String.format("%02d", yesterdayHour) + " : " + String.format("%02d", yesterdayMinute));
        return root;
    }

    /**
     * Hides the time row when the reminder is off; the stored hour and minute keep their values.
     */
    @OnCheckedChanged(R.id.switch_alarm_today)
    public void onIsAlarmTodayChanged() {
        alarmTodayEnabled = switchAlarmToday.isChecked();
        if (alarmTodayEnabled) {
            itemAlarmTodayTime.setVisibility(View.VISIBLE);
        } else {
            itemAlarmTodayTime.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the whole row flips the switch; the new state always differs from the old one, so
     * the change handler above also runs and updates the time row.
     */
    @OnClick(R.id.item_alarm_today)
    public void onIsAlarmTodayClick() {
        // Toggle manually so the setOnCheckedChange can get invoked.
        switchAlarmToday.setChecked(!switchAlarmToday.isChecked());
        alarmTodayEnabled = switchAlarmToday.isChecked();
    }

    @OnCheckedChanged(R.id.switch_alarm_yesterday)
    public void onIsAlarmYesterdayChanged() {
        alarmYesterdayEnabled = switchAlarmYesterday.isChecked();
        if (alarmYesterdayEnabled) {
            itemAlarmYesterdayTime.setVisibility(View.VISIBLE);
        } else {
            itemAlarmYesterdayTime.setVisibility(View.GONE);
        }
    }


    /**
     * Row tap for the yesterday reminder, with the same flow as the today row.
     */
    @OnClick(R.id.item_alarm_yesterday)
    public void onIsAlarmYesterdayClick() {
        // Toggle manually so the setOnCheckedChange can get invoked.
        switchAlarmYesterday.setChecked(!switchAlarmYesterday.isChecked());
        alarmYesterdayEnabled = switchAlarmYesterday.isChecked();
    }

    @OnClick(R.id.item_alarm_today_time)
    public void onItemTodayTimeClick() {
        // The picker opens at the current in-memory time in 24-hour mode; its callback updates
        // only the fields and the label, and saving waits for onPause.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                todayHour = hourOfDay;
                todayMinute = minute;
                textAlarmTodayTime.setText(String.format("%02d", todayHour) + " : " + String.format("%02d", todayMinute));
            }
        }, todayHour, todayMinute, true);
        timePickerDialog.show();
    }

    @OnClick(R.id.item_alarm_yesterday_time)
    public void onItemYesterdayTimeClick() {
        // Works like the today picker but writes the yesterday fields.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                yesterdayHour = hourOfDay;
                yesterdayMinute = minute;
                textAlarmYesterdayTime.setText(String.format("%02d", yesterdayHour) + " : " + String.format("%02d", yesterdayMinute));
            }
        }, yesterdayHour, yesterdayMinute, true);
        timePickerDialog.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Saving runs on every pause, even without edits. apply updates the in-memory preferences
        // at once and writes to disk in the background, so the refresh below sees the new values
        // if it reads these same preferences.
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("PreferenceAlarmToday", alarmTodayEnabled);
        editor.putBoolean("PreferenceAlarmYesterday", alarmYesterdayEnabled);
        editor.putInt("PreferenceAlarmTodayHour", todayHour);
        editor.putInt("PreferenceAlarmTodayMinute", todayMinute);
        editor.putInt("PreferenceAlarmYesterdayHour", yesterdayHour);
        editor.putInt("PreferenceAlarmYesterdayMinute", yesterdayMinute);
        editor.apply();
        // Runs on every pause, after the values are saved.
        AlarmScheduleHelper.runAlarmRefresh(getActivity());
    }
}
