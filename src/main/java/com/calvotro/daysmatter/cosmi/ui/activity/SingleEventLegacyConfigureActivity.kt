/*
 * Lets the user pick one event for a single-event widget from a list of all date cards, and stores
 * that choice under the widget's id. onCreate reads the widget id, loads the cards and any saved
 * event id, and prepares the adapter with the matching row selected before handing over to the
 * base class. initViews then wires the list to that adapter, a click listener and a posted
 * updater, each given this activity. saveConfiguration writes the chosen id, redraws the widget
 * and returns RESULT_OK so the host keeps it.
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
import com.calvotro.daysmatter.cosmi.BaseConfigureActivity
import com.calvotro.daysmatter.cosmi.DateCardAdapter
import com.calvotro.daysmatter.cosmi.DateCardHelper
import com.calvotro.daysmatter.cosmi.EventRepository
import com.calvotro.daysmatter.cosmi.LegacyItemClickListener
import com.calvotro.daysmatter.cosmi.ListViewBinding
import com.calvotro.daysmatter.cosmi.PopupPrefs
import com.calvotro.daysmatter.cosmi.PrivacyPresentation
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.SelectedEventUpdater
import com.calvotro.daysmatter.cosmi.SingleEventWidgetProvider
import com.calvotro.daysmatter.cosmi.models.DateCardItem

/**
 * The configuration screen for the [SingleEventWidgetProvider] AppWidget.
 */
class SingleEventLegacyConfigureActivity : BaseConfigureActivity() {

    lateinit var adapter: DateCardAdapter
    @JvmField
    var eventItems: List<DateCardItem> = emptyList()

    lateinit var appSpecificBinding: ListViewBinding
    /**
     * appSpecificBinding is lateinit and assigned in initViews, so this throws if it is called
     * before initViews has run.
     */
    override fun getRootLayout(): LinearLayout = appSpecificBinding.rootView
    override fun getWidgetTitle(): String {
        return if (isEmptyConfig) getString(R.string.string_place_holder) else getString(R.string.preview_title)
    }

    override fun getDescription(): String? {
        return null
    }

    override fun getPreviewView(): View? {
        return null
    }

    override fun getRemoteViews(): RemoteViews? {
        return null
    }

    override fun initViews() {
        appSpecificBinding = ListViewBinding.inflate(layoutInflater)

        appSpecificBinding.listView.adapter = adapter
        appSpecificBinding.listView.onItemClickListener = LegacyItemClickListener(this)
        appSpecificBinding.listView.isNestedScrollingEnabled = true

        appSpecificBinding.listView.post(SelectedEventUpdater(this))
    }

    override fun saveConfiguration() {
        // With no event chosen, nothing is written and the screen stays open.
        if (selectedEventId == null) {
            return
        }
        val editor = applicationContext.getSharedPreferences("PreferenceWidgetSingle", Context.MODE_MULTI_PROCESS).edit()
        editor.putString(widgetId.toString(), selectedEventId)
        // commit writes synchronously, before the widget update below.
        editor.commit()

        if (selectedEventId == null) Toast.makeText(this, R.string.hint_widget_configuration, Toast.LENGTH_SHORT).show()
        else {
            SingleEventWidgetProvider.updateWidget(this, AppWidgetManager.getInstance(this), widgetId)

            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            // Under the AppWidget configure contract, RESULT_OK together with EXTRA_APPWIDGET_ID
            // tells the host to keep the widget.
            setResult(RESULT_OK, resultValue)
            finish()
        }
    }

    @JvmField
    var selectedIndex = 0
    @JvmField
    var selectedEventId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Null extras give 0; a missing key gives INVALID_APPWIDGET_ID.
        widgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0

        val context = applicationContext
        PreferenceManager.getDefaultSharedPreferences(this)
        eventItems = EventRepository.getInstance(context).getDateCards("CATEGORY_LOCAL_ID_ALL", false)

        selectedEventId = SingleEventWidgetProvider.loadEventId(this, widgetId.toString())

        if (selectedEventId == null) isEmptyConfig = true

        // indexOfFirst returns -1 when no card matches, for example a saved id of an event no
        // longer listed, or an empty list; the first row is then preselected.
        selectedIndex = eventItems.indexOfFirst { it.eventId == selectedEventId }
        if (selectedIndex == -1) selectedIndex = 0

        // initViews reads this lateinit adapter, so it is assigned here, before super.onCreate.
        adapter = DateCardAdapter(this, eventItems, "StyleSelect")
        adapter.setSelectedPosition(selectedIndex)

        super.onCreate(savedInstanceState)

        // 隐私合规检测中，直接跳转回主页
        val isCNLocale = DateCardHelper.isChineseLocale(this)
        val isPrivacyConfirmed: Boolean = PopupPrefs.isPrivacyConfirmed(this) || PrivacyPresentation.Eligibility.shouldShow()
        // In a Chinese locale, privacy counts as confirmed when either check returns true;
        // otherwise MainActivity is started and this screen finishes without saving.
        if (isCNLocale && !isPrivacyConfirmed) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

}
