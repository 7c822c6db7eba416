/*
 * Renders a navigation cell with the user's nickname, username, round avatar and two action-item
 * slots over a themed nav background. generateInnerView inflates the layout; setUpDataModel then
 * fills the texts and their colours, paints the background through setUpNavBg, starts the avatar
 * load and wires the avatar click and both slots. setUpConfig only fixes the root height to
 * NAV_HEIGHT. setUpNavBg is an extension on any CLCloudPageCell, so other cells can reuse the same
 * nav background lookup.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.AisPairItemBinding
import com.calvotro.daysmatter.cosmi.CircleBitmapDrawable
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.LayerHeightUtils
import com.calvotro.daysmatter.cosmi.SystemServiceUtils
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener

class CLCloudUserNavCell(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CLCloudPageBackgroundCellView<CLCloudUserNavConfig>(context, attrs, defStyleAttr) {
    companion object {
        /**
         * Fixed cell height of 56dp, converted to pixels once when the companion is first
         * initialised.
         */
        val NAV_HEIGHT = 56.dpToPx()

        /**
         * Resource names depend on the page's sub-appearance: sub "dark" gives "nav.dark.bg" and
         * "nav.dark.shadow", while a null or empty sub gives "nav.bg" and "nav.shadow". The
         * background colour view is cleared to transparent first, so it stays transparent if no
         * nav background is found.
         */
        fun CLCloudPageCell<*>.setUpNavBg(navView: View, cellManager: CSCloudPageCellManager, pageId: String) {
            val sub = cellManager.getSubAppearance(pageId)
            val navBg = if (!sub.isNullOrEmpty()) "nav.$sub.bg" else "nav.bg"
            val shadow = if (!sub.isNullOrEmpty()) "nav.$sub.shadow" else "nav.shadow"
            val shadowHeight = 4.dpToPx()
            val bg = getBackgroundColorView()
            bg?.setBackgroundColor(Color.TRANSPARENT)
            var navBgDrawable = cellBgNamed(cellManager.resourceProvider, navBg)
            if (navBgDrawable != null) {
                var sd = cellBgNamed(cellManager.resourceProvider, shadow)
                if (sd != null) {
                    var sh = sd.intrinsicHeight
                    // Shadow height is capped at 4dp: at density 3 the cap is 12px, so an
                    // intrinsic 20px becomes 12 and an intrinsic 8px stays 8.
                    sh = if (sh <= shadowHeight) sh else shadowHeight
                    // Shadow layer below, background layer inset so the shadow shows at the bottom
                    navBgDrawable = LayerDrawable(arrayOf(sd, navBgDrawable)).apply {
                        // The background layer is inset by the shadow height at its bottom, and
                        // the shadow layer is pinned to the bottom with height sh, so only that
                        // strip shows the shadow.
                        setLayerInset(1, 0, 0, 0, sh)
                        SystemServiceUtils.setBottomLayerGravity(this)
                        setLayerInset(0, 0, 0, 0, 0)
                        LayerHeightUtils.setLayerHeight(this, sh)
                        setPaddingMode(LayerDrawable.PADDING_MODE_STACK)
                    }
                }
                val bbg = getBackgroundColorView()
                // Receives either the stacked shadow drawable or the plain background when no
                // shadow resource exists.
                bbg?.let { it.setBackgroundWithoutPadding(navBgDrawable) }
            }
        }
    }

    override fun generateInnerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_user_nav, null, false).let {
            AisPairItemBinding.bind(it).root
        }
    }

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        // The view must be non-null here; a null view throws.
        val binding = AisPairItemBinding.bind(view!!)
        val nickname = model.getStringValue("nickname")
        binding.textTitle.text = nickname
        setTextColorByName(cellManager.resourceProvider, binding.textTitle, "user.title")
        val username = model.getStringValue("username")
        binding.textSubTitle.text = username
        setTextColorByName(cellManager.resourceProvider, binding.textSubTitle, "user.subtitle")
        setUpNavBg(binding.root, cellManager, pageId)
        val avatar = model.getStringValue("avatar")
        val icon = binding.imageIcon
        // Without an avatar value no load starts and the icon keeps its current drawable.
        if (avatar != null) {
            ImageLoader.instance?.loadBitmapAsync(avatar, object : ImageLoader.ImageLoadListener {

                override fun onLoadingFailed(
                    imageUri: String?,
                    loadedImage: View?,
                ) {

                }

                override fun onLoadingComplete(
                    imageUri: String?,
                    loadedImage: View?,
                    loadedBitmap: Bitmap?,
                ) {
                    // A null bitmap is ignored; otherwise the image is shown clipped to a circle.
                    if (loadedBitmap != null) icon.setImageDrawable(CircleBitmapDrawable(loadedBitmap))
                }
            })
        }
        // The click is wired whether or not an avatar loaded, and it sends the "avatar_action" key
        // with this page and cell id to the current controller's container.
        icon.setDebouncedClickListener {
            CSCloudPageController.currentController.container.performCellKeyedAction(pageId, cellId, "avatar_action", null, null)
        }
        // Each slot is populated only when the model carries a value for its key.
        model.getAisValue("ais_left")?.let {
            CLBaseActionItemView.dealWithAis(this, binding.aisLeft, cellManager, it)
        }
        model.getAisValue("ais_right")?.let {
            CLBaseActionItemView.dealWithAis(this, binding.aisRight, cellManager, it)
        }
    }

    override fun setUpConfig(config: CLCloudUserNavConfig, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = AisPairItemBinding.bind(view!!)
        // Sets the height in pixels on the existing layout params, so the view must already have
        // them.
        binding.root.layoutParams.height = NAV_HEIGHT
    }
}
