/*
 * Hosts a ViewPager of CSSyncInitFragment pages and reacts to the choices those pages report
 * through SyncCallback. onCreate reads ARG_PAGE_TYPE from the intent and builds one or two pages
 * from it. onOptionSelected then advances the pager, enables sync, schedules a deferred action or
 * closes the activity, depending on the operation code. Entering and leaving both use fade
 * animations.
 */
package com.calvotro.clover_cloud.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_cloud.R;
import com.calvotro.daysmatter.cosmi.CloudSyncPrefs;
import com.calvotro.daysmatter.cosmi.BaseActivity;
import com.calvotro.daysmatter.cosmi.DeferredActionRunnable;
import com.calvotro.daysmatter.cosmi.FragmentListAdapter;
import com.calvotro.daysmatter.cosmi.MainExecutors;
import com.calvotro.daysmatter.cosmi.CSSyncInitFragment;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Shows the cloud sync setup pages chosen by the page type extra.
 */
public abstract class CSBaseSyncInitActivity extends BaseActivity
        implements CSSyncInitFragment.SyncCallback{
    public static final int DEFAULT_PAGE = 0;
    public ViewPager viewPager;
    /**
     * Set from the ARG_PAGE_TYPE extra; it stays 0 when the intent has no extras, which selects no
     * pages.
     */
    public int pageType;

    /**
     * Pages handed to the pager adapter, in display order.
     */
    public ArrayList<Fragment> fragments;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the fade-out replaces the default closing animation.
        overridePendingTransition(0, R.anim.cs_activity_fade_exit_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csbase_sync_init);
        viewPager = findViewById(R.id.view_pager);
        overridePendingTransition(R.anim.cs_activity_fade_enter_anim, 0);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pageType = extras.getInt("ARG_PAGE_TYPE");
            extras.getInt("ARG_BACKUP_VERSION");
            extras.getString("ARG_BACKUP_JSON");
        }

        fragments = new ArrayList<>();

        // Type 1 gives two pages (fragment arguments 0 and 1), and types 2 and 3 give one page
        // each; any other value leaves the list empty, so the pager shows nothing.
        switch (pageType) {
            case 1:{
                fragments.add(CSSyncInitFragment.newInstance(0));
                fragments.add(CSSyncInitFragment.newInstance(1));
            }
            break;
            case 2:{
                fragments.add(CSSyncInitFragment.newInstance(2));
            }
            break;
            case 3: {
                fragments.add(CSSyncInitFragment.newInstance(3));
            }
                break;
        }
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        adapter.fragments = fragments;
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onOptionSelected(int operation, int version, boolean isOpen) {
        // Operation 0 moves to the second page, which exists only for page type 1. Operation 1
        // always enables sync and closes. Operation 2 closes in both cases but schedules work only
        // when isOpen. Operation 3 enables sync and closes only when isOpen, and otherwise does
        // nothing.
        switch (operation) {
            case 0: {
                if (isOpen) {
                    viewPager.setCurrentItem(1);
                }
            }
            break;
            case 1: {
                CloudSyncPrefs.setSyncEnabled(this, true);
                finish();
            }
            break;
            case 2: {
                if (isOpen) {
                    // The shared executor is created on first use and reused afterwards; the
                    // runnable gets this activity and the reported version, and the activity
                    // finishes without waiting for it.
                    if (MainExecutors.executorService == null) {
                        MainExecutors.executorService = Executors.newCachedThreadPool();
                    }
                    MainExecutors.executorService
                            .execute(new DeferredActionRunnable(this, version));
                    finish();
                } else {
                    finish();
                }
            }
            break;
            case 3: {
                if (isOpen) {
                    CloudSyncPrefs.setSyncEnabled(this, true);
                    finish();
                }
            }
            break;
        }
    }
}
