package com.calvotro.daysmatter.cosmi

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.tabs.TabLayout

/**
 * The frame of every widget configuration screen: a title and description, a live preview of the
 * widget, the screen's own list ([getRootLayout]), the option rows the screen adds, and a confirm
 * button that calls [saveConfiguration]. Subclasses prepare their data before calling
 * super.onCreate, which builds the screen through [initViews].
 */
abstract class BaseConfigureActivity : AppCompatActivity() {

    /** One choice of a selector row: its label, the value handed to the callback, an icon. */
    data class ConfigMenuItem(val title: String, val value: Int, val icon: Drawable?)

    /** True while the widget has nothing configured yet. */
    var isEmptyConfig = false

    private lateinit var previewContainer: FrameLayout
    private lateinit var optionContainer: LinearLayout

    abstract fun getRootLayout(): LinearLayout
    abstract fun getWidgetTitle(): String
    open fun getDescription(): String? = null
    abstract fun getPreviewView(): View?
    abstract fun getRemoteViews(): RemoteViews?
    abstract fun initViews()
    abstract fun saveConfiguration()
    open fun getConfirmText(): String = getString(R.string.widget_config_confirm)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_configure)
        previewContainer = findViewById(R.id.widget_config_preview)
        optionContainer = findViewById(R.id.widget_config_options)
        findViewById<ImageView>(R.id.widget_config_close).setOnClickListener { finish() }
        val confirm = findViewById<Button>(R.id.widget_config_confirm)
        confirm.text = getConfirmText()
        confirm.setOnClickListener { saveConfiguration() }
        initViews()
        findViewById<FrameLayout>(R.id.widget_config_content).addView(getRootLayout())
        refreshPreview()
    }

    /** Redraws the title, the description and the preview from the current configuration. */
    fun refreshPreview() {
        findViewById<TextView>(R.id.widget_config_title).text = getWidgetTitle()
        val description = findViewById<TextView>(R.id.widget_config_description)
        val text = getDescription()
        description.text = text
        description.visibility = if (text == null) View.GONE else View.VISIBLE
        previewContainer.removeAllViews()
        val preview = getRemoteViews()?.apply(this, previewContainer) ?: getPreviewView()
        if (preview != null) previewContainer.addView(preview)
    }

    fun setPreviewVisible(visible: Boolean) {
        previewContainer.visibility = if (visible) View.VISIBLE else View.GONE
        refreshPreview()
    }

    /** Called by the slider row while it is dragged. */
    fun onProgressUpdated() = refreshPreview()

    /** Called by a switch row once its callback has the new state. */
    fun onOptionChanged() = refreshPreview()

    /** Called by the selector's tabs once the callback has the chosen value. */
    fun refreshContent() = refreshPreview()

    /** A row of mutually exclusive tabs; each tab's id is its item's value, [selected] starts selected. */
    fun setupSelector(title: String, items: List<ConfigMenuItem>, selected: Int, callback: (Int) -> Any?) {
        val tabs = TabLayout(this)
        for (item in items) {
            tabs.addTab(tabs.newTab().setText(item.title).setIcon(item.icon).setId(item.value), item.value == selected)
        }
        tabs.addOnTabSelectedListener(TabSelectionListener({ callback(it) }, this))
        addOptionRow(title, tabs)
    }

    /** A 0–100 slider starting at [value]. */
    fun setupSlider(title: String, value: Int, callback: (Int) -> Any?) {
        val seekBar = SeekBar(this)
        seekBar.max = 100
        seekBar.progress = value
        seekBar.setOnSeekBarChangeListener(SeekBarListener({ callback(it) }, this))
        addOptionRow(title, seekBar)
    }

    /** An on/off row; [tag] names the switch so the screen can find it again. */
    fun addSwitchItem(tag: String, title: String, checked: Boolean, callback: (Boolean) -> Any?) {
        val switch = SwitchCompat(this)
        switch.tag = tag
        switch.isChecked = checked
        switch.setOnCheckedChangeListener(CheckedChangeListener({ isChecked: Boolean -> callback(isChecked) }, this))
        addOptionRow(title, switch)
    }

    private fun addOptionRow(title: String, control: View) {
        val label = TextView(this)
        label.text = title
        optionContainer.addView(label)
        optionContainer.addView(control)
    }
}
