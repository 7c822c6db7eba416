package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

// Steps that the category tests (C1-C6) share.

/**
 * Starts a test like a new process: settings read again from its (empty) preferences, no cached category list, and the
 * bus's main-thread poster idle again (a post that an earlier test left in the reset looper keeps it busy for good).
 */
fun startLikeNewProcess() {
    AppSettings.settingsLoaded = false
    SessionManager.instance = null
    val poster = EventBus::class.java.getDeclaredField("mainThreadPoster").apply { isAccessible = true }.get(EventBusHolder.instance)
    poster.javaClass.getDeclaredField("handlerActive").apply { isAccessible = true }.setBoolean(poster, false)
}

/** Runs the main looper until done() holds, for at most 10 s. */
fun waitOnMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
}

/** The texts that a view and its children show, in order. */
fun shownTexts(view: View, out: MutableList<String> = ArrayList()): List<String> {
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
    return out
}

/** The app started from its launcher, once it has seeded its categories and events and built its tabs. */
fun launchSeededApp(): ActivityController<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    waitOnMain { ModelPresenter.loadAllEvents().size == 3 && main.get().viewPager != null }
    return main
}

/** Opens the category editor from its intent, presses one of its buttons and waits for the screen to close. */
fun inCategoryEditor(intent: Intent, press: (EditCategoryFragment) -> Unit): Activity {
    val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
    ShadowLooper.idleMainLooper()
    press(activity.supportFragmentManager.fragments.filterIsInstance<EditCategoryFragment>().single())
    waitOnMain { activity.isFinishing }
    return activity
}
