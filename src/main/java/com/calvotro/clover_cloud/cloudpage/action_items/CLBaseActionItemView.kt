/*
 * Builds and lays out the clickable action items of a cloud page cell, and routes their taps to
 * the page controller as script calls. The companion's dealWithAis turns a list of raw maps into
 * models, asks the cell manager for one view per model, wires the click, and then replaces the
 * container's children with the new views. Each view instance is configured through setUp, which
 * first stores the style and then runs generateView, setUpBaseConfig, setUpItemData and the
 * subclass hook customItem in that order. Backgrounds and text colours are resolved from the
 * resource provider by this view's style and the model's design name.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.cells.CLCloudPageCell
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.calvotro.clover_cloud.cloudpage.models.bottom
import com.calvotro.clover_cloud.cloudpage.models.left
import com.calvotro.clover_cloud.cloudpage.models.right
import com.calvotro.clover_cloud.cloudpage.models.top
import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.ListItemBinding
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.google.gson.Gson

/**
 * Base for the concrete action item views. A subclass supplies customItem and may override the
 * view-building steps; setUp decides the order in which those steps run.
 */
abstract class CLBaseActionItemView(
    context: Context, attributeSet: AttributeSet?, defStyle: Int
) : FrameLayout(context, attributeSet, defStyle) {
    companion object {
        const val CS_AIS_CONTENT = "cs_cloud_ais_content"
        const val TAG = "CLBaseActionItemView"
        /**
         * Adds the views in list order, so the on-screen order follows the order of the input
         * maps.
         */
        private fun addAis(parent: CSAisContainer, items: List<CLBaseActionItemView>) {
            items.forEach {
                parent.addView(it)
            }
        }

        /**
         * 初始化Action Item模块
         */
        fun dealWithAis(
            cell: CLCloudPageCell<*>,
            parent: CSAisContainer,
            cellManager: CSCloudPageCellManager,
            ais: List<Map<String, Any>>,
            containerKey: String? = null,
        ) {
            // Takes the page, cell and sender ids from the cell and passes no notification view
            // id, so clicks from this path never carry an appended context.
            dealWithAis(
                cell.pageId,
                cell.cellId,
                cell.senderId,
                parent,
                cellManager,
                ais,
                containerKey,
                null
            )
        }

        /**
         * A map is skipped silently when generateFromMap returns null or when the cell manager
         * cannot build a view for it. A view without an action is still shown; it just gets no
         * click handler.
         */
        fun dealWithAis(
            pageId: String? = null,
            cellId: String? = null,
            senderId: String? = null,
            parent: CSAisContainer,
            cellManager: CSCloudPageCellManager,
            ais: List<Map<String, Any>>,
            containerKey: String? = null,
            notificationViewId: String? = null,
        ) {
            // Set before the views are built, so the container's key and the key sent with each
            // click are the same value.
            parent.containerKey = containerKey
            val items = arrayListOf<CLBaseActionItemView>()
            ais.forEach { item ->
                val aisModel = CSActionItemModel.generateFromMap(item)
                if (aisModel != null) {
                    val view = cellManager.generateActionItemByModel(aisModel, parent)
                    if (view != null) {
                        aisModel.action?.let { action ->
                            val append_context = if (notificationViewId.isNullOrEmpty()) {
                                null
                            } else {
                                CldpExts.generateJsonByteExternalValue(
                                    """
                                { "ctx_notification_view_id":"${notificationViewId}" }
                            """.trimIndent()
                                )
                            }
                            JobLogger.log(TAG) {
                                "dealWithAis append_context:${append_context?.stringValue()} append_context:$append_context \n action:$action"
                            }
                            // A click handler needs both a non-null action and a non-null
                            // actionValue; the debounced listener drops rapid repeat taps.
                            if (aisModel.actionValue != null) {
                                view.setDebouncedClickListener {
                                    // The raw source map, not the parsed model, is serialized on
                                    // each click, so the script receives every key of the original
                                    // item, including keys the model ignores.
                                    val json = Gson().toJson(item)
                                    val info = CldpExts.generateJsonByteExternalValue(json)
                                    JobLogger.log(TAG) {
                                        "ais clicked:$aisModel ,map:$item ,containerKey:$containerKey \n info:${
                                            info?.stringValue()
                                        }"
                                    }
                                    CSCloudPageController.currentController.performCellActionItemScriptAsync(
                                        pageId,
                                        cellId,
                                        aisModel.actionValue,
                                        null,
                                        senderId,
                                        containerKey,
                                        info,
                                        append_context
                                    )
                                }
                            }

                        }
                        items += view
                    }
                }
            }
            JobLogger.log(TAG) {
                "dealWithAis items:$items"
            }
            // Existing children are removed only after all new views are built, so each call fully
            // replaces the container content, and an empty input list leaves it empty.
            parent.removeAllViews()
            addAis(
                parent,
                items
            )
        }
    }


    /**
     * Delegates to the provider together with this view's style, so it may only be called after
     * setUp has set style. The pair holds a colour int and its name, as setAisTextColorByDesign
     * uses them.
     */
    fun aisColorByDesign(
        provider: CSCloudPageResourceProvider,
        design: String,
        pos: String,
        defaultColor: String? = null
    ): Pair<Int, String>? {
        val entry = provider.aisColorByDesign(
            style,
            designStyle = design,
            pos = pos,
            defaultColor = defaultColor
        )
        return entry
    }

    /**
     * Searches this view and its descendants for the view tagged with CS_AIS_CONTENT; it is null
     * when the inflated layout has no such tag.
     */
    val AISContentView: View? get() = findViewWithTag<View?>(CS_AIS_CONTENT)
    fun playAnim(imageView: View) {

    }
    /**
     * Assigned at the start of setUp; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var style: String
    var parentKey: String? = null



    /**
     * The layout is inflated without a parent, so it is attached to this frame only at the end of
     * setUpBaseConfig.
     */
    open fun generateView(): View =
        ListItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(
                    R.layout.cs_action_item_base,
                    null, false
                )
        )
            .run {
                this.rootView
            }


    open fun setUpBaseConfig(
        config: CSBaseActionItemConfig,
        model: CSActionItemModel,
        itemView: View,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        ListItemBinding.bind(itemView).run {
            // edge
            config.edge.let { edge ->
                this.rootView.setPadding(edge.left, edge.top, edge.right, edge.bottom)
            }
            // The gap between icon and title is applied only when there is a title to separate.
            // For example, spacing 8 with image_edge.right 4 gives the icon a right margin of 4 +
            // 8.dpToPx(); with an empty title it is just 4.
            val index = if (model.isTitleNullOrEmpty()
            ) 0 else config.spacing.toInt().dpToPx()
            // spacing
            (this.imageIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                JobLogger.log(TAG) {
                    "setUpBaseConfig spacing:${config.spacing}"
                }
                config.image_edge.let { ie ->
                    lp.leftMargin = ie.left
                    lp.topMargin = ie.top
                    lp.rightMargin = ie.right + index

                    lp.bottomMargin = ie.bottom
                }
            }

            ((this.textTitle as TextView).layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                config.title_edge?.let { ie ->
                    lp.leftMargin = ie.left
                    lp.topMargin = ie.top
                    lp.rightMargin = ie.right
                    lp.bottomMargin = ie.bottom
                }
            }
            (this.textSubTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                config.subtitle_spacing?.let { spacing ->
                    if (!model.isTitleNullOrEmpty()) {
                        // The subtitle is pushed away from the title only when a title is present;
                        // otherwise its left margin keeps the value from the layout.
                        lp.leftMargin = spacing.toInt().dpToPx()
                    }
                }
            }
            // The config font is skipped when the title is a plain string, and likewise for the
            // subtitle below.
            if (!model.isTitleAString()) {
                config.font?.applyToTextView(this.textTitle as TextView)
            }
            if (!model.isSubtitleAString()) {
                config.subfont?.applyToTextView(this.textSubTitle as TextView)
            }
            JobLogger.log(TAG) {
                "customItem config:$config bg:${config.bg}"
            }

            if (config.design_bg_enable) {
                var bgDrawable: Drawable? =
                    resourceProvider.getImageByAisDesign(
                        this@CLBaseActionItemView.style,
                        model.design,
                        "bg",
                        "normal"
                    )
                resourceProvider.getImageByAisDesign(
                    this@CLBaseActionItemView.style,
                    model.design,
                    "bg",
                    "pressed"
                )
                    ?.also { pressed ->
                        val stroke = StateListDrawable().apply {
                            // The pressed state is added before the wildcard on purpose: a
                            // StateListDrawable uses the first matching entry, and a wildcard
                            // placed first would match every state and hide the pressed image.
                            addState(
                                intArrayOf(android.R.attr.state_pressed),
                                pressed
                            )
                            addState(
                                StateSet.WILD_CARD,
                                bgDrawable
                            )

                        }
                        // Without a pressed image, the plain normal image stays as the background
                        // and no state list is created.
                        bgDrawable = stroke
                    }


                JobLogger.log(TAG) {
                    "customItem design_bg_enable:${config.design_bg_enable} style:${this@CLBaseActionItemView.style} design:${model.design} bgDrawable:${bgDrawable}"
                }

                // When no design image is found, the existing background is kept and the design
                // and style tags are not written.
                bgDrawable?.let {
                    rootView.background = it
                    // Padding is set again because assigning a background can replace the view
                    // padding with the drawable's own padding.
                    rootView.setPadding(
                        config.edge.left,
                        config.edge.top,
                        config.edge.right,
                        config.edge.bottom,
                    )
                    // The design and style tags are stored on the root so that code which reads
                    // the view back can tell which design made this background.
                    rootView.setTag(R.id.cs_ais_design, model.design)
                    rootView.setTag(R.id.cs_ais_style, this@CLBaseActionItemView.style)
                }
            } else
                config.bg?.let { bg ->
                    if (bg.name != null) {
                        // Used only when the design background is off and config.bg has a name;
                        // otherwise the background from the layout is left as it is.
                        var bgDrawable: Drawable? =
                            resourceProvider.generateBgDrawable(
                                bg,
                                model.design,
                                this@CLBaseActionItemView.style
                            )
                        config.bg_pressed?.let { bgPressed ->
                            resourceProvider.generateBgDrawable(
                                bgPressed,
                                model.design,
                                this@CLBaseActionItemView.style
                            )
                                ?.also { pressed ->
                                    val stroke = StateListDrawable().apply {
                                        addState(
                                            intArrayOf(android.R.attr.state_pressed),
                                            pressed
                                        )
                                        addState(
                                            StateSet.WILD_CARD,
                                            bgDrawable
                                        )

                                    }
                                    bgDrawable = stroke
                                }
                        }

                        JobLogger.log(TAG) {
                            "customItem bg:${config.bg} bgDrawable:${bgDrawable}"
                        }
                        // Unlike the design branch, this assigns the drawable even when it is
                        // null, which clears any background from the layout.
                        rootView.background = bgDrawable
                        bgDrawable?.let {

                            // The tags are written only when a drawable was produced.
                            rootView.setTag(R.id.cs_ais_bg_entity, bg)
                            rootView.setTag(R.id.cs_ais_design, model.design)
                            rootView.setTag(R.id.cs_ais_style, this@CLBaseActionItemView.style)

                        }
                    }
                }
        }
        // Attaches the inflated item to this frame. setUpItemData and customItem later change the
        // same view object in place.
        this.addView(
            itemView
        )
    }
    /**
     * Applies nothing when aisColorByDesign returns null. On success it keeps the colour name in a
     * tag next to the applied colour.
     */
    fun TextView.setAisTextColorByDesign(
        provider: CSCloudPageResourceProvider,
        design: String,
        pos: String,
        defaultColor: String? = null
    ) {
        aisColorByDesign(
            provider,
            design = design,
            pos = pos,
            defaultColor = defaultColor
        )?.also {
            this.setTextColor(it.first)
            this.setTag(R.id.cs_ais_text_color_name, it.second)
        }

    }
    open fun setUpItemData(
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        ListItemBinding.bind(itemView)
            .run {
                val textTitle = textTitle as TextView
                val textSubTitle = textSubTitle as TextView
                val imageIcon = imageIcon as ImageView
                // title
                val styledTitle = model.getStyledTitle()
                textTitle.setText(styledTitle)
                // The height is adjusted after the text is set, so the model works with the final
                // styled content.
                model.fixTitleHeight(
                    textTitle
                )
                val styledSubTitle = model.getStyledSubTitle()
                textSubTitle.setText(styledSubTitle)
                model.fixSubTitleHeight(
                    textSubTitle
                )
                // Empty text is hidden with GONE rather than INVISIBLE, so it takes no space and
                // the neighbouring margins close up.
                if (model.isTitleNullOrEmpty()) {
                    textTitle.visibility = View.GONE
                } else {
                    textTitle.visibility = View.VISIBLE
                }
                if (model.isSubtitleNullOrEmpty()) {
                    textSubTitle.visibility = View.GONE
                } else {
                    textSubTitle.visibility = View.VISIBLE
                }
                // icon

                val icon = model.icon
                if (icon == null) {
                    imageIcon.isVisible = false
                } else {
                    imageIcon.isVisible = true
                    // This compares the model's own style, not the view's style field; only
                    // "no_border_nav" adds 8 dp of padding on every side of the icon.
                    if (model.style == "no_border_nav") {
                        imageIcon.setPadding(
                            8.dpToPx(),
                            8.dpToPx(),
                            8.dpToPx(),
                            8.dpToPx(),
                        )
                    }
                    // When the provider finds no image for the name, the icon stays visible with
                    // whatever drawable it already had.
                    resourceProvider.getImageByName(icon)
                        ?.also {
                            imageIcon.setImageDrawable(it)
                        }
                }
            }
    }

    /**
     * Runs last in setUp, after base config and data, so a subclass can override any margin, text
     * or background set before it.
     */
    abstract fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    )

    /**
     * Entry point for configuring one item. The order matters: style must be stored before
     * setUpBaseConfig reads it, and the item view must be created and attached before the data and
     * the subclass hook change it.
     */
    fun setUp(
        style: String,
        config: CSBaseActionItemConfig,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider,
        parentKey: String?
    ) {
        JobLogger.log(TAG) {
            "start setup: style:$style parentKey:$parentKey model：$model config:$config"
        }
        JobLogger.log(TAG) {
            "start setup action：${model.actionValue?.stringValue()} "
        }

        this@CLBaseActionItemView.style = style
        this@CLBaseActionItemView.parentKey = parentKey
        val itemView = generateView()
        setUpBaseConfig(
            config,
            model,
            itemView,
            resourceProvider
        )
        setUpItemData(
            itemView,
            model,
            resourceProvider
        )

        customItem(
            config,
            itemView,
            model,
            resourceProvider
        )

        JobLogger.log(
            TAG
        ) {
            "end setup: style:$style"
        }
    }
}
