/*
 * Runnable with two jobs chosen by type: 0 makes an AdListView visible and hands it a
 * HonoredModel, and any other value schedules a CategoryTaskRunnable with the given Context on the
 * main thread after a random delay. Target and argument are cast according to the type.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.calvotro.clover_app.models.HonoredModel;

import java.util.Random;

public final class ProfileInstallerRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int type;

    public ProfileInstallerRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdListView adListView = (AdListView) this.target;
                adListView.setVisibility(View.VISIBLE);
                adListView.setData((HonoredModel) this.argument);
                return;
            default:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.target;
                // getClass() throws NullPointerException here if the target is null.
                profileInstallerInitializer.getClass();
                // From API 28 an asynchronous handler is used, whose messages are not held back by
                // synchronization barriers.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // Random delay of 5 to 6 seconds before the deferred task runs
                int nextInt = new Random().nextInt(Math.max(1000, 1)) + 5000;
                handler.postDelayed(new CategoryTaskRunnable(1, (Context) this.argument), (long) nextInt);
                return;
        }
    }
}
