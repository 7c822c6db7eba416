/*
 * Shows a share screen for one date card. Callers go through launch, which puts the card and an
 * integer style into the intent; onCreate reads both back into the public fields, sets up the
 * toolbar and queues an idle task. On every resume, device information is uploaded when a cached
 * cloud user exists.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MenuItem;

import com.calvotro.daysmatter.cosmi.CloudPresenter;
import com.calvotro.daysmatter.cosmi.CloudUserStore;
import com.calvotro.daysmatter.cosmi.IdleTaskHandler;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;

public class ShareImageActivity extends SwipeBackActivity {
    public DateCardItem dateCardItem;
    public int style;

    /**
     * The card goes in as a Parcelable extra, so a DateCardItem that is not Parcelable fails the
     * cast at runtime.
     */
    public static void launch(Context context, DateCardItem dateCardItem, int style) {
        Intent intent = new Intent(context, ShareImageActivity.class);
        intent.putExtra("ARG_DATE_CARD", (Parcelable) dateCardItem);
        intent.putExtra("ARG_STYLE", style);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558454);
        // With no intent, dateCardItem stays null and style stays 0; a missing style extra also
        // gives 0.
        if (getIntent() != null) {
            dateCardItem = getIntent().getParcelableExtra("ARG_DATE_CARD");
            style = getIntent().getIntExtra("ARG_STYLE", 0);
        }
        setupToolbar();
        getSupportActionBar().setHomeAsUpIndicator(2131231290);
        // The handler is called when the main thread's message queue goes idle, after the setup
        // work already queued.
        Looper.myQueue().addIdleHandler(new IdleTaskHandler(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (CloudUserStore.getCachedUser(this) != null) {
            // The client reference is null at this point.
            CloudPresenter.uploadDevicesInfo(this);
        }
    }
}
