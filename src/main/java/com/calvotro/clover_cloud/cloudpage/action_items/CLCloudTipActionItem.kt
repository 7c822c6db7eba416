/*
 * Renders a tip bubble: a rounded box with a small pointer at the middle of its bottom edge. This
 * styling runs only when the config is a CLCloudTipActionItemConfig, which supplies radius and
 * border; the fill comes from the model design's "bg" colour. The shape is a MaterialShapeDrawable
 * set on contentLayout, and padding on the root leaves room for the stroke and the pointer.
 */
package com.calvotro.clover_cloud.cloudpage.action_items

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.models.CSActionItemModel
import com.calvotro.clover_cloud.cloudpage.models.CSBaseActionItemConfig
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.CsActionItemTipBinding
import com.google.android.material.shape.EdgeTreatment
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.android.material.shape.MarkerEdgeTreatment
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

class CLCloudTipActionItem(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CLBaseActionItemView(context, attrs, defStyleAttr) {

    private val TAG = "CLCloudTipActionItem"

    override fun generateView(): View {
        // Inflated without a parent, so the XML root's layout params are not applied here.
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.cs_action_item_tip, null as ViewGroup?, false)
        val viewBinding = CsActionItemTipBinding.bind(itemView)

        return viewBinding.root
    }

    override fun customItem(
        config: CSBaseActionItemConfig,
        itemView: View,
        model: CSActionItemModel,
        resourceProvider: CSCloudPageResourceProvider
    ) {
        val viewBinding = CsActionItemTipBinding.bind(itemView)
        val isConfiged = config is CLCloudTipActionItemConfig
        val titleView = viewBinding.textView

        if (isConfiged) {
            JobLogger.log(TAG) { "customItem config:$config bg:${config.bg}" }
            // Only when an icon is present does the title get a left gap of config.spacing dp;
            // spacing is truncated to Int first, so 6.7 gives 6 dp, then converted to pixels.
            if (!model.icon.isNullOrEmpty()) {
                (titleView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                    ClickHelper.dpToPx(config.spacing.toInt())
            }
            // 1 dp of padding on every side and a 4 dp pointer size; the pointer size is also
            // added as extra bottom padding further down.
            var marginAll: Int = ClickHelper.dpToPx(1)
            var paddigBottom: Int = ClickHelper.dpToPx(4)
            // radius is in dp and becomes pixels, while border_width is used as a pixel count
            // directly.
            val backgroundRadius = ClickHelper.dpFloatToPx(config.radius.toFloat()).toFloat()
            var backgroundStrokeWidth = config.border_width.toFloat()
            // border_color is stored without '#', so "FF8800" parses as #FF8800; null gives a
            // transparent stroke, and a malformed value makes Color.parseColor throw
            // IllegalArgumentException.
            val backgroundStrokeColor =
                config.border_color?.let { Color.parseColor("#$it") } ?: Color.TRANSPARENT

            // Falls back to white when the design has no "bg" colour.
            val backgroundShadowColor =
                resourceProvider.getColorByAisDesign(style, model.design, "bg") ?: Color.WHITE

            val topLeftCorner = RoundedCornerTreatment()
            val topRightCorner = RoundedCornerTreatment()
            val bottomRightCorner = RoundedCornerTreatment()
            val bottomLeftCorner = RoundedCornerTreatment()

            val topEdge = EdgeTreatment()
            val rightEdge = EdgeTreatment()
            EdgeTreatment()
            // MarkerEdgeTreatment draws a triangular point of this size out past the bottom edge;
            // an offset of 0 keeps it centred.
            val bottomEdge = OffsetEdgeTreatment(MarkerEdgeTreatment(paddigBottom.toFloat()), 0f)
            val leftEdge = EdgeTreatment()

            val topLeftCornerSize = AbsoluteCornerSize(backgroundRadius)
            val topRightCornerSize = AbsoluteCornerSize(backgroundRadius)
            val bottomRightCornerSize = AbsoluteCornerSize(backgroundRadius)
            val bottomLeftCornerSize = AbsoluteCornerSize(backgroundRadius)

            val shapeAppearanceModelBuilder = ShapeAppearanceModel.builder().apply {
                setTopLeftCorner(topLeftCorner)
                setTopRightCorner(topRightCorner)
                setBottomRightCorner(bottomRightCorner)
                setBottomLeftCorner(bottomLeftCorner)

                setTopLeftCornerSize(topLeftCornerSize)
                setTopRightCornerSize(topRightCornerSize)
                setBottomRightCornerSize(bottomRightCornerSize)
                setBottomLeftCornerSize(bottomLeftCornerSize)

                setTopEdge(topEdge)
                setRightEdge(rightEdge)
                setBottomEdge(bottomEdge)
                setLeftEdge(leftEdge)
            }
            //设置drawable
            val backgroundDrawable = MaterialShapeDrawable(shapeAppearanceModelBuilder.build()).apply {
                setTint(backgroundShadowColor)
                strokeWidth = backgroundStrokeWidth
                invalidateSelf()
                setStrokeColor(ColorStateList.valueOf(backgroundStrokeColor))
                setPaintStyle(Paint.Style.FILL_AND_STROKE)
            }

            viewBinding.contentLayout.background = backgroundDrawable
            // Padding goes on the root rather than contentLayout, so the pointer drawn below
            // contentLayout's bounds has space inside the root; the root gets 1 dp on three sides
            // and 5 dp at the bottom.
            viewBinding.apply {
                root.setPadding(
                    marginAll,
                    marginAll,
                    marginAll,
                    marginAll + paddigBottom
                )
            }
        }
        // Runs for every config, including ones that are not tip configs.
        titleView.let {
            it.setAisTextColorByDesign(
                resourceProvider,
                model.design,
                "text",
                "fill",
            )
        }
    }
}
