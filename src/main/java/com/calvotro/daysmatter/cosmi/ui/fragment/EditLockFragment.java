/*
 * Settings screen for the app lock. onResume reads the lock and widget flags from the default
 * shared preferences and sets the switches from them. It shows the change, widget and fingerprint
 * rows only while the lock is on, and the fingerprint row also needs a successful BiometricManager
 * check. Tapping a row flips its switch, and the resulting checked-state change reaches the
 * UseSwitchListener, WidgetSwitchListener or FingerSwitchListener attached at the end of onResume.
 * The change row instead swaps a new LockFragment into the hosting LockActivity.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotro.daysmatter.cosmi.BaseFragment;
import com.calvotro.daysmatter.cosmi.FingerSwitchListener;
import androidx.biometric.BiometricManager;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.PopupPrefs;
import com.calvotro.daysmatter.cosmi.UseSwitchListener;
import com.calvotro.daysmatter.cosmi.WidgetSwitchListener;
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity;

/**
 * EditLockFragment "锁定" Fragment.
 */
@Deprecated
public class EditLockFragment extends BaseFragment {


    /** The preferences. */
    public SharedPreferences preferences;


    /** The switch is lock setted . */
    @BindView(R.id.switch_use)
    SwitchCompat switchUse;

    /**
     * Mirrors PreferenceLockWidgetEnabled, but onResume only updates it while the lock is on;
     * otherwise it keeps its last state inside the hidden row.
     */
    @BindView(R.id.switch_enable_widget)
    SwitchCompat switchEnableWidget;

    /**
     * Mirrors PopupPrefs.isFingerprintEnabled, and is refreshed only when the fingerprint row is
     * shown.
     */
    @BindView(R.id.switch_enable_finger)
    SwitchCompat switchEnableFinger;

    @OnClick(R.id.item_enable_finger)
    public void onEnableFingerClick() {
        // Tapping anywhere in the item toggles the switch.
        SwitchCompat switchEnableFinger = this.switchEnableFinger;
        // setChecked fires the switch's OnCheckedChangeListener when the state actually changes,
        // so a tap on the row acts like a tap on the switch itself.
        switchEnableFinger.setChecked(!switchEnableFinger.isChecked());
    }


    /**
     * On is setted item click.
     */
    @OnClick(R.id.item_use)
    public void onIsSettedItemClick() {
        // Tapping anywhere in the item toggles the switch.
        SwitchCompat switchUse = this.switchUse;
        // Same flow for the lock switch; once onResume has attached it, UseSwitchListener receives
        // the change.
        switchUse.setChecked(!switchUse.isChecked());
    }

    /**
     * On is enable widget item click.
     */
    @OnClick(R.id.item_enable_widget)
    public void onIsEnableWidgetItemClick() {
        // Tapping anywhere in the item toggles the switch.
        SwitchCompat switchEnableWidget = this.switchEnableWidget;
        // Same flow for the widget switch, handled by WidgetSwitchListener.
        switchEnableWidget.setChecked(!switchEnableWidget.isChecked());
    }

    /**
     * On change click.
     */
    @OnClick(R.id.item_change)
    public void onChangeClick() {

        // The cast throws ClassCastException unless a LockActivity hosts this fragment; the new
        // LockFragment.newInstance(2) is recorded as the activity's currentFragment and committed
        // in the same step.
        LockActivity activity = (LockActivity) getActivity();
        activity.currentFragment = LockFragment.newInstance(2);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // 4097 = fragment open transition
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.replace(2131362031, activity.currentFragment, "lock");
        // The back stack entry lets Back pop the LockFragment and return here, and onResume then
        // rereads the preferences.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @BindView(R.id.item_use)
    RelativeLayout itemUse;

    @BindView(R.id.item_change)
    RelativeLayout itemChange;

    @BindView(R.id.item_enable_widget)
    RelativeLayout itemEnableWidget;

    @BindView(R.id.item_enable_finger)
    RelativeLayout itemEnableFinger;

    public Activity mActivity;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558618, container, false);
        ButterKnife.bind(this, view);
        // onResume reads this field, so it must be set here; the fragment lifecycle runs
        // onCreateView before onResume.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Context activity = getActivity();
        activity.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(activity);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags default to false, so with no stored value the lock shows as off and the
        // dependent rows are hidden.
        boolean usePassword=preferences.getBoolean( "PreferenceLockEnabled", false );
        boolean isEnableWidget=preferences.getBoolean( "PreferenceLockWidgetEnabled", false );
        switchUse.setChecked(usePassword);
        if(usePassword){
            itemChange.setVisibility(View.VISIBLE);
            itemEnableWidget.setVisibility(View.VISIBLE);
            switchEnableWidget.setChecked(isEnableWidget);
        }else{
            itemChange.setVisibility(View.GONE);
            itemEnableWidget.setVisibility(View.GONE);
        }
        // 0 is BiometricManager.BIOMETRIC_SUCCESS; any other result, such as no hardware or
        // nothing enrolled, hides the row even while the lock is on.
        if(BiometricManager.
                from(getContext()).canAuthenticate()==0 &&
            usePassword){
            itemEnableFinger.setVisibility(View.VISIBLE);
            switchEnableFinger.setChecked(PopupPrefs.isFingerprintEnabled(getContext()));
        }else{
            itemEnableFinger.setVisibility(View.GONE);
        }
        // Listeners are attached after the switches are set, so on the first resume the setChecked
        // calls above do not reach them.
        this.switchUse.setOnCheckedChangeListener(new UseSwitchListener(this));
        this.switchEnableWidget.setOnCheckedChangeListener(new WidgetSwitchListener(this));
        switchEnableFinger.setOnCheckedChangeListener(new FingerSwitchListener(this));
    }
}
