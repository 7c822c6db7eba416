package com.calvotro.daysmatter.cosmi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Starts the screens the way the app reaches them: the launcher, the home list, a card's detail page. */
final class Screens {
    /** Lets the app's background work (the store, image loads) finish and runs what it posts. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /** Settles until done holds, for at most half a minute: background work is slow on a busy machine. */
    static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /**
     * Starts a test like a new process: settings read again from its preferences, no cached category list, and the
     * bus's main-thread poster idle again (a post that an earlier test left in the reset looper keeps it busy for good).
     */
    static void newProcess() {
        AppSettings.settingsLoaded = false;
        SessionManager.instance = null;
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBusHolder.instance);
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen from the launch intent, with the events seeded at first launch on its home list. */
    static MainActivity launch() throws InterruptedException {
        return start().get();
    }

    /** As launch, for a test that pauses and resumes the screen. */
    static ActivityController<MainActivity> start() throws InterruptedException {
        newProcess();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        // The first launch seeds its events off the main thread, then the home list reloads.
        for (int i = 0; i < 60 && (main.getDrawerLayout() == null || home(main).cards.isEmpty()); i++) {
            settle();
        }
        return controller;
    }

    static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getViewPager().getAdapter().instantiateItem(main.getViewPager(), 0);
    }

    /** Taps the home list's row (row 0 is the list's header) and opens the detail page it starts. */
    static EventDetailFragment openDetail(MainActivity main, int row) throws InterruptedException {
        ListView list = (ListView) main.findViewById(2131362113);
        list.performItemClick(null, row, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        settle();
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page.isResumed()) {
                return (EventDetailFragment) page;
            }
        }
        throw new AssertionError("no detail page shown");
    }
}
