/*
 * Shows a paged guide of seven image items with a single bottom button whose label and click
 * action depend on whether the user has pro and on the current page. onCreate copies hasPro,
 * userInputEnabled and tabsEnabled from the intent extras before calling the base class's
 * onCreate, so the flags are set before it runs. styleBottomButton later reads those flags
 * together with the size of the item list. On each resume, device info is uploaded to the cloud
 * when a cached user exists.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calvotro.clover_app.models.CSUserGuideItem
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.BaseUserGuideActivity
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.ResourceColorResolver
import com.calvotro.daysmatter.cosmi.GuideNavigationAction
import com.calvotro.daysmatter.cosmi.ProGuideClickHandler
import com.calvotro.daysmatter.cosmi.ProGuideNextPageAction
import com.calvotro.daysmatter.cosmi.R
import androidx.core.view.WindowInsetsControllerCompat

class ProGuideActivity : BaseUserGuideActivity() {

    var hasPro: Boolean = false
    private val guideItems = ArrayList<CSUserGuideItem>()

    /**
     * The list is filled only on the first call, so later calls return the same seven items
     * instead of appending duplicates.
     */
    override fun getGuideItems(): ArrayList<CSUserGuideItem> {
        if (guideItems.isEmpty()) {
            guideItems.add(CSUserGuideItem(2131231608))
            guideItems.add(CSUserGuideItem(2131231609))
            guideItems.add(CSUserGuideItem(2131231610))
            guideItems.add(CSUserGuideItem(2131231611))
            guideItems.add(CSUserGuideItem(2131231612))
            guideItems.add(CSUserGuideItem(2131231613))
            guideItems.add(CSUserGuideItem(2131231614))
        }
        return guideItems
    }

    override fun getToolbarTitle(): String {
        return resources.getString(R.string.pro_guide)
    }

    /**
     * Without pro, every page offers the premium trial. With pro, pages before the last show next
     * only while swiping is enabled, and all others show got it. For example, with seven items and
     * input enabled, position 5 gets next (5 < 6) and position 6 gets got it.
     */
    override fun styleBottomButton(textView: TextView, position: Int) {
        val action: Any
        val label: Int
        if (!hasPro) {
            label = R.string.start_premium_trial
            action = ProGuideClickHandler(this, textView)

        } else if (position < guideItems.size - 1 && userInputEnabled) {
            label = R.string.next
            action = ProGuideNextPageAction(1, this)
        } else {
            label = R.string.text_got_it
            action = GuideNavigationAction(this, 0)
        }
        textView.setText(label)
        @Suppress("UNCHECKED_CAST")
        val click = action as (View) -> Any?
        textView.setOnClickListener { click(it) }
    }

    override fun bindBottomButton(textView: TextView) {
        textView?.setTextColor(resources.getColor(R.color.primary_text_dark))
        textView?.setBackgroundResource(R.drawable.seamless_button)
        val drawable = resources.getDrawable(R.drawable.ic_next_day, null)
        textView?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        textView?.textSize = 20.0f
        // The 240 dp minimum width is converted to pixels for the device's density.
        textView?.minWidth = ViewHelper.dp2px(240.0f)
    }

    /**
     * An absent extra makes getBoolean return false, so a bare launch shows the trial button with
     * swiping and tabs off.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val params = intent.extras
        if (params != null) {
            hasPro = params.getBoolean("has_pro")
            userInputEnabled = params.getBoolean("scrollable")
            tabsEnabled = params.getBoolean("indicator")
            params.getString("page_id")
        }
        super.onCreate(savedInstanceState)
        window.navigationBarColor = ResourceColorResolver.getColor(this, R.color.seamless)
        val currentWindow = window
        window.decorView
        // Dark navigation bar icons on the light guide background
        WindowInsetsControllerCompat(currentWindow, currentWindow.decorView).isAppearanceLightNavigationBars = true
        // RESULT_OK is set up front, so the caller receives it unless it is changed later.
        setResult(-1)
    }

    override fun onResume() {
        super.onResume()
        // Only a user with a cached cloud account triggers the device-info upload, and it repeats
        // on every resume.
        if (CloudUserStore.getCachedUser(this) != null) {
            CloudPresenter.uploadDevicesInfo(this)
        }
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}
