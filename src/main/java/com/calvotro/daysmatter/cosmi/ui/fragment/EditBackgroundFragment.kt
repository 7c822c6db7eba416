/*
 * Lets the user edit an event's background picture, with a live preview of the event's title, day
 * count and due text drawn over it. onCreate reads the image path and event key from the
 * arguments, then loads the event's card data, any stored background model and its style sheet.
 * onCreateView binds the views, puts an ImageAttacher on the background ImageView for panning and
 * zooming, and starts loading the image. It also sets up the blur seek bar and the font list.
 * onBitmapLoaded sets the zoom levels, and fitBitmapToView needs them to keep the current zoom
 * when a bitmap is swapped. Saving writes the shown bitmap and the font id off the main thread,
 * refreshes widgets and closes the host activity with a result code.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.calvotro.daysmatter.cosmi.BackgroundScaleLogSupplier
import com.calvotro.daysmatter.cosmi.BackgroundTouchListener
import com.calvotro.daysmatter.cosmi.BaseActivity
import com.calvotro.daysmatter.cosmi.BlurRadiusListener
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.FontAdapter
import com.calvotro.daysmatter.cosmi.FontCallback
import com.calvotro.daysmatter.cosmi.FontChangeHandler
import com.calvotro.daysmatter.cosmi.ImageAttacher
import com.calvotro.daysmatter.cosmi.ImageFontHelper
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.saveBitmapToImageModelCoroutine
import com.calvotro.daysmatter.cosmi.saveFontIdToImageModelCoroutine
import com.calvotro.daysmatter.cosmi.VisibleFragment
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditBackgroundFragment : VisibleFragment() {
    var imagePath: String? = null
    var eventKey: String? = null
    var dateCard: DateCardItem? = null
    /**
     * 0 means white text, which is the starting state because mWhiteButton starts selected. 1
     * means black text. The value is copied into styleSheet.textColor on save and steers the date
     * render in refreshDateText.
     */
    var textColorMode: Int = 0
    var dateManager: DateEventHelper? = null
    @JvmField
    @BindView(R.id.image_view_background)
    var mBackgroundImage: ImageView? = null
    @JvmField
    @BindView(R.id.image_view_card)
    var mCardView: CardView? = null
    @JvmField
    @BindView(R.id.text_view_title)
    var mTiTleTextView: TextView? = null
    @JvmField
    @BindView(R.id.text_view_date)
    var mDateTextView: TextView? = null
    @JvmField
    @BindView(R.id.text_view_due_date)
    var mDueDateTextView: TextView? = null
    @JvmField
    @BindView(R.id.text_view_black)
    var mBlackButton: TextView? = null
    @JvmField
    @BindView(R.id.text_view_white)
    var mWhiteButton: TextView? = null
    @JvmField
    @BindView(R.id.seek_bar_blur)
    var mSeekBar: SeekBar? = null
    @JvmField
    @BindView(R.id.recycler_view_font)
    var mRecyclerViewFont: RecyclerView? = null
    /**
     * These start at 0 and only onBitmapLoaded sets them. Until then fitBitmapToView treats the
     * levels as unset and only swaps the bitmap.
     */
    @JvmField var minScale: Float = 0.toFloat()
    @JvmField var maxScale: Float = 0.toFloat()
    @JvmField var midScale: Float = 0.toFloat()
    @JvmField var initialScale: Float = 0.toFloat()
    var attacher: ImageAttacher? = null
    @JvmField var sheetChanged: Boolean = false
    @JvmField var scaleFactor: Float = 0.toFloat()
    var backgroundBitmap: Bitmap? = null
    var backgroundModel: RealmBackgroundImageModel? = null
    var fontSize: Int = 0
    /**
     * Falls back to "fontA" when no stored sheet gives a font. It is the FontAdapter's first
     * selection and is saved on confirm.
     */
    @JvmField var fontId = "fontA"
    var styleSheet: EventStyleSheetModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dateManager = DateEventHelper(this.activity)
        // Without arguments every event field stays null. onCreateView then skips the text
        // preview, and the save path dereferences styleSheet and eventKey.
        if (arguments != null) {
            this.imagePath = requireArguments().getString(IMAGE_PATH_KEY)
            // The event key is read under "param2", while the image path uses IMAGE_PATH_KEY
            // ("param1").
            this.eventKey = requireArguments().getString("param2")
            this.dateCard = DateEventHelper.toDateCardItem(
                RealmDateContentModel.getModelByIdNotManaged(
                    (this.activity as BaseActivity).realm,
                    this.eventKey
                )
            )
            this.backgroundModel = DateEventHelper.findBackgroundImage(this.eventKey)
            // A fresh sheet is made when the event has no stored background, so that save always
            // has a sheet to write textColor into.
            if (this.backgroundModel == null) {
                styleSheet = EventStyleSheetModel()
            } else {
                styleSheet = this.backgroundModel!!.getStyleSheetModel()
            }
            // Any null along the model → sheet → fontId chain gives "fontA".
            fontId = this.backgroundModel?.getStyleSheetModel()?.fontId ?: "fontA"
        }
    }

    /**
     * Renders the day count as a drawable in the current font. The fourth argument is true only in
     * white mode (textColorMode 0) with a sheet present. When the helper returns null, the number
     * is shown as plain text and the background is set to null, which removes any earlier render.
     * Otherwise the text is cleared so only the drawable shows.
     */
    fun refreshDateText() {
        val fontId = fontId
        val drawable = ImageFontHelper.buildFontRender(
            requireContext(),
            fontId,
            dateCard!!.days,
            styleSheet != null && textColorMode == 0,
            false,
            true
        )
        if (drawable == null) {
            mDateTextView!!.text = dateCard!!.days.toString()
        } else {
            mDateTextView!!.text = null
        }
        mDateTextView!!.background = drawable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_edit_background, container, false)
        ButterKnife.bind(this, v)
        val imageLoader = UniversalImageLoaderFacade.instance

        // Posted so it runs after the card has a measured height. Before layout the height is 0
        // and adjustBackgroundHeight would return false without changing anything.
        mCardView!!.post { this.adjustBackgroundHeight() }

        val imageAttacher = ImageAttacher(mBackgroundImage)
        attacher = imageAttacher
        // Same scale type handling as PhotoView, which cannot work with a plain matrix
        val scaleType = ImageView.ScaleType.CENTER_CROP
        if (scaleType == ImageView.ScaleType.MATRIX) {
            throw IllegalArgumentException(scaleType.name + " is not supported in PhotoView")
        }
        if (scaleType != imageAttacher.scaleType) {
            imageAttacher.scaleType = scaleType
            imageAttacher.update()
        }
        if (mBackgroundImage != null && attacher != null) {
            // The system touch slop for this view's context, in pixels, is handed to the touch
            // listener together with the attacher.
            val scaledTouchSlopValue =
                ViewConfiguration.get(mBackgroundImage!!.context).scaledTouchSlop
            mBackgroundImage!!.setOnTouchListener(
                BackgroundTouchListener(
                    this,
                    attacher!!,
                    scaledTouchSlopValue
                )
            )
        }
        // The image loads asynchronously from imagePath into the background view, with a
        // FontCallback bound to this fragment as the load listener.
        imageLoader.displayImage(
            imagePath,
            ImageViewAware(mBackgroundImage),
            null,
            FontCallback(this@EditBackgroundFragment)
        )

        // The title, date and due text are filled only when the event's card data was found in
        // onCreate.
        if (dateCard != null) {
            mTiTleTextView!!.text = dateCard!!.title
            refreshDateText()
            mDueDateTextView!!.text = dateManager!!.formatDueText(dateCard)
        }
        // This gray shadow matches what onTextWhiteClick applies, so the first screen is the same
        // as white mode.
        mTiTleTextView!!.setShadowLayer(12f, 4f, 4f, Color.GRAY)
        mDateTextView!!.setShadowLayer(12f, 4f, 4f, Color.GRAY)
        mDueDateTextView!!.setShadowLayer(12f, 4f, 4f, Color.GRAY)
        mWhiteButton!!.isSelected = true
        // The blur value runs from 0 to 100, and changes go to BlurRadiusListener.
        mSeekBar!!.max = 100
        mSeekBar!!.setOnSeekBarChangeListener(BlurRadiusListener(this@EditBackgroundFragment))
        mRecyclerViewFont?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = FontAdapter(
                context,
                fontId,
                { fontId -> FontChangeHandler(this@EditBackgroundFragment, this).invoke(fontId) as Boolean }
            )
        }
        return v
    }

    // Swaps in a new bitmap while keeping the visible zoom and center of the previous one
    fun fitBitmapToView(imageView: ImageView, bitmap: Bitmap) {
        val photoView = attacher
        val drawable = imageView.drawable
        // The old matrix and drawable size are captured before setImageBitmap, so the old
        // on-screen rectangle can still be computed after the swap.
        val oldMatrix: Matrix? = if (photoView != null) Matrix(photoView.displayMatrix) else null

        val oldDrawableWidth = drawable?.intrinsicWidth ?: 0
        val oldDrawableHeight = drawable?.intrinsicHeight ?: 0

        imageView.setImageBitmap(bitmap)
        // The zoom levels must be positive and strictly increasing (min < mid < max). Otherwise
        // the bitmap is swapped with no zoom handling.
        if (photoView == null || minScale <= 0f
            || midScale <= minScale
            || maxScale <= midScale
        ) {
            return
        }
        // With no earlier drawable to measure against, the view is reset to the smallest zoom
        // level.
        if (oldMatrix == null || oldDrawableWidth <= 0 || oldDrawableHeight <= 0) {
            ScaleHelper.applyScales(photoView, floatArrayOf(minScale, midScale, maxScale))
            return
        }

        val newBitmapWidth = bitmap.width
        val newBitmapHeight = bitmap.height
        val targetScales = floatArrayOf(minScale, midScale, maxScale)
        val photoImageView = photoView.imageView
        val viewWidth = photoImageView?.width ?: 0
        val viewHeight = photoImageView?.height ?: 0
        if (oldDrawableWidth <= 0 || oldDrawableHeight <= 0 ||
            newBitmapWidth <= 0 || newBitmapHeight <= 0 ||
            viewWidth <= 0 || viewHeight <= 0
        ) {
            ScaleHelper.applyScales(photoView, targetScales)
            return
        }

        // Mapping the old drawable bounds through the old matrix gives where the old image sat in
        // view coordinates, including the user's pan and zoom.
        val oldRect = RectF(0f, 0f, oldDrawableWidth.toFloat(), oldDrawableHeight.toFloat())
        oldMatrix.mapRect(oldRect)

        // This is the centre-crop rectangle the old drawable would have at base zoom. For a
        // 1080×1920 view and a 1000×1000 drawable, the scale is max(1.08, 1.92) = 1.92. That gives
        // 1920×1920 with left = (1080 − 1920) / 2 = −420 and top = 0.
        val newBaseRect =
            if (viewWidth > 0 && viewHeight > 0 && oldDrawableWidth > 0 && oldDrawableHeight > 0) {
                val vw = viewWidth.toFloat()
                val vh = viewHeight.toFloat()
                val scaleX = vw / oldDrawableWidth.toFloat()
                val scaleY = vh / oldDrawableHeight.toFloat()
                val scale = max(scaleX, scaleY)
                val displayWidth = oldDrawableWidth * scale
                val displayHeight = oldDrawableHeight * scale
                val left = (vw - displayWidth) / 2f
                val top = (vh - displayHeight) / 2f
                RectF(left, top, left + displayWidth, top + displayHeight)
            } else {
                RectF()
            }

        // This is how far the user had zoomed past centre-crop. An old width of 3840 against a
        // base width of 1920 gives 2.
        val scaleFactor = if (newBaseRect.width() > 0f) {
            oldRect.width() / newBaseRect.width()
        } else {
            1f
        }
        // These are the fractions across the old displayed image where the view centre lay. With
        // left = −1380, width = 3840 and a view width of 1080: (540 + 1380) / 3840 = 0.5.
        val centerXRatio = (viewWidth / 2f - oldRect.left) / oldRect.width()
        val centerYRatio = (viewHeight / 2f - oldRect.top) / oldRect.height()

        photoView.update()
        photoView.setZoomLevels(targetScales[0], targetScales[1], targetScales[2])

        // The new scale is minScale times the old zoom factor, clamped to the zoom range. With
        // levels 1, 7 and 10, a factor of 2 gives 2 and a factor of 20 clamps to 10.
        val targetScale =
            (targetScales[0] * scaleFactor).coerceIn(targetScales[0], targetScales[2])
        val viewImageView = photoView.imageView
        if (viewImageView != null) {
            // Scaling is around the view centre, without animation.
            photoView.setScale(
                targetScale,
                viewImageView.right / 2,
                viewImageView.bottom / 2,
                false
            )
        }

        // The new image is shifted so the same fractional point sits at the view centre again:
        // desiredLeft = centreX − width × ratio, and the same for top.
        val currentRect = photoView.getDisplayRect(photoView.displayMatrix)
        if (currentRect != null) {
            val targetCenterX = viewWidth / 2f
            val targetCenterY = viewHeight / 2f
            val desiredLeft = targetCenterX - currentRect.width() * centerXRatio
            val desiredTop = targetCenterY - currentRect.height() * centerYRatio
            photoView.postTranslate(desiredLeft - currentRect.left, desiredTop - currentRect.top)
        }
    }

    /**
     * Returns early, leaving the zoom levels unset, if either the bitmap or the view has no size
     * yet. Both branches below give levels 1, 7 and 10. After logging, the attacher is reset to
     * the smallest level.
     */
    fun onBitmapLoaded(imageView: View, bitmap: Bitmap) {
        if (bitmap.width <= 0 || bitmap.height <= 0 || imageView.width <= 0 || imageView.height <= 0) {
            return
        }
        val viewWidth = imageView.width
        val viewHeight = imageView.height
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height
        val scales = if (viewWidth > 0 && viewHeight > 0 && imageWidth > 0 && imageHeight > 0) {
            floatArrayOf(1f, 7f, 10f)
        } else {
            floatArrayOf(1f, 7f, 10f)
        }
        minScale = scales[0]
        midScale = scales[1]
        maxScale = scales[2]
        JobLogger.log(
            "EditBackgroundFragment",
            BackgroundScaleLogSupplier(
                bitmap,
                imageView,
                this
            )
        )
        val photoView = attacher
        if (photoView != null) {
            ScaleHelper.applyScales(photoView, scales)
        }
    }

    /**
     * Sets the three zoom levels, refreshes the attacher and resets the scale to the smallest
     * level around the view centre (right / 2 and bottom / 2, integer division). Arrays with fewer
     * than three values are ignored.
     */
    object ScaleHelper {
        fun applyScales(attacher: ImageAttacher, scales: FloatArray) {
            if (scales.size < 3) {
                return
            }
            attacher.setZoomLevels(scales[0], scales[1], scales[2])
            attacher.update()
            val target = scales[0]
            val imageView = attacher.imageView
            if (imageView != null) {
                attacher.setScale(target, imageView.right / 2, imageView.bottom / 2, false)
            }
        }
    }

    /**
     * Returns true only when it changed the height. It returns false when views are unbound, the
     * card is unmeasured, or the height already matches. The background must sit in a FrameLayout
     * for the cast to hold.
     */
    fun adjustBackgroundHeight(): Boolean {
        val background = mBackgroundImage ?: return false
        val parent = mCardView ?: return false
        val targetHeight = parent.height
        if (targetHeight <= 0) {
            return false
        }
        val params =
            background.layoutParams as FrameLayout.LayoutParams
        if (params.height == targetHeight) {
            return false
        }
        params.height = targetHeight
        background.layoutParams = params
        return true
    }

    @OnClick(R.id.button_back)
    fun onButtonCancelClick() {
        if (activity != null) {
            activity!!.finish()
        }
    }

    /**
     * The colour mode is stored into the sheet before the coroutine starts. The coroutine is tied
     * to the fragment's lifecycle. The drawing cache is read on the main thread, and only the file
     * and database work runs on IO. The bitmap is saved before the font id, and widgets are
     * refreshed only after both saves. The host then gets result code CHANGE_COMPLETE (4) with an
     * empty Intent and closes.
     */
    @OnClick(R.id.button_save)
    fun onButtonConfirmClick() {
        styleSheet!!.textColor = textColorMode
        this.lifecycleScope.launch {
            val saveContext = context
            val key = eventKey!!
            val bitmap = attacher!!.imageView?.drawingCache
            val sheet = styleSheet
            withContext(Dispatchers.IO) {
                saveBitmapToImageModelCoroutine(bitmap, key, 0, saveContext!!, sheet)
            }
            val hostActivity = requireActivity()
            val fontKey = eventKey!!
            val selectedFontId = fontId
            withContext(Dispatchers.IO) {
                saveFontIdToImageModelCoroutine(fontKey, hostActivity, selectedFontId)
            }
            DateEventHelper.refreshAllWidgets(context)
            if (activity != null) {
                activity!!.setResult(CHANGE_COMPLETE, Intent())
                activity!!.finish()
            }
        }
    }

    /**
     * Releases the attacher's resources when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (attacher != null) {
            attacher!!.cleanup()
        }
    }

    /**
     * Black mode removes the title and date shadows (radius 0) but leaves the due-date shadow as
     * it was. It sets textColorMode to 1 so the date render is rebuilt in its non-white form.
     */
    @OnClick(R.id.text_view_black)
    fun onTextBlackClick() {
        mWhiteButton!!.isSelected = false
        mBlackButton!!.isSelected = true
        mTiTleTextView!!.setTextColor(Color.BLACK)
        mTiTleTextView!!.setShadowLayer(0f, 0f, 0f, 0)
        mDateTextView!!.setTextColor(Color.BLACK)
        mDateTextView!!.setShadowLayer(0f, 0f, 0f, 0)
        mDueDateTextView!!.setTextColor(Color.BLACK)
        textColorMode = 1
        refreshDateText()
    }

    /**
     * Restores the starting look: white text, gray shadows and textColorMode 0.
     */
    @OnClick(R.id.text_view_white)
    fun onTextWhiteClick() {
        mWhiteButton!!.isSelected = true
        mBlackButton!!.isSelected = false
        mTiTleTextView!!.setTextColor(Color.WHITE)
        mTiTleTextView!!.setShadowLayer(12f, 4f, 4f, Color.GRAY)
        mDateTextView!!.setTextColor(Color.WHITE)
        mDateTextView!!.setShadowLayer(12f, 4f, 4f, Color.GRAY)
        mDueDateTextView!!.setTextColor(Color.WHITE)
        textColorMode = 0
        refreshDateText()
    }

    /**
     * Holds the argument key for the image path and the result code sent to the host activity
     * after a save.
     */
    companion object {
        private const val IMAGE_PATH_KEY = "param1"
        private const val CHANGE_COMPLETE = 4
    }
}
