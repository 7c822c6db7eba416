/*
 * Shows EditBackgroundFragment edge to edge, behind transparent status and navigation bars. The
 * image path and event id from the intent are passed to it as arguments, and the fragment is
 * committed only on first creation. Home finishes the screen.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditBackgroundFragment;

public class EditBackgroundActivity extends SwipeBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let the content extend under the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The translucent status flag is cleared so that the transparent bar colours set next take
        // effect.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_edit_background);

        setupToolbar();
        // A transparent toolbar lets the full-screen content show behind it.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        Intent intent = getIntent();
        // Either extra is null when missing, and the fragment then receives a null argument.
        String path = intent.getStringExtra("ImagePath");
        String eventId = intent.getStringExtra("EventId");
        Fragment fragment = new EditBackgroundFragment();
        Bundle args = new Bundle();
        // The fragment reads these under the generic keys param1 for the path and param2 for the
        // event id.
        args.putString("param1", path);
        args.putString("param2", eventId);
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added only on first creation; after recreation the restored one is kept.
        if (savedInstanceState == null) {
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is referenced by its numeric id; returning true shows it.
        getMenuInflater().inflate(2131623943, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
