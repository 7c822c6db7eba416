package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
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

/** Opens the drawer, which lists the categories again on opening, and taps the category's row: the home list shows its events. */
fun pickInDrawer(main: MainActivity, name: String) {
    main.drawerLayout!!.closeDrawer(GravityCompat.START, false) // a close animation left from an earlier pick ends
    main.drawerLayout!!.openDrawer(GravityCompat.START, false)
    Screens.settle()
    val child = main.categoryItems!!.indexOfFirst { it.name == name }
    val drawer = main.findViewById(2131362152) as ExpandableListView
    val row = drawer.expandableListAdapter.getChildView(0, child, false, null, drawer)
    drawer.performItemClick(row, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child)), 0)
    Screens.settle()
}

/** Adds an event through the main menu's add, in the category picked in the drawer: a title, then Save. */
fun addEvent(main: MainActivity, title: String) {
    shadowOf(main).clickMenuItem(2131361844)
    val editor = Robolectric.buildActivity(EditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    Screens.settle()
    (editor.findViewById(R.id.text_title) as TextView).text = title
    editor.findViewById(R.id.button_save).performClick()
    waitOnMain { editor.isFinishing }
}
