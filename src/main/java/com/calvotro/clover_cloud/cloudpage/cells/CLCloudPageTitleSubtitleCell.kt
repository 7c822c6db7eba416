/*
 * Fills a title/subtitle row cell, with an optional icon and arrow, from two sources: a loose
 * key/value cell model and a typed CSTitleSubtitleConfig. The inner view is inflated from a fixed
 * layout, and both setup methods re-bind that same view to reach the title and subtitle texts, the
 * icon, the arrow and the root. setUpDataModel reads string, number and boolean keys, and parses
 * JSON-encoded values for icon size and subtitle styling. setUpConfig applies icon size, spacing,
 * text styles and centering from the typed config.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.CSTextConfig
import com.calvotro.clover_cloud.cloudpage.models.CSTextOptions
import com.calvotro.clover_cloud.cloudpage.models.TAG as CS_CELL_MODEL_TAG
import com.calvotro.clover_cloud.cloudpage.models.getHeight
import com.calvotro.clover_cloud.cloudpage.models.getStyledSubTitle
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.clover_cloud.cloudpage.models.getWidth
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.CsCloudPageTitleSubtitleBinding
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class CLCloudPageTitleSubtitleCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLCloudPageBackgroundCellView<CSTitleSubtitleConfig>(context, attrs, defStyleAttr) {
    private val TAG = "TitleSubtitleCell"

    /**
     * Inflating with a null parent means the root element's layout_ attributes are not turned into
     * LayoutParams at this point.
     */
    override fun generateInnerView(): View {
        return CsCloudPageTitleSubtitleBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_title_subtitle, null, false)
        ).root
    }

    /**
     * The view must be the one built by generateInnerView; a null view throws at the !! before
     * anything is set.
     */
    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        JobLogger.log(TAG) { "setUpDataModel model title:" + model.getStyledTitle(cellManager.resourceProvider) }
        val binding = CsCloudPageTitleSubtitleBinding.bind(view!!)
        val titleTextView = binding.textTitle
        val title = model.getStyledTitle(cellManager.resourceProvider)
        titleTextView.text = title
        setTextColorByName(cellManager.resourceProvider, titleTextView, "title")

        val subtitleTextView = binding.textSubTitle
        val subtitle = model.getStyledSubTitle(cellManager.resourceProvider)
        subtitleTextView.text = subtitle
        setTextColorByName(cellManager.resourceProvider, subtitleTextView, "subtitle")

        val icon = model.getStringValue("icon")
        JobLogger.log(TAG) { "icon value is:$icon " }
        val imageView = binding.imageIcon
        // A present icon name is resolved through the resource provider, and an absent one hides
        // the image view. A later icon_url value can make the view visible again even when it was
        // hidden here.
        icon?.let {
            imageView.visibility = View.VISIBLE
            // Load local image
            val iconResource = cellManager.resourceProvider.getImageByName(icon)
            imageView.setImageDrawable(iconResource)
        } ?: run {
            imageView.visibility = View.GONE
        }

        // icon_size is stored as a JSON array of width and height
        JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:icon_size model:$model" }
        val iconSizeString = model.getStringValue("icon_size")
        // The value is expected to be a JSON array such as "[24,32]", parsed to an IntArray.
        // Malformed JSON is caught by the inner handler and any other exception by the outer one;
        // both yield null, which leaves the icon's current size untouched.
        val iconSize: IntArray? = if (iconSizeString != null) {
            JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:icon_size value:$iconSizeString" }
            try {
                val gson = CSCloudPageController.gson
                try {
                    gson.fromJson<IntArray>(iconSizeString, object :
                        TypeToken<IntArray>() {
                    }.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    if (JobLogger.enabled) {
                        Log.e("GsonHelper", "fromJson error", e)
                    }
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:icon_size error:$e" }
                null
            }
        } else {
            null
        }

        // The parsed numbers are assigned as they are, with no dp conversion. By contrast,
        // icon_title_spacing in setUpConfig is converted.
        iconSize?.let {
            val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
            JobLogger.log(TAG) { "setUpDataModel icon_size ${iconSize.getWidth()},${iconSize.getHeight()}" }
            params.width = iconSize.getWidth()
            params.height = iconSize.getHeight()
        }

        JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:subtitle_config model:$model" }
        val subtitleConfigString = model.getStringValue("subtitle_config")
        val subtitleConfig: Map<String, Any>? = if (subtitleConfigString != null) {
            JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:subtitle_config value:$subtitleConfigString" }
            try {
                val gson = CSCloudPageController.gson
                try {
                    gson.fromJson<Map<String, Any>>(subtitleConfigString, object :
                        TypeToken<Map<String, Any>?>() {
                    }.type)
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                    if (JobLogger.enabled) {
                        Log.e("GsonHelper", "fromJson error", e)
                    }
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                JobLogger.log(CS_CELL_MODEL_TAG) { "getTypedJsonValue key:subtitle_config error:$e" }
                null
            }
        } else {
            null
        }

        // Only a map under cloud_options is used; other keys or a non-map value are ignored. These
        // subtitle text options are applied after the styled subtitle and its named color, so they
        // run last on the subtitle view.
        subtitleConfig?.let{config->
            val cloudOptions = config["cloud_options"] as? Map<String, Any?>
                cloudOptions?.let {
                    val styleOptions = CSTextOptions.generateFromMap(cloudOptions)
                    val styleConfig = CSTextConfig(styleOptions)
                    styleConfig.applyToText(subtitleTextView,cellManager)
                }

        }
        // A URL forces the icon visible even without a local icon. If ImageLoader.instance is
        // null, nothing loads, but the view stays visible.
        val iconUrl = model.getStringValue("icon_url")
        iconUrl?.let {
            imageView.visibility = View.VISIBLE
            ImageLoader.instance?.loadImage(imageView, iconUrl)
        }

        // padding bottom
        val paddingBottom = model.getNumberValue("padding_bottom")
        val layout =binding.root
        // Each setPadding call reads the current values of the other sides, so a bottom set first
        // survives the top update. Fractional numbers truncate, for example 12.7 becomes 12.
        paddingBottom?.let {
            layout.setPadding(layout.paddingLeft, layout.paddingTop, layout.paddingRight, it.toInt())
        }
        // padding top
        val paddingTop = model.getNumberValue("padding_top")
        paddingTop?.let {
            layout.setPadding(layout.paddingLeft, it.toInt(), layout.paddingRight, layout.paddingBottom)
        }

        // arrow
        val hasArrow = model.getBooleanValue("has_arrow")
        // The arrow is only ever shown here, never hidden. A false or missing value leaves
        // whatever visibility the layout or an earlier bind gave it.
        if (hasArrow == true){
            binding.imageArrow.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the model path, icon_size is read without a null check. Both setup methods write to
     * the same icon layout params, so whichever runs later decides the size.
     */
    override fun setUpConfig(config: CSTitleSubtitleConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = CsCloudPageTitleSubtitleBinding.bind(view!!)
        val iconSize = config.icon_size
        val imageView = binding.imageIcon
        val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
        JobLogger.log(TAG) { "setUpConfig config icon_size ${iconSize.getWidth()},${iconSize.getHeight()}" }
        JobLogger.log(TAG) { "setUpConfig config.title ${config.title}"}
        params.width = iconSize.getWidth()
        params.height = iconSize.getHeight()

        // icon_title_spacing
        val titleTextView = binding.textTitle
        val titleParams = titleTextView.layoutParams as ViewGroup.MarginLayoutParams
        // The spacing is treated as dp, so with it = 8 the title's left margin becomes dpToPx(8)
        // pixels.
        config.icon_title_spacing?.let {
            titleParams.leftMargin = ClickHelper.dpToPx(it.toInt())
        }

        // title
        config.title?.applyToText(titleTextView,cellManager)

        // subtitle
        val subtitle = config.subtitle
        val subtitleTextView = binding.textSubTitle
        subtitle?.applyToText(subtitleTextView,cellManager)
        // Centering is only switched on here; when the flag is false, the existing gravity of both
        // texts is left as it was.
        if (config.text_align_center){
            titleTextView.gravity = Gravity.CENTER_HORIZONTAL
            subtitleTextView.gravity = Gravity.CENTER_HORIZONTAL

        }
    }
}
