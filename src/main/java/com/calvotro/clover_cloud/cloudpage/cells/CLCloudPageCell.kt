package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSBaseCellConfig
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getBottom
import com.calvotro.clover_cloud.cloudpage.models.getLeft
import com.calvotro.clover_cloud.cloudpage.models.getRight
import com.calvotro.clover_cloud.cloudpage.models.getTop

/**
 * A cell of a cloud page: a background-colour layer under the content view that the cell type
 * makes (generateInnerView). The cell manager sets it up with its config, then with its values.
 */
abstract class CLCloudPageCell<E : CSBaseCellConfig>(context: Context, attrs: AttributeSet?, defStyle: Int) :
    FrameLayout(context, attrs, defStyle) {

    var type: String = ""
        private set
    var cellId: String = ""
        private set
    var pageId: String = ""
        private set
    var zIndex: Int? = null

    /** Sent with the action items' scripts as the sender (the engine's cell url); none by default. */
    var senderId: String? = null

    private val backgroundColorView = View(context)
    private var innerView: View? = null

    init {
        addView(backgroundColorView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    abstract fun generateInnerView(): View

    abstract fun setUpConfig(config: E, view: View?, cellManager: CSCloudPageCellManager)

    abstract fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager)

    /** Makes the content view the first time, then applies the shared and the type's config. */
    @Suppress("UNCHECKED_CAST")
    fun setUpConfig(type: String, cellId: String, pageId: String, config: CSBaseCellConfig, cellManager: CSCloudPageCellManager) {
        this.type = type
        this.cellId = cellId
        this.pageId = pageId
        val view = innerView ?: generateInnerView().also {
            it.tag = TAG_CONTENT_VIEW
            addView(it)
            innerView = it
        }
        setUpBaseConfig(cellManager, config, view)
        setUpConfig(config as E, view, cellManager)
    }

    fun setUpModel(model: CSCellModel, cellManager: CSCloudPageCellManager, cellId: String) {
        this.cellId = cellId
        setUpDataModel(model, innerView, cellManager)
    }

    /** The config's padding around the content. */
    open fun setUpBaseConfig(provider: CSCloudPageCellManager, config: CSBaseCellConfig, innerView: View?) {
        val padding = config.padding
        if (padding.isNotEmpty()) {
            setPadding(padding.getLeft(), padding.getTop(), padding.getRight(), padding.getBottom())
        }
    }

    fun getContentView(): View? = findViewWithTag(TAG_CONTENT_VIEW)

    fun getBackgroundColorView(): View? = backgroundColorView

    /** This cell type's colour of name ("<type>.<name>"). */
    fun cellColorNamed(provider: CSCloudPageResourceProvider, name: String): Int? = provider.getColorByName("$type.$name")

    fun cellBgNamed(provider: CSCloudPageResourceProvider, name: String): Drawable? = provider.getImageByName(name)

    fun setTextColorByName(provider: CSCloudPageResourceProvider, textView: TextView, name: String) {
        cellColorNamed(provider, name)?.let { textView.setTextColor(it) }
    }

    companion object {
        const val TAG_CONTENT_VIEW = "cs_cell_content"
    }
}
