/*
 * Shows today's history entries as swipeable full-screen cards. onCreate lets the window draw
 * behind transparent system bars, binds a ViewPager from pager_layout, loads the stored models
 * dated today, turns each into a HistoryCardItem carrying its distance in years from the current
 * year, gives the list to the adapter and opens the card at the position passed in the intent.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.calvotro.daysmatter.cosmi.BaseActivity
import com.calvotro.daysmatter.cosmi.DateUtils2
import com.calvotro.daysmatter.cosmi.HistoryCardPagerAdapter
import com.calvotro.daysmatter.cosmi.PagerLayoutBinding
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.models.HistoryCardItem
import com.calvotro.daysmatter.cosmi.models.RealmHistoryModel
import java.util.Calendar

class HistoryDetailActivity : BaseActivity() {
    lateinit var binding: PagerLayoutBinding

    private var adapter: HistoryCardPagerAdapter? = null

    override fun finish() {
        super.finish()
        // Passing 0 as the enter animation leaves the next screen unanimated while this one plays
        // activity_push_out; it runs right after super.finish() so it applies to this exit.
        overridePendingTransition(DEFAULT_POSITION, R.anim.activity_push_out)
    }

    private var selectedPosition = DEFAULT_POSITION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 全屏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // 透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // 透明导航栏
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT

        val view = layoutInflater.inflate(R.layout.pager_layout, null, false)
        // The root must hold a ViewPager with id view_pager; if it does not, onCreate stops at
        // once with an exception naming that resource.
        val pager = ViewBindingHelper.findChildViewById(R.id.view_pager, view) as ViewPager?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_pager))
        val layout = view as LinearLayout
        binding = PagerLayoutBinding(layout, pager)
        setContentView(layout)
        selectedPosition = intent.getIntExtra("VALUE_POSITION", DEFAULT_POSITION)
        adapter = HistoryCardPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter

        val items = ArrayList<HistoryCardItem>()
        // Matches entries against the current date as DateUtils2 formats it with code 13; the
        // returned order is the card order, so the intent position indexes into it.
        val models = RealmHistoryModel.getModelsByDate(realm, DateUtils2.formatDate(baseContext, Calendar.getInstance(), 13, false))
        for (i in models.indices) {
            val model = models[i]
            val c = Calendar.getInstance()
            val currentYear = c[Calendar.YEAR]
            // 距今年数，公元前没有0年
            val formatYear: Int = when {
                model.yearCe == Int.MAX_VALUE -> Int.MAX_VALUE
                model.yearCe < 0 -> {
                    currentYear - model.yearCe - 1
                }
                else -> currentYear - model.yearCe
            }
            items.add(HistoryCardItem(model.id, model.date, model.year, formatYear, model.content))
        }
        adapter?.cardItems = items
        // Reassigned once cardItems is filled, so the pager picks up the new card count before
        // currentItem is set.
        binding.viewPager.adapter = adapter
        // The position indexes the list in the tab's order and defaults to the first card.
        binding.viewPager.currentItem = selectedPosition
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
