/*
 * Lets the user pick an icon for a date-card event from a grid and hands the choice back to the
 * caller. onCreate binds the layout, reads the card, initial icon, color and highlight flag from
 * the launching intent, then builds the grid from the cached icon configuration. setupCard
 * previews the card in the event bar. Both the add button and the done menu action run
 * saveSelectedIcon in a coroutine. For non-VIP users it shows an upgrade popup and stays open; for
 * VIP users it persists the icon, sets the result and finishes.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.calvotro.clover_app.views.CSDrawableCenterButton
import com.calvotro.clover_common.IOHelper
import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.EventGridViews
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.MatterIconCodec
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.UpgradePopupHelper
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.IconSelectListener
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.MatterIconConfig
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.ui.views.EventBarView
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView.GridItem
import com.google.gson.Gson
import kotlinx.coroutines.launch

class EditIconActivity : SwipeBackActivity() {
    /**
     * Card being edited and icon id to preselect, both read from the intent in onCreate; the save
     * path writes whatever initIconId holds when it runs.
     */
    internal var dateCard: DateCardItem? = null
    internal var initIconId: String? = null
    /**
     * Falls back to this default when the intent carries no ARG_COLOR, and is passed to the event
     * bar's background.
     */
    private var colorId: String = "DEFAULT_COLOR_ID"
    private var highlight: Boolean = false

    private lateinit var binding: EventGridViews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout's views; every one of them is required
        val rootView = layoutInflater.inflate(2131558439, null, false)
        val buttonView = ViewBindingHelper.findChildViewById(2131361970, rootView) as CSDrawableCenterButton?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(2131361970))
            )
        val eventBarView = ViewBindingHelper.findChildViewById(2131362109, rootView) as EventBarView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(2131362109))
            )
        val iconGridView = ViewBindingHelper.findChildViewById(2131362218, rootView) as ScalableGridView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(2131362218))
            )
        ViewBindingHelper.findChildViewById(2131362776, rootView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(2131362776))
            )
        ViewBindingHelper.findChildViewById(2131362822, rootView) as Toolbar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + (rootView.resources.getResourceName(2131362822))
            )
        // The binding keeps only the root, button, event bar and grid; the text view and toolbar
        // are only checked to exist so a broken layout fails early.
        binding = EventGridViews(rootView as LinearLayoutCompat, buttonView, eventBarView, iconGridView)
        setContentView(binding.rootLayout)

        val intent = this.intent
        // The launching intent must carry a serialized DateCardItem under ARG_DATE_CARD, because a
        // missing extra makes this non-null cast throw.
        dateCard = intent.getSerializableExtra("ARG_DATE_CARD") as DateCardItem
        initIconId = intent.getStringExtra("ARG_INIT_ICON")
        colorId = intent.getStringExtra("ARG_COLOR") ?: "DEFAULT_COLOR_ID"
        highlight = intent.getBooleanExtra("ARG_HIGHLIGHT", false)
        setupToolbar()
        // Gives the toolbar 10dp of right padding, converted to pixels.
        mToolbar.setPadding(0, 0, ClickHelper.dpFloatToPx(10f), 0)

        // setup card
        setupCard()
        // setup grid
        val gridView = binding.gridView
        val itemList = mutableListOf<GridItem>()
        // The icon config is parsed from the asset JSON only once and cached in MatterIconCodec,
        // so later openings reuse it.
        if (MatterIconCodec.iconConfig == null) {
            val jsonString = IOHelper.loadStringFromAssets(
                this,
                "cl_assets_dmtr/config/matter/matter_icon.json"
            )
            MatterIconCodec.iconConfig = Gson().fromJson(jsonString, MatterIconConfig::class.java)
        }

        // Flattens the config into one list: a titled entry adds a header item (type 6 for
        // "separator", otherwise 5), then each icon id adds a type-7 item. For example, a titled
        // entry with three icons yields four grid items.
        for (item in MatterIconCodec.iconConfig!!) {
            val title = item.title
            if (title != null) {
                val subItem = GridItem(
                    if (item.type == "separator") 6
                    else 5
                )
                subItem.title = title.getText(this)
                subItem.subtitle = item.description?.getText(this)
                itemList.add(subItem)
            }
            val icons = item.icons
            icons?.forEach { id ->
                val subItem = GridItem(7)
                // The "unset" id selects no icon, so its item id is null, but its image path is
                // still built from "unset".
                subItem.itemId = if (id == "unset") null else id
                subItem.imagePath = MatterIconCodec.buildIconUrl(id)
                // Icons from entries with is_pro true are flagged as custom, while other entries
                // leave the flag untouched.
                if (item.is_pro == true) {
                    subItem.isCustom = true
                }
                itemList.add(subItem)
            }
        }

        gridView.setGridMode(4)
        // The preselected id is set before the item list is handed to the grid.
        gridView.initSelectedId = initIconId
        gridView.setGridItemList(itemList)
        gridView.setMaxMode(true)
        gridView.setNeedShrinkButton(false)
        gridView.onItemClickListener = IconSelectListener(this)

        // Saving runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        binding.addButton.setDebouncedClickListener {
            lifecycleScope.launch {
                saveSelectedIcon()
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menu.clear()
        menuInflater.inflate(R.menu.activity_view, menu)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                this.finish()
            }
            R.id.action_done -> {
                lifecycleScope.launch {
                    saveSelectedIcon()
                }
            }
        }
        // Both handled actions still fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    internal fun setupCard() {
        dateCard?.apply {
            title
            iconId
            colorId
            // A highlighted card gets LockState.LOCKED as its highlight color, otherwise 0.
            highlightColor = if (highlight) {
                LockState.LOCKED
            } else {
                0
            }
        }?.let {
            binding.eventBar.run {
                setUpView(it)
                cardClickable = false
            }
            binding.eventBar.updateBackground(colorId)
        }
    }

    suspend fun saveSelectedIcon() {
        // Non-VIP users only get the upgrade popup. The analytics source is set to MATTER_ICON
        // around the popup and reset to DEFAULT, and the method returns without saving or
        // finishing.
        if (!AppGlobals.isVip(this)) {
            val anchorView: View = binding.addButton
            AnalyticsLogger.logAppEvent("show_dialog", "upgrade_dialog", "matter_icon")
            AppGlobals.setSource(AppGlobals.Source.MATTER_ICON)
            UpgradePopupHelper.createUpgradePopup(this, anchorView)
            AppGlobals.setSource(AppGlobals.Source.DEFAULT)
            return
        }
        val eventId = dateCard?.eventId
        // A card without an event id is not persisted, but the selected id is still returned to
        // the caller.
        if (eventId != null) {
            ModelPresenter.saveEventIcon(eventId, initIconId)
        }
        val intent = Intent()
        val b = Bundle()
        // The result extra may be null when no icon, or "unset", is chosen.
        b.putString("RESULT_SELECTED_ICON_ID", initIconId)
        intent.putExtras(b)
        setResult(RESULT_OK, intent)
        this@EditIconActivity.finish()
    }

    companion object {
        const val START_INDEX = 0
    }

}
