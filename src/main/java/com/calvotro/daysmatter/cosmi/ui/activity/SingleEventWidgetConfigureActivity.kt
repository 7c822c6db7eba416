/*
 * Configures a single-event widget: the user picks an event from all date cards, a layout style
 * and a background transparency. The choices are kept in a WidgetInfo that is serialized with Gson
 * under the widget's id. onCreate loads the stored WidgetInfo, stamps the size derived from the
 * provider class, and prepares the preselected adapter before the base class runs. initViews wires
 * the list, the style selector and the alpha slider, and their listeners receive this activity.
 * getRemoteViews renders a preview from the same widgetInfo, and saveConfiguration persists and
 * redraws only when an event is set.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.calvotro.daysmatter.cosmi.AlphaChangeListener
import com.calvotro.daysmatter.cosmi.BaseConfigureActivity
import com.calvotro.daysmatter.cosmi.DateCardAdapter
import com.calvotro.daysmatter.cosmi.DateCardHelper
import com.calvotro.daysmatter.cosmi.EventItemClickListener
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.ListViewBinding
import com.calvotro.daysmatter.cosmi.MigrationLogMessage3
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.calvotro.daysmatter.cosmi.PrivacyPresentation
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.WidgetConfigCallback
import com.calvotro.daysmatter.cosmi.WidgetInitRunnable
import com.calvotro.daysmatter.cosmi.WidgetProvider
import com.calvotro.daysmatter.cosmi.WidgetSizeSupplier
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.WidgetInfo
import com.google.gson.Gson

class SingleEventWidgetConfigureActivity : BaseConfigureActivity() {

    lateinit var adapter: DateCardAdapter
    @JvmField
    var eventItems: List<DateCardItem> = emptyList()

    lateinit var appSpecificBinding: ListViewBinding
    /**
     * appSpecificBinding is assigned in initViews; calling this earlier throws for an
     * uninitialized lateinit.
     */
    override fun getRootLayout(): LinearLayout {
        return appSpecificBinding.rootView
    }

    override fun getWidgetTitle(): String {
        return if (isEmptyConfig) getString(R.string.string_place_holder) else getString(R.string.preview_title)
    }

    override fun getDescription(): String? {
        return getString(R.string.tips)
    }

    override fun getPreviewView(): View? {
        return null
    }

    override fun getRemoteViews(): RemoteViews? {
        val mAppWidgetManager = AppWidgetManager.getInstance(this)
        val options = mAppWidgetManager.getAppWidgetOptions(widgetInfo.id)
        val appWidgetInfo = AppWidgetManager.getInstance(this)?.getAppWidgetInfo(widgetInfo.id)

        // These option sizes are in dp, and each reads 0 when the host has not stored it.
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) // dp
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)
        JobLogger.log("WidgetConfigureActivity", WidgetSizeSupplier(minWidth, minHeight, maxWidth, maxHeight))

        val widgetWidth = 280.dpToPx()
        val widgetHeight = 220.dpToPx()

        // Builds the preview through WidgetRenderer from widgetInfo and the four host sizes just
        // read.
        return WidgetProvider.WidgetRenderer.buildRemoteViews(
            baseContext,
            widgetInfo,
            minWidth, minHeight, maxWidth, maxHeight, true
        )
    }

    override fun initViews() {
        appSpecificBinding = ListViewBinding.inflate(layoutInflater)

        appSpecificBinding.listView.adapter = adapter
        appSpecificBinding.listView.onItemClickListener = EventItemClickListener(this)
        appSpecificBinding.listView.isNestedScrollingEnabled = true

        // Each item pairs a label and icon with a value matched against widgetInfo.type: 1 for
        // horizontal and 0 for vertical. The selector starts on the current type.
        val menuItems = listOf(
            BaseConfigureActivity.ConfigMenuItem(
                getString(R.string.style_horizontal),
                1, ContextCompat.getDrawable(this, R.drawable.ic_style_horizontal_45dp)
            ),
            BaseConfigureActivity.ConfigMenuItem(
                getString(R.string.style_vertical),
                0, ContextCompat.getDrawable(this, R.drawable.ic_style_vertical_45dp)
            )
        )
        setupSelector(
            getString(R.string.background_style), menuItems,
            widgetInfo.type, WidgetConfigCallback(1, this)
        )
        // The slider starts at the saved backgroundAlpha; changes go to AlphaChangeListener along
        // with this activity.
        setupSlider(
            getString(R.string.background_transparent),
            widgetInfo.backgroundAlpha, AlphaChangeListener(this)
        )

        // Runs later on the main thread, after initViews and the rest of creation have returned.
        appSpecificBinding.listView.post(WidgetInitRunnable(this))
    }

    override fun saveConfiguration() {
        // Only a widgetInfo with an eventId is written; one holding just a categoryId takes the
        // toast path below and is not saved.
        if (widgetInfo.eventId != null) {
            val preference =
                applicationContext.getSharedPreferences("PREFERENCE_NAME_WIDGET_INFO", Context.MODE_MULTI_PROCESS)
            // The whole WidgetInfo is stored as JSON keyed by the widget id string, for example
            // "42"; commit writes synchronously, before the widget update.
            preference.edit().putString(widgetInfo.id.toString(), Gson().toJson(widgetInfo)).commit()
            JobLogger.log("WidgetConfigureActivity", MigrationLogMessage3(2, this))
        }

        if (widgetInfo.eventId == null) {
            Toast.makeText(this, R.string.hint_widget_configuration, Toast.LENGTH_SHORT).show()
        } else {
            WidgetProvider.WidgetRenderer.updateWidget(
                this,
                AppWidgetManager.getInstance(this), widgetInfo.id
            )

            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetInfo.id)
            // RESULT_OK together with EXTRA_APPWIDGET_ID tells the host to keep the newly placed
            // widget.
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }

    lateinit var widgetInfo: WidgetInfo
    var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        val mWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0

        // appSize
        val appWidgetInfo = AppWidgetManager.getInstance(this)?.getAppWidgetInfo(mWidgetId)
        // The size code comes from the provider's class name. A name containing
        // SingleEvent4x2Widget gives 2 and one containing SingleEvent4x4Widget gives 3; any other
        // name, or a missing AppWidgetProviderInfo, gives 1.
        val mWidgetSize: Int = if (appWidgetInfo != null) {
            val mWidgetName = AppWidgetManager.getInstance(this).getAppWidgetInfo(mWidgetId).provider.shortClassName
            when {
                mWidgetName.contains("SingleEvent4x2Widget") -> 2
                mWidgetName.contains("SingleEvent4x4Widget") -> 3
                else -> 1
            }
        } else {
            1
        }
        // widget info
        widgetInfo = WidgetProvider.WidgetRenderer.loadWidgetInfo(baseContext, mWidgetId)

        // With neither an event nor a category saved, the widget counts as fresh, and the title
        // switches to the placeholder string.
        if (null == widgetInfo.eventId && null == widgetInfo.categoryId) {
            isEmptyConfig = true
        }
        // Overwrites any stored size, so the saved record follows the current provider each time
        // the screen opens.
        widgetInfo.size = mWidgetSize

        // items
        val context = applicationContext
        PreferenceManager.getDefaultSharedPreferences(this)
        eventItems = EventRepository.getInstance(context).getDateCards("CATEGORY_LOCAL_ID_ALL", false)

        // When no card's eventId equals widgetInfo.eventId, indexOfFirst yields -1 and the first
        // row is preselected.
        selectedIndex = eventItems.indexOfFirst { it.eventId == widgetInfo.eventId }
        if (selectedIndex == -1) selectedIndex = 0

        adapter = DateCardAdapter(this, eventItems, "StyleSelect")
        adapter.setSelectedPosition(selectedIndex)
        // initViews reads both widgetInfo and adapter, so both are set before super.onCreate.
        super.onCreate(savedInstanceState)

        // 隐私合规检测中，直接跳转回主页
        val isCNLocale = DateCardHelper.isChineseLocale(this)
        // Privacy counts as confirmed when either check returns true; in a Chinese locale without
        // it, MainActivity opens and this screen finishes unsaved.
        val isPrivacyConfirmed: Boolean = PopupPrefs.isPrivacyConfirmed(this) || PrivacyPresentation.Eligibility.shouldShow()
        if (isCNLocale && !isPrivacyConfirmed) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

    }

    companion object {
        const val NO_VALUE = 0
    }
}
