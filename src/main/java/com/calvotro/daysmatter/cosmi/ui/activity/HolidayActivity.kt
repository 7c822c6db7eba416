/*
 * Shows the holiday screen with a toolbar and an options menu. onCreate inflates holiday_layout,
 * stops with an exception if the toolbar view is missing, makes the layout the content and then
 * calls setupToolbar; the home button closes the screen.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.ViewBindingHelper

class HolidayActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.holiday_layout, null, false)
        val toolbarView = ViewBindingHelper.findChildViewById<Toolbar>(R.id.toolbar, view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        toolbarView as Toolbar

        setContentView(view as LinearLayout)
        // Runs after setContentView, so the inflated layout, including the checked toolbar, is
        // already the activity's content.
        setupToolbar()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_holiday, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish() the call still falls through to super, and super's result is returned
        // rather than true.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
