package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

// Steps that the category tests (C1-C6) share.

/** Runs the main looper until done() holds, for at most 10 s. */
fun waitOnMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
}

/** The texts that a view and its children show, in order. */
fun shownTexts(view: View?, out: MutableList<String> = ArrayList()): List<String> {
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) shownTexts(view.getChildAt(i), out)
    return out
}

/** Opens the category editor from its intent, presses one of its buttons and waits for the screen to close. */
fun inCategoryEditor(intent: Intent, press: (EditCategoryFragment) -> Unit): Activity {
    val activity = Robolectric.buildActivity(EditActivity::class.java, intent).setup().get()
    ShadowLooper.idleMainLooper()
    press(activity.supportFragmentManager.fragments.filterIsInstance<EditCategoryFragment>().single())
    waitOnMain { activity.isFinishing }
    return activity
}
