/*
 * Shows AlarmSettingDialogFragment in a swipe-back screen with a toolbar, adding the fragment only
 * on first creation. Home closes the screen and the settings item is consumed.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.AlarmSettingDialogFragment;

public class EditAlarmActivity extends SwipeBackActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        setupToolbar();
        // On recreation the method returns here, so a second fragment is never created.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = new AlarmSettingDialogFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears whatever the container holds, so only one copy is shown; a fragment
        // restored after recreation is kept as is.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(2131623942, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        // Home closes the screen but still falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
