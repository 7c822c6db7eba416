/*
 * Screen that hosts the date calculation fragment inside a swipe-back activity. onCreate inflates
 * the layout, sets up the toolbar and places a new DateCalculateFragment in the container; the
 * options menu handles save and the home arrow.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.DateCalculateFragment;

/**
 * 日期计算
 */
public class DateCalculateActivity extends SwipeBackActivity {

    public static final int DEFAULT_VALUE = 0;

    public DateCalculateFragment calculateFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_cal);
        setupToolbar();
        // A fresh fragment is created and swapped in on every onCreate, including recreation, so
        // calculateFragment always refers to the one shown.
        calculateFragment = new DateCalculateFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, calculateFragment, null);
        transaction.commit();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Save is reported as handled, with no other action taken here.
        if (id == R.id.action_save) {
            return true;
        } else if (id == android.R.id.home) {
            // The home arrow closes the screen; the method still returns the result of super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
