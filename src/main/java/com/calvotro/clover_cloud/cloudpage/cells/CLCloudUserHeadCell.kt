/*
 * Builds the user header cell: a full-width cover image behind an inflated layout with an avatar,
 * title texts and an optional about section. generateInnerView inflates the layout and stores its
 * child views in binding; onLayout and setUpDataModel both skip their work until it is set.
 * setUpDataModel loads the avatar and cover images asynchronously, fills texts and colors from the
 * model, and sends cover taps to the page controller. onLayout then sizes the cover from the
 * avatar's position in the window.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.CircleBitmapDrawable
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.RelativeItemBinding
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.JobLogger.log
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener

class CLCloudUserHeadCell @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : CLCloudPageCell<CLCloudUserHeadConfig>(context, attrs, defStyleAttr) {
    private val TAG = "UserHeadCell"

    /**
     * Stays null until generateInnerView finds every required child. While it is null, onLayout
     * and setUpDataModel do nothing.
     */
    var binding: RelativeItemBinding? = null

    // cover image view
    var coverImageView: ImageView? = null

    init {
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        coverImageView = imageView
        // Added at index 0, so it comes before the inner view in child order and is drawn beneath
        // it by default.
        this.addView(imageView, 0)
    }

    /**
     * Each lookup first stores its id, so when a lookup fails, id names the missing view for the
     * exception. The root must be a RelativeLayout, or the cast throws.
     */
    override fun generateInnerView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_user_head, null, false)
        var id = R.id.image_avatar
        val imageAvatar = ViewBindingHelper.findChildViewById(id, view) as ImageView?
        if (imageAvatar != null) {
            id = R.id.layout_summary
            val layoutSummary = ViewBindingHelper.findChildViewById(id, view) as LinearLayout?
            if (layoutSummary != null) {
                id = R.id.text_sub_title
                val textSubTitle = ViewBindingHelper.findChildViewById(id, view) as TextView?
                if (textSubTitle != null) {
                    id = R.id.text_summary
                    val textSummary = ViewBindingHelper.findChildViewById(id, view) as TextView?
                    if (textSummary != null) {
                        id = R.id.text_title
                        val textTitle = ViewBindingHelper.findChildViewById(id, view) as TextView?
                        if (textTitle != null) {
                            val root = view as RelativeLayout
                            binding = RelativeItemBinding(root, imageAvatar, layoutSummary, textSubTitle, textSummary, textTitle)
                            return root
                        }
                    }
                }
            }
        }
        // id now holds the first required child view that was not found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val binding = this.binding
        val coverImageView = this.coverImageView
        if (changed && binding != null && coverImageView != null) {
            val outAvatar = IntArray(2)
            val outCover = IntArray(2)

            binding.imageIcon.getLocationInWindow(outAvatar)
            coverImageView.getLocationInWindow(outCover)

            val coverLayoutParams: ViewGroup.LayoutParams = coverImageView.layoutParams
            // The cover stretches from its own top to 30dp above the avatar's bottom. For example,
            // an avatar top of 400px, a cover top of 100px, an avatar height of 200px and 30dp
            // equal to 90px give a height of 400 - 100 + 200 - 90 = 410px.
            coverLayoutParams.height = outAvatar[1] - outCover[1] + binding.imageIcon.getMeasuredHeight() - 30.dpToPx()
            log(TAG) {
                "outAvatar:" + outAvatar[1] + " height:" + coverLayoutParams.height + " outCover:" + outCover[1] + " measuredHeight:" + binding.imageIcon.getMeasuredHeight()
            }

            coverImageView.setLayoutParams(coverLayoutParams)
        }
    }

    override fun setUpConfig(config: CLCloudUserHeadConfig, view: View?, cellManager: CSCloudPageCellManager) {

    }

    /**
     * Both images load asynchronously, and nothing loads if ImageLoader.instance is null. A failed
     * load or a null bitmap leaves the view's current image in place. The avatar is drawn through
     * CircleBitmapDrawable.
     */
    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = this.binding
        if (binding != null) {
            val avatarUrl = model.getStringValue("avatar")
            if (avatarUrl != null)
            {
                val avatarView = binding.imageIcon
                ImageLoader.instance?.loadBitmapAsync(
                    avatarUrl,
                    object : ImageLoader.ImageLoadListener {
                        override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                            if (loadedImage != null) {
                                avatarView.setImageDrawable(CircleBitmapDrawable(loadedImage))
                            }
                        }

                        override fun onLoadingFailed(imageUri: String?, view: View?) {
                        }
                    }
                )
            }

            val coverImageView = this.coverImageView
            if (coverImageView != null) {
                val coverUrl = model.getStringValue("cover")
                if (coverUrl != null) {
                    ImageLoader.instance?.loadBitmapAsync(
                        coverUrl,
                        object : ImageLoader.ImageLoadListener {
                            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                                if (loadedImage != null) {
                                    coverImageView.setImageBitmap(loadedImage)
                                }
                            }

                            override fun onLoadingFailed(imageUri: String?, view: View?) {
                            }
                        }
                    )
                }

                // The listener is set even when there is no cover URL. Safe calls skip the action
                // when there is no controller or container, and the action name is avatar_action
                // even though the tap is on the cover.
                coverImageView.setDebouncedClickListener {
                    CSCloudPageController.requireCloudpageController()?.container?.performCellKeyedAction(pageId, cellId,
                        "avatar_action", null, null)
                }
            }

            // A missing username or nickname sets null text, which clears the TextView. Colors
            // come from named entries in the resource provider.
            val userName = model.getStringValue("username")
            binding.firstText.text = userName
            setTextColorByName(cellManager.resourceProvider, binding.firstText, "user.subtitle")

            val nickName = model.getStringValue("nickname")
            binding.thirdText.setText(nickName)
            setTextColorByName(cellManager.resourceProvider, binding.thirdText, "user.title")

            // The about container is hidden when the value is null or empty. Its text color is
            // still applied.
            val desc = model.getStringValue("about")
            binding.apply {
                if (desc != null && desc.isNotEmpty()) {
                    container.visibility = View.VISIBLE
                    secondText.text = desc
                } else {
                    container.visibility = View.GONE
                }
                setTextColorByName(cellManager.resourceProvider, secondText, "text")
            }
        }
    }
}
