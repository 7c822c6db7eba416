/*
 * Builds an Android view tree for a hybrid ad presentation from a tree of CSAdBaseHybridModel
 * nodes, whose subclasses describe containers, stacks, text, images, buttons, videos, web pages
 * and close buttons. generateHybridView is the entry point: it inflates the outer popup layout,
 * wires the close button and the card, turns each child model into a view through the recursive
 * generateContentView, then measures the result against the container width and shrinks the
 * content when it overflows. generateContentView applies each node's margins, gravity, size and
 * radius, and posts any rotation or tilt effect through view.post, while image scrolling starts
 * separately once the bitmap is loaded. The companion holds the shared state: the current base
 * width, a lazily fetched SensorManager, and the sensor listeners and animators handed to
 * PresentationManager collections.
 */
package com.calvotro.clover_app.models.presentaion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Build
import android.util.StateSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.calvotro.clover_app.CSVideoView
import com.calvotro.clover_app.R
import com.calvotro.clover_app.VideoCompletionListener
import com.calvotro.clover_app.VideoPreparedListener
import com.calvotro.daysmatter.cosmi.ColorUtils
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.PresentationManager
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.annotations.JsonAdapter
import kotlin.math.min

/**
 * Base node of the presentation tree. Every node kind shares the properties declared here, and the
 * subclass checked in generateContentView decides which view gets built.
 */
open class CSAdBaseHybridModel(
    val style: String? = null
) {
    /**
     * Values for position. With IN_VIEW, a close tap inside the content first runs
     * showInViewDismissAnim on the root layout and then the close callback; POPUP skips the
     * animation step.
     */
    object CSPosition {
        const val POPUP = 0
        const val IN_VIEW = 1
    }

    /**
     * Transition codes for showing and dismissing. showInViewDismissAnim maps each code to a Fade
     * or a Slide, gives NONE and unknown codes no transition, and makes REVERSE mirror
     * transition_style.
     */
    object CSTransitionStyle {
        const val FADE = 0 // Default
        const val TOP_TO_BOTTOM = 1
        const val BOTTOM_TO_TOP = 2
        const val LEFT_TO_RIGHT = 3
        const val RIGHT_TO_LEFT = 4
        const val NONE = 5
        const val REVERSE = 99
    }

    object ContentVerticalAlign {
        const val CENTER = 0
        const val TOP = 1
        const val BOTTOM = 2
    }

    var parent_skip_long_content: Boolean = false
    var scroll_to_dismiss: Boolean = false
    var scroll_to_present: Boolean = false
    var position: Int = CSPosition.POPUP
    /**
     * Design width in dp. generateHybridView truncates it to an Int, converts it to px, and uses
     * it for the root width, the content width and the shared current base width; 414.0 gives 414
     * dp.
     */
    var base_width: Double = 414.0
    var base_scale: Double = 3.0
    /**
     * Defaults to a CSHybridClose instance, so the top close button takes its margins, title and
     * countdown from those defaults; set to null, the inflated close view is left untouched.
     */
    var close: CSHybridClose? = CSHybridClose()
    /**
     * When set, generateHybridView rounds the outer card by this many dp and gives it a 2 dp
     * elevation and a white background; on child nodes only a CardView result takes the radius.
     */
    var radius: Int? = null
    /**
     * REVERSE by default, so dismissal plays the mirror of transition_style, for example a Slide
     * toward the top after a top-to-bottom show.
     */
    var dismiss_transition_style: Int = CSTransitionStyle.REVERSE
    var body_include_safe_area: Boolean = true
    var parent_include_bottom_inset: Boolean = false
    /**
     * Only when true does showInViewDismissAnim start a delayed transition; otherwise the view is
     * just hidden.
     */
    var animated: Boolean = false
    /**
     * Show transition; in this code it is read only to derive a REVERSE dismissal.
     */
    var transition_style: Int = CSTransitionStyle.FADE


    companion object {
        /**
         * Fetched from PresentationManager.appContext on first use, so that context must be set
         * before any interpolating effect starts.
         */
        private val sensorManager: SensorManager by lazy {
            PresentationManager.appContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        }

        /**
         * Shared by every presentation in the process; each generateHybridView call overwrites it
         * with its own model's base width in px.
         */
        private var currentBaseWidth: Int = 414.dpToPx()
        fun setCurrentBaseWidth(width: Int) {
            currentBaseWidth = width
        }

        fun getCurrentBaseWidth(): Int {
            return currentBaseWidth
        }

        /** URL query flags: "1" (or any non-zero number, or "true") is on. */
        private fun String.dp2Bool(): Boolean = toIntOrNull()?.let { it != 0 } ?: toBoolean()

        /**
         * Dispatches effects by name. Translation is not handled here because it needs the loaded
         * bitmap, so the image branch of generateContentView starts it; any other name is ignored.
         */
        fun dealWithEffect(effect: CSHybridEffect, view: View) {
            when (effect.name) {
                "rotation" -> dealWithRotationEffect(effect, view)
                "interpolating" -> dealWithInterpolatingEffect(effect, view)
            }
        }

        /**
         * Makes the view follow device tilt: one listener on the accelerometer and magnetic field
         * sensors recomputes the view's translation on every reading.
         */
        private fun dealWithInterpolatingEffect(effect: CSHybridEffect, view: View) {

            if (effect.name != "interpolating") return
            // With both ranges zero the view could never move, so no sensors are registered.
            if (effect.range_h == 0 && effect.range_v == 0) return

            // Holds the latest reading from each sensor; both start as zero vectors until the
            // first event of that type arrives.
            val sensorEventListener = object : SensorEventListener {
                private var accelerometerValues = FloatArray(3)
                private var magneticFieldValues = FloatArray(3)

                override fun onSensorChanged(event: SensorEvent) {
                    if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                        accelerometerValues = event.values.clone()
                    } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                        magneticFieldValues = event.values.clone()
                    }
                    // Every event from either sensor recomputes the offset from the latest pair,
                    // so updates arrive at the combined rate of both sensors.
                    applyInterpolatingEffect(effect, accelerometerValues, magneticFieldValues, view)
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
                }
            }
            // The same listener goes on both sensor types, and SENSOR_DELAY_GAME asks for a fast
            // update rate.
            sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME
            )
            sensorManager.registerListener(
                sensorEventListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME
            )
            // SensorManager keeps delivering events until the listener is unregistered, and that
            // needs the reference stored here.
            PresentationManager.presentationLog.add(sensorEventListener)
        }

        /**
         * Turns orientation into a translation. getOrientation yields pitch at index 1 and roll at
         * index 2 in radians; both are converted to degrees and divided by their ranges, 90 and
         * 180, giving ratios from -1 to 1 that scale range_v and range_h. Example: a roll of 90
         * and a pitch of -45 degrees, with range_h 10 and range_v 20, give offsets of 5 dp and -10
         * dp.
         */
        fun applyInterpolatingEffect(effect: CSHybridEffect, accelerometerValues: FloatArray, magneticFieldValues: FloatArray, targetView: View) {
            val values = FloatArray(3)
            val r = FloatArray(9)

            SensorManager.getRotationMatrix(r, null, accelerometerValues, magneticFieldValues)
            SensorManager.getOrientation(r, values)

            values[1] = Math.toDegrees(values[1].toDouble()).toFloat()
            values[2] = Math.toDegrees(values[2].toDouble()).toFloat()

            val xRatio = values[2] / 180
            val yRatio = values[1] / 90

            // Step limit of 2 dp. An axis is updated only when its new offset lies within this
            // distance of the current translation, so a reading that jumps further leaves that
            // axis where it is.
            val s = 2.dpToPx().toFloat()

            val offsetXValue = xRatio * effect.range_h.dpToPx()
            val offsetYValue = yRatio * effect.range_v.dpToPx()

            val offsetX = Math.abs(offsetXValue - targetView.translationX)
            val offsetY = Math.abs(offsetYValue - targetView.translationY)

            if (offsetX <= s) {
                targetView.translationX = offsetXValue
            }

            if (offsetY <= s) {
                targetView.translationY = offsetYValue
            }
        }

        /**
         * Spins the view one full turn per effect.duration seconds, using a linear interpolator.
         */
        private fun dealWithRotationEffect(effect: CSHybridEffect, view: View) {

            if (effect.name != "rotation") return
            // Returns when either is unset, so the !! below only reads a non-null clockwise.
            if (effect.clockwise == null || effect.duration == 0) return

            val clockwise = effect.clockwise!!
            // The sign picks the direction: a positive rotation turns clockwise on screen.
            val rotationEffect = if (clockwise) 360f else -360f
            val animator = ValueAnimator.ofFloat(0f, 1f)
            // duration is in seconds, so 4 gives 4000 ms per turn.
            animator.duration = effect.duration * 1000L
            // A repeat count of 10 plays the animation 11 times in total. It ends at a full turn,
            // which looks the same as the start.
            animator.repeatCount = 10
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                view.rotation = value * rotationEffect
            }
            animator.start()
            PresentationManager.pendingPresentations.add(animator)
        }

        /**
         * Scrolls an image without end inside its ImageView along one axis. The bitmap is drawn
         * twice and scaled to fill the view across the other axis, and an animator moves the image
         * matrix by one scaled image length per loop. axis_v wins: the horizontal branch runs only
         * when axis_v is 0. The function reads measured sizes, which is why the image branch calls
         * it through imageView.post.
         */
        fun dealWithTranslationEffect(effect: CSHybridEffect, originBitmap: Bitmap, resultView: ImageView) {

            if (effect.name != "translation") return
            // No axis set means there is nothing to scroll.
            if (effect.axis_h == 0 && effect.axis_v == 0) return

            val parentWidth = resultView.measuredWidth
            val parentHeight = resultView.measuredHeight

            val imageWidth = originBitmap.width
            val imageHeight = originBitmap.height

            // These width-to-height ratios decide whether the scaled image covers the view along
            // the scrolled axis.
            val parentRatio = parentWidth / parentHeight.toFloat()
            val drawableRatio = imageWidth / imageHeight.toFloat()

            var offsetHeight = 0f
            var offsetWidth = 0f

            // Pins the layout size to the current measured size, so swapping in the doubled bitmap
            // below keeps the view's dimensions.
            val layoutParams = resultView.layoutParams
            layoutParams.width = resultView.measuredWidth
            layoutParams.height = resultView.measuredHeight

            // Only the animator's fraction from 0 to 1 drives the scroll. duration is in seconds,
            // and 10 repeats give 11 passes.
            val dummyDrawableAnimator = ValueAnimator.ofFloat(0f, 1f)
            dummyDrawableAnimator.duration = effect.duration * 1000L
            dummyDrawableAnimator.repeatCount = 10
            dummyDrawableAnimator.interpolator = LinearInterpolator()
            PresentationManager.pendingPresentations.add(dummyDrawableAnimator)

            val matrix = Matrix()
            // Vertical scroll: the image is scaled to the view's width.
            if (effect.axis_v != 0) {
                // Scaled to the view's width, a relatively wider image would not cover the view's height
                if (drawableRatio > parentRatio) {
                    return
                }

                // Two copies stacked so the scrolling can wrap around
                val bitmap = Bitmap.createBitmap(imageWidth, imageHeight * 2, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(originBitmap, 0f, 0f, null)
                canvas.drawBitmap(originBitmap, 0f, imageHeight.toFloat(), null)

                // Last applied offset in px. postTranslate adds to the matrix, so the update
                // listener moves it only by the change since the previous frame.
                var lastTop = 0

                // Width-fit scale. Example: a 600x600 bitmap in a 300x200 view gives 0.5 and a
                // scaled height of 300, and its drawableRatio of 1.0 is not above the parentRatio
                // of 1.5, so scrolling goes ahead.
                val ratio = parentWidth / imageWidth.toFloat()
                // 缩放图片
                matrix.setScale(ratio, ratio)

                // The start translation and total travel depend on direction. In the 300x200
                // example, axis_v -1 starts at -100 and travels -300, ending at -400, so the image
                // moves up; axis_v 1 starts at -300 and travels +300 to 0, so it moves down.
                // Either way the last frame of a loop shows the same pixels as the first. Any
                // other axis_v leaves both values at 0, and the image stays still.
                var startScroll = 0f

                // 图片原高度 * 缩放系数 > View的大小
                if (effect.axis_v == -1) {
                    // 图片起始滚动距离为 图片缩放后的高度 - View的高度
                    startScroll = -((imageHeight * ratio) - parentHeight)
                    // 图片结束滚动距离为 图片缩放后的高度
                    offsetHeight = -imageHeight * ratio
                } else if (effect.axis_v == 1) {
                    // 图片起始滚动距离为 0 - 图片高度
                    startScroll = -(imageHeight * ratio)
                    // 图片结束滚动距离为 图片缩放后的高度
                    offsetHeight = (imageHeight * ratio)
                }

                // 滚动的距离
                matrix.postTranslate(0f, startScroll)

                // Each frame turns the fraction into an integer offset and posts only the delta,
                // so the total stays at startScroll plus offsetHeight times the fraction, give or
                // take rounding. Reassigning imageMatrix makes the ImageView redraw with the
                // updated matrix.
                dummyDrawableAnimator.addUpdateListener { animation ->
                    val floatValue = animation.animatedValue as Float
                    val top = (offsetHeight * floatValue).toInt()
                    val offset = top - lastTop
                    lastTop = top
                    matrix.postTranslate(0f, offset.toFloat())
                    resultView.imageMatrix = matrix
                }

                // Rebuilding the matrix at each loop boundary, instead of translating back, drops
                // whatever part of the travel the last frame of the pass did not reach.
                dummyDrawableAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Restart from the initial offset on every loop
                        lastTop = 0
                        matrix.setScale(ratio, ratio)
                        matrix.postTranslate(0f, startScroll)
                    }
                })

                resultView.setImageBitmap(bitmap)
                // The MATRIX scale type makes the ImageView draw with imageMatrix instead of its
                // own fitting.
                resultView.scaleType = ImageView.ScaleType.MATRIX
                resultView.imageMatrix = matrix
            } else {
                // 图片宽带比大于等于 View 的宽高比，则可以滚动
                if (drawableRatio < parentRatio) {
                    return
                }
                // Two copies side by side so the scrolling can wrap around
                val bitmap = Bitmap.createBitmap(imageWidth * 2, imageHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(originBitmap, 0f, 0f, null)
                canvas.drawBitmap(originBitmap, imageWidth.toFloat(), 0f, null)

                // Horizontal mirror of the vertical branch: the image is scaled to the view's
                // height, and the left offset is applied as deltas.
                var lastLeft = 0

                // Height-fit scale. Example: a 400x200 bitmap in a 300x200 view gives 1.0; axis_h
                // -1 then starts at -100 and travels -400, while axis_h 1 starts at -400 and
                // travels +400.
                val ratio = parentHeight / imageHeight.toFloat()
                matrix.setScale(ratio, ratio)

                var startScroll = 0f

                if (effect.axis_h == -1) {
                    startScroll = -((imageWidth * ratio) - parentWidth)
                    offsetWidth = -imageWidth * ratio
                } else if (effect.axis_h == 1) {
                    startScroll = -(imageWidth * ratio)
                    offsetWidth = (imageWidth * ratio)
                }

                // 滚动的距离
                matrix.postTranslate(startScroll, 0f)

                dummyDrawableAnimator.addUpdateListener { animation ->
                    val floatValue = animation.animatedValue as Float
                    val left = (offsetWidth * floatValue).toInt()
                    val offset = left - lastLeft
                    lastLeft = left
                    matrix.postTranslate(offset.toFloat(), 0f)
                    resultView.imageMatrix = matrix
                }

                dummyDrawableAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationRepeat(animation: Animator) {
                        // Restart from the initial offset on every loop
                        lastLeft = 0
                        matrix.setScale(ratio, ratio)
                        matrix.postTranslate(startScroll, 0f)
                    }
                })

                resultView.setImageBitmap(bitmap)
                resultView.scaleType = ImageView.ScaleType.MATRIX
                resultView.imageMatrix = matrix
            }
            dummyDrawableAnimator.start()
        }

        /**
         * Entry point that returns a measured and laid-out root view for the model. The top close
         * button, the close views inside the content and the card's link handler all end in
         * onClickClose. clickAction and closeOnClick go to HybridLinkClick for taps on the card.
         */
        fun generateHybridView(hybridModel: CSAdBaseHybridModel, containerWidth: Int, containerHeight: Int, clickAction: String? = null, closeOnClick: Boolean = false, onClickClose: () -> Unit): View {
            // Updates the shared base width before any child is built, so anything that reads
            // getCurrentBaseWidth during this build sees this model's width.
            setCurrentBaseWidth(hybridModel.base_width.toInt().dpToPx())
            // Inflated without a parent, so its layoutParams are assigned explicitly on the next
            // line.
            val layout = LayoutInflater.from(PresentationManager.appContext).inflate(R.layout.cs_ad_presentation_layout, null)
            layout.layoutParams = ViewGroup.MarginLayoutParams(hybridModel.base_width.toInt().dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
            val layoutInflater = LayoutInflater.from(layout.context)
            val closeView = layout.findViewById<ViewGroup>(R.id.view_close)

            // The top close button only calls onClickClose. Unlike the close views inside the
            // content, it does not run showInViewDismissAnim.
            closeView.setDebouncedClickListener {
                onClickClose()
            }

            // Margins are in dp. A countdown of 0 or less hides the counter text.
            hybridModel.close?.let {
                if (it.hidden) closeView.visibility = View.GONE
                val params = closeView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = it.top.dpToPx()
                params.rightMargin = it.right.dpToPx()
                params.bottomMargin = it.bottom.dpToPx()
                layout.findViewById<TextView>(R.id.text_close).text = it.title
                val countdown = layout.findViewById<TextView>(R.id.text_countdown)
                if (it.countdown > 0) {
                    countdown.text = "${it.countdown}"
                } else {
                    countdown.visibility = View.GONE
                }
            }

            // This card holds every top-level child and handles link taps.
            val containerDialog = layout.findViewById<CardView>(R.id.container_dialog)
            hybridModel.radius?.let {
                containerDialog.radius = it.dpToPx().toFloat()
                containerDialog.cardElevation = 2.dpToPx().toFloat()
                containerDialog.setCardBackgroundColor(Color.WHITE)
            }

            // Each top-level child is built with no parent model and added to the card in list
            // order; a child that yields null is skipped.
            hybridModel.views?.let { views ->
                views.forEach { hybridView ->
                    val view = generateContentView(hybridView, null, layoutInflater) {
                        // For in-view placement, the root is hidden with the dismiss transition
                        // before the caller's close callback runs.
                        if (hybridModel.position == CSPosition.IN_VIEW) {
                            showInViewDismissAnim(hybridModel, layout)
                        }
                        onClickClose()
                    }
                    view?.let {
                        containerDialog.addView(it)
                    }
                }
            }
            // A tap on the card opens its link, and closes it when closeOnClick is set.
            containerDialog.setDebouncedClickListener(HybridLinkClick(clickAction, closeOnClick, onClickClose, hybridModel, layout))
            // An exact width with an unspecified height measures the content at its natural
            // height, and the overflow check below compares against that height.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(containerWidth, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            val content = layout.findViewById<View>(R.id.view_content)
            // The content is held at the design width in px, even when containerWidth differs.
            content.layoutParams.width = hybridModel.base_width.toInt().dpToPx()
            layout.measure(widthSpec, heightSpec)
            // Laying out at the origin provides measured sizes before the view is attached
            // anywhere.
            layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)

            // Walks the caller frames; the results are not used further
            var c = 0
            for (index in 0 until Thread.currentThread().stackTrace.size) {
                val stackTraceElement = Thread.currentThread().stackTrace[index]
                if (index < 4) continue
                if (stackTraceElement.methodName.contains("\\\$default")) continue
                val clsName = stackTraceElement.className
                val methodName = stackTraceElement.methodName.replace("\\\$app_debug", "")
                c++
                if (index > 3) {
                    if (c >= 4) break
                }
            }

            // When the content overflows, the root is frozen at its measured size and the content
            // is scaled on both axes by the smaller fit ratio, which keeps its proportions.
            // Example: content 1242 px wide in a root 1000 px wide, with enough height, gets a
            // scale of about 0.805.
            if (content.measuredHeight > layout.measuredHeight || content.measuredWidth > containerWidth) {
                layout.layoutParams = ViewGroup.MarginLayoutParams(layout.measuredWidth, layout.measuredHeight)
                val scaleRatio = min(layout.measuredHeight / content.measuredHeight.toFloat(), layout.measuredWidth / content.measuredWidth.toFloat())
                content.scaleX = scaleRatio
                content.scaleY = scaleRatio

                if (content.measuredHeight > layout.measuredHeight){
                    if (layout is ScrollView) {
                    }
                }
            }

            return layout
        }

        /**
         * Recursively maps one model node to a view according to its subclass. It returns null for
         * unknown kinds, for an image without a url, and for a video on API 24 or lower. Each
         * branch of the when yields the layout params it set, and a shared block then applies the
         * node's layout margins, gravity, size, radius and effect. parentModel is read only by the
         * image branch, to decide whether the image sizes itself.
         */
        private fun generateContentView(
            model: CSAdBaseHybridModel,
            parentModel: CSAdBaseHybridModel?,
            inflater: LayoutInflater,
            onClickClose: () -> Unit
        ) : View? {
            var resultView: View? = null
            val layout: ViewGroup.LayoutParams? = when (model) {
                is CSContainerHybridView -> {
                    // Container nodes are CardViews, and each child is built with this model as
                    // its parent.
                    val container = inflater.inflate(R.layout.cs_hybrid_container, null) as CardView
                    resultView = container
                    container.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    model.views?.forEach {
                        val childView = generateContentView(it, model, inflater) { onClickClose() }
                        childView?.let { view ->
                            if (view.layoutParams.width > 0) {
                                container.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                            container.addView(view)
                        }
                    }
                    container.layoutParams
                }
                is CSTitleSubTitleHybridView -> {
                    resultView = generateTitleSubTitleView(model, inflater)
                    resultView.layoutParams
                }

                is CSImageHybridView -> {
                    val imageView = inflater.inflate(R.layout.cs_hybrid_image, null) as ShapeableImageView
                    resultView = imageView
                    if (model.url == null) return null
                    // Width comes from model.width, then from layout.width, both in dp, and
                    // otherwise WRAP_CONTENT. Height starts at 0 until the bitmap decides it.
                    fun createLayoutForImage(): ViewGroup.LayoutParams {
                        val width = if (model.width > 0) model.width.dpToPx() else {
                            if ((model.layout?.width ?: 0) > 0) {
                                model.layout?.width?.dpToPx() ?: ViewGroup.LayoutParams.WRAP_CONTENT
                            } else {
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                        return FrameLayout.LayoutParams(width, 0)
                    }
                    imageView.layoutParams = createLayoutForImage()
                    // The bitmap is returned by this call. When the loader is missing or returns
                    // null, the view keeps a zero height unless layout.height sets one below.
                    val bitmap: Bitmap? = ImageLoader.instance?.loadBitmap(model.url!!)
                    bitmap?.let { loadedBitmap ->
                        imageView.setImageBitmap(loadedBitmap)
                        val imageLayout = model.layout
                        // The image sizes itself unless it sits inside a parent and has
                        // layout.inside set; such inside images take their height from the
                        // parent's container instead.
                        if (imageLayout == null || parentModel == null || !imageLayout.inside) {
                            val ratio = loadedBitmap.width / loadedBitmap.height.toFloat()
                            var widthValue = imageView.layoutParams.width
                            // Bitmap pixels are divided by 3 before the conversion to px. Example:
                            // a 900x600 bitmap with a WRAP_CONTENT width becomes 300 x 200 dp;
                            // with a fixed width of 450 px, its ratio of 1.5 gives a height of 300
                            // px.
                            var height = (loadedBitmap.height / 3).dpToPx()
                            if (widthValue == ViewGroup.LayoutParams.WRAP_CONTENT) {
                                widthValue = (loadedBitmap.width / 3).dpToPx()
                            } else {
                                height = (widthValue / ratio).toInt()
                            }
                            imageView.layoutParams.width = widthValue
                            imageView.layoutParams.height = height
                        }

                        // 图片效果
                        model.effect?.let { effect ->
                            when (effect.name) {
                                "translation" -> {
                                    // Posted because the translation effect reads measuredWidth
                                    // and measuredHeight, which are only set once the view is
                                    // measured.
                                    imageView.post {
                                        dealWithTranslationEffect(model.effect!!, loadedBitmap, imageView)
                                    }
                                }
                            }
                        }
                    }
                    imageView.layoutParams
                }
                is CSConfirmButtonHybridView -> {
                    // Confirm buttons get a state-list background with a darker pressed layer and
                    // a normal layer, each carrying its own shadow color.
                    val button = inflater.inflate(R.layout.cs_hybrid_text_confirm, null) as TextView
                    button.text = model.title
                    resultView = button

                    button.setTextColor(ColorUtils.parseColor(model.title_color))

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // The shadow tint can only be set from API 28.
                        button.outlineSpotShadowColor = ColorUtils.parseColor(model.shadow_color)
                    }
                    // Elevation is in px, and shadow_height is passed through without a dp
                    // conversion.
                    button.elevation = model.shadow_height

                    // mutate gives this button its own drawable state, so recoloring it leaves
                    // other users of the same resource unchanged.
                    val pressedBtn = ContextCompat.getDrawable(inflater.context, R.drawable.cs_btn_confirm_pressed)!!.mutate() as LayerDrawable
                    val pressedSolid = pressedBtn.findDrawableByLayerId(R.id.solid) as GradientDrawable
                    val modifyColor = ColorUtils.parseColor(model.btn_color)
                    // Pressed color: 90% of the button color mixed with 10% black
                    val alpha = Color.alpha(modifyColor) * 0.9f + Color.alpha(Color.BLACK) * 0.1f
                    val red = Color.red(modifyColor) * 0.9f + Color.red(Color.BLACK) * 0.1f
                    val green = Color.green(modifyColor) * 0.9f + Color.green(Color.BLACK) * 0.1f
                    val blue = Color.blue(modifyColor) * 0.9f + Color.blue(Color.BLACK) * 0.1f
                    // Example: a btn_color of 0xFF3366CC gives alpha 255 and channels 45, 91 and
                    // 183 after truncation, a slightly darker pressed shade.
                    val color = Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
                    pressedSolid.setColor(color)
                    val shadowColor = pressedBtn.findDrawableByLayerId(R.id.shadow) as GradientDrawable
                    shadowColor.setColor(ColorUtils.parseColor(model.shadow_color))

                    val normalBtn = ContextCompat.getDrawable(inflater.context, R.drawable.cs_btn_confirm_normal)!!.mutate() as LayerDrawable
                    val solid = normalBtn.findDrawableByLayerId(R.id.solid) as GradientDrawable
                    solid.setColor(ColorUtils.parseColor(model.btn_color))
                    val shadow = normalBtn.findDrawableByLayerId(R.id.shadow) as GradientDrawable
                    shadow.setColor(ColorUtils.parseColor(model.shadow_color))
                    // 创建图片状态列表
                    val stateListDrawable = StateListDrawable().apply {
                        // 当按钮被按下的时候使用pressedBtn
                        addState(intArrayOf(android.R.attr.state_pressed), pressedBtn)
                        // 默认状态使用normalBtn
                        addState(StateSet.WILD_CARD, normalBtn)
                    }

                    // 设置按钮的背景为状态列表图片
                    button.background = stateListDrawable
                    button.layoutParams
                }
                is CSBackgroundHybridView -> {
                    // Background nodes fill their parent with bg_color.
                    val imageView = inflater.inflate(R.layout.cs_hybrid_background, null) as ShapeableImageView
                    resultView = imageView
                    // 背景色填充
                    imageView.setBackgroundColor(ColorUtils.parseColor(model.bg_color))
                    imageView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT)
                    imageView.layoutParams
                }
                is CSVideoPlayerHybridView -> {
                    // Video views are built only above API 24. Otherwise this branch yields null
                    // params and resultView stays null, so no view comes back.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                        val videoView = inflater.inflate(R.layout.cs_hybrid_video, null) as CSVideoView
                        resultView = videoView
                        videoView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

                        model.url?.let { url ->
                            val parsedUrl = Uri.parse(url)
                            // 解析视频自动循环参数 ?autorepeat=1
                            val autoRepeat = parsedUrl.getQueryParameter("autorepeat")?:"1"
                            // 解析视频静音播放参数 ?mute=1
                            val mute = parsedUrl.getQueryParameter("mute")?:"1"
                            // 解析视频样式参数 ?gravity=1
                            val gravity = parsedUrl.getQueryParameter("gravity")?:"0"
                            // ?control=1
                            val controller = parsedUrl.getQueryParameter("control")?:"0"
                            // With the query defaults, a bare url plays muted, looping and without
                            // controls. Example: ?mute=0&gravity=2 plays with sound and stretches
                            // to FIT_XY, still looping with the controls hidden.
                            videoView.setForceHideControlView(!controller.dp2Bool())
                            videoView.setForceMuteVideo(mute.dp2Bool())
                            videoView.setAutoRepeat(autoRepeat.dp2Bool())
                            // gravity 1 clips to fill, 2 stretches, and any other value fits
                            // inside.
                            videoView.setScaleType(if (gravity == "1") {
                                CSVideoView.ScaleMode.CENTER_CLIP
                            } else if (gravity == "2") {
                                CSVideoView.ScaleMode.FIT_XY
                            } else {
                                CSVideoView.ScaleMode.CENTER_INSIDE
                            })
                            // Resets the preparation state and shows the loading view before the
                            // new source is set.
                            videoView.isPrepared = false
                            videoView.loadingView?.visibility = View.VISIBLE
                            videoView.setup(videoView.context, CSVideoView.DisplayMode.PART)
                            videoView.player.setVideoURI(Uri.parse(url))
                            videoView.player.setOnPreparedListener(VideoPreparedListener(videoView))
                            videoView.player.setOnCompletionListener(VideoCompletionListener(videoView))
                            // start comes right after the uri is set; VideoView begins playback
                            // once the source is prepared.
                            videoView.player.start()
                        }
                        videoView.layoutParams
                    }else{
                        null
                    }
                }
                is CSWebHybridView -> {
                    // The page loads into a full-width WebView with a wrap-content height.
                    val webView = inflater.inflate(R.layout.cs_hybrid_web, null) as WebView
                    resultView = webView
                    webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    model.url?.let {
                        webView.loadUrl(it)
                    }
                    webView.layoutParams
                }
                is CSTitleSubTitleBannerHybridView -> {
                    // Close views inside the banner get a callback that forwards to onClickClose.
                    resultView = generateTitleSubTitleBannerView(model, inflater) { onClickClose() }
                    resultView.layoutParams
                }
                is CSCloseHybridView -> {
                    // button_style 1 selects the round icon close view; any other value uses the
                    // titled close view with an optional countdown.
                    if (model.button_style == 1) {
                        val closeView = inflater.inflate(R.layout.cs_hybrid_close_round, null) as ImageView
                        resultView = closeView
                        if (model.hidden) {
                            closeView.visibility = View.GONE
                        }
                        closeView.setDebouncedClickListener {
                            onClickClose()
                        }
                        closeView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)

                        closeView.layoutParams
                    } else {
                        val closeView = inflater.inflate(R.layout.cs_hybrid_close, null) as ViewGroup
                        resultView = closeView
                        if (model.hidden) {
                            closeView.visibility = View.GONE
                        }
                        closeView.setDebouncedClickListener { onClickClose() }
                        closeView.findViewById<TextView>(R.id.text_close).text = model.title
                        val countdown = closeView.findViewById<TextView>(R.id.text_countdown)
                        if (model.countdown > 0) {
                            countdown.text = "${model.countdown}"
                        } else {
                            countdown.visibility = View.GONE
                        }
                        closeView.layoutParams
                    }
                }
                is CSHybridTextView -> {
                    val text = inflater.inflate(R.layout.cs_hybrid_text, null) as TextView
                    resultView = text
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = when (model.align) {
                        0 -> Gravity.START
                        1 -> Gravity.CENTER
                        2 -> Gravity.END
                        else -> Gravity.CENTER
                    }
                    text.text = model.text
                    text.textSize = model.font_size.toFloat()
                    // setLines fixes the text height at exactly this many lines.
                    text.setLines(model.lines)
                    text.setTextColor(ColorUtils.parseColor(model.text_color))
                    text.layoutParams = params
                    text.layoutParams
                }
                is CSHybridVStackView -> {
                    val vglayout: LinearLayout = inflater.inflate(R.layout.cs_hybrid_v_stack, null) as LinearLayout
                    resultView = vglayout
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Invisible divider
                    val divider = ShapeDrawable()
                    // The transparent divider's height becomes the gap between children, and
                    // SHOW_DIVIDER_MIDDLE draws it only between them.
                    divider.intrinsicHeight = model.spacing.toInt().dpToPx()
                    divider.alpha = 0
                    vglayout.dividerDrawable = divider
                    vglayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    // Children are built without a parent model and with a no-op close callback,
                    // so close views inside a stack do not trigger onClickClose.
                    model.views?.forEach {
                        generateContentView(it, null, inflater) {
                        }?.let {
                            vglayout.addView(it)
                        }
                    }
                    // align places children horizontally: 0 at the start, 1 in the center, 2 at
                    // the end, and any other value at the start.
                    vglayout.gravity = when(model.align) {
                        0 -> Gravity.START
                        1 -> Gravity.CENTER_HORIZONTAL
                        2 -> Gravity.END
                        else -> Gravity.START
                    }
                    vglayout.layoutParams = params
                    vglayout.layoutParams
                }
                is CSHybridHStackView -> {
                    val hglayout: LinearLayout = inflater.inflate(R.layout.cs_hybrid_h_stack, null) as LinearLayout
                    resultView = hglayout
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Invisible divider
                    val divider = ShapeDrawable()
                    // Same divider approach as the vertical stack, using width for the horizontal
                    // gaps.
                    divider.intrinsicWidth = model.spacing.toInt().dpToPx()
                    divider.alpha = 0
                    hglayout.dividerDrawable = divider
                    hglayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
                    model.views?.forEach {
                        generateContentView(it, null, inflater) {
                        }?.let {
                            hglayout.addView(it)
                        }
                    }
                    // In a row, align places children vertically and defaults to the top.
                    hglayout.gravity = when(model.align) {
                        0 -> Gravity.TOP
                        1 -> Gravity.CENTER_VERTICAL
                        2 -> Gravity.BOTTOM
                        else -> Gravity.TOP
                    }
                    hglayout.layoutParams = params
                    hglayout.layoutParams
                }
                is CSHybridSpacerView -> {
                    val spacer: Space = inflater.inflate(R.layout.cs_hybrid_spacer, null) as Space
                    resultView = spacer
                    // Weight 1 lets spacers share the leftover space in a stack. These
                    // LinearLayout params skip the FrameLayout block below, so layout margins do
                    // not apply to spacers.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    spacer.layoutParams = params
                    spacer.layoutParams
                }
                else -> {
                    // Unknown model kinds build nothing.
                    null
                }
            }

            // Falls back to the view's own params and then to wrap-content FrameLayout params, so
            // later code has params even when a branch yielded none.
            var targetLayout = layout ?: resultView?.layoutParams
            if (targetLayout == null) {
                targetLayout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            (targetLayout as? FrameLayout.LayoutParams)?.let { params ->
                // 默认采用居中居中
                params.gravity = Gravity.CENTER

                // Edges given in layout become dp margins, missing edges reset to 0, and the set
                // of given edges picks the gravity. Example: left and top give START|TOP; left and
                // right with bottom give CENTER_HORIZONTAL|BOTTOM; no edges keep CENTER.
                model.layout?.let { dimens ->
                    dimens.left?.let { params.leftMargin = it.dpToPx() } ?: kotlin.run {
                        params.leftMargin = 0
                    }
                    dimens.top?.let { params.topMargin = it.dpToPx() } ?: kotlin.run {
                        params.topMargin = 0
                    }
                    dimens.right?.let { params.rightMargin = it.dpToPx() } ?: kotlin.run {
                        params.rightMargin = 0
                    }
                    dimens.bottom?.let { params.bottomMargin = it.dpToPx() } ?: kotlin.run {
                        params.bottomMargin = 0
                    }

                    if (dimens.left != null && dimens.right == null) {
                        params.gravity = Gravity.START
                    }
                    if (dimens.right != null && dimens.left == null) {
                        params.gravity = Gravity.END
                    }
                    if (dimens.right != null && dimens.left != null) {
                        params.gravity = Gravity.CENTER_HORIZONTAL
                    }
                    if (dimens.top != null && dimens.bottom == null) {
                        params.gravity = params.gravity or Gravity.TOP
                    }
                    if (dimens.bottom != null && dimens.top == null) {
                        params.gravity = params.gravity or Gravity.BOTTOM
                    }
                    if (dimens.bottom != null && dimens.top != null) {
                        params.gravity = params.gravity or Gravity.CENTER_VERTICAL
                    }
                    if (params.gravity == 0) {
                        params.gravity = Gravity.CENTER
                    }
                    // An explicit width and height in dp override whatever the branch chose.
                    dimens.width?.let {
                        params.width = it.dpToPx()
                    }
                    dimens.height?.let {
                        params.height = it.dpToPx()
                    }
                }

                // Reassigned so the view picks up the changed params.
                resultView?.layoutParams = params
            }
            // The radius affects only CardView results, such as containers.
            model.radius?.let {
                if (resultView is CardView) {
                    (resultView as CardView).radius = it.dpToPx().toFloat()
                }
            }
            // Effects are posted, so they start only once the view is attached. dealWithEffect
            // ignores translation, which images start on their own.
            resultView?.let { view ->
                view.post {
                    model.effect?.let { effect ->
                        dealWithEffect(effect, view)
                    }
                }
            }
            return resultView
        }

        /**
         * Builds the banner layout: an optional pre-title, a title and a subtitle, padding from
         * insets, and then children for main_container and bottom_container.
         */
        private fun generateTitleSubTitleBannerView(
            view: CSTitleSubTitleBannerHybridView,
            inflater: LayoutInflater,
            onClickClose: () -> Unit
        ): View {
            val v = inflater.inflate(R.layout.cs_hybrid_title_subtitle_banner, null) as ViewGroup
            val preTitle = v.findViewById<TextView>(R.id.text_pre_title)
            // A null pretitle hides that line.
            if (view.pretitle == null) preTitle.visibility = View.GONE
            else {
                preTitle.text = view.pretitle
                preTitle.setTextColor(ColorUtils.parseColor(view.pretitle_color))
                preTitle.textSize = view.pretitle_size
            }
            val title = v.findViewById<TextView>(R.id.text_title)
            title.text = view.title
            title.setTextColor(ColorUtils.parseColor(view.title_color))
            title.textSize = view.title_size
            val subtitle = v.findViewById<TextView>(R.id.text_sub_title)
            subtitle.text = view.subtitle
            subtitle.setTextColor(ColorUtils.parseColor(view.subtitle_color))
            subtitle.textSize = view.subtitle_size
            // insets are read as top, left, bottom and right in dp, with missing entries taken as
            // 0. Example: [8, 16, 8, 16] pads 16 dp at the sides and 8 dp above and below.
            view.insets?.let { array ->
                v.setPadding(
                    (array.getOrNull(1) ?: 0).dpToPx(),
                    (array.getOrNull(0) ?: 0).dpToPx(),
                    (array.getOrNull(3) ?: 0).dpToPx(),
                    (array.getOrNull(2) ?: 0).dpToPx())
            }
            val container = v.findViewById<ViewGroup>(R.id.layout_main_container)
            val largeBgContainer = view.main_container
            largeBgContainer?.let { bg ->
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                // Negative side margins cancel the horizontal padding, so the main container
                // reaches the banner's edges.
                view.insets?.let { array ->
                    // 根据左右inset值调整容器视图的外边距
                    params.leftMargin = -(array.getOrNull(1) ?: 0).dpToPx()
                    params.rightMargin = -(array.getOrNull(3) ?: 0).dpToPx()
                }

                // Children are built with bg as their parent model, so inside images skip
                // self-sizing and are handled below.
                bg.views?.forEach { hybridView ->
                    // 递归生成额外视图
                    val containerView = generateContentView(hybridView, bg, inflater) { onClickClose() }
                    containerView?.let { containerVal ->
                        // An image placed inside takes the container's measured height
                        if (hybridView is CSImageHybridView && hybridView.layout?.inside == true) {
                            // If the banner already has a valid layout, the container's height is
                            // copied now; otherwise it is copied after the next layout pass,
                            // because measuredHeight is 0 before measurement.
                            if (v.isLaidOut && !v.isLayoutRequested) {
                                containerVal.layoutParams.height = container.measuredHeight
                                container.requestLayout()
                            } else {
                                v.doOnLayout {
                                    containerVal.layoutParams.height = container.measuredHeight
                                    container.requestLayout()
                                }
                            }
                        }
                        container.addView(containerVal)
                    }
                }
            }
            val btnContainer = v.findViewById<ViewGroup>(R.id.layout_bottom_container)
            // Bottom children get bottom_container as their parent model.
            view.bottom_container?.views?.forEach { hybridView ->
                val containerView = generateContentView(hybridView, view.bottom_container, inflater) {
                    onClickClose()
                }
                containerView?.let {
                    btnContainer.addView(it)
                }
            }
            return v
        }

        /**
         * Same structure as the banner builder, with a header image instead of a pre-title and the
         * main container's radius taken from main_container. Close views nested here get a no-op
         * callback.
         */
        private fun generateTitleSubTitleView(
            view: CSTitleSubTitleHybridView,
            inflater: LayoutInflater,
        ): View {
            val v = inflater.inflate(R.layout.cs_hybrid_title_subtitle, null) as ViewGroup
            val title = v.findViewById<TextView>(R.id.text_title)
            // Null or empty text hides the line.
            if (view.title.isNullOrEmpty()) title.visibility = View.GONE
            else {
                title.text = view.title
                title.setTextColor(ColorUtils.parseColor(view.title_color))
                title.textSize = view.title_size.toFloat()
            }
            val subtitle = v.findViewById<TextView>(R.id.text_sub_title)
            if (view.subtitle.isNullOrEmpty()) subtitle.visibility = View.GONE
            else {
                subtitle.text = view.subtitle
                subtitle.setTextColor(ColorUtils.parseColor(view.subtitle_color))
                subtitle.textSize = view.subtitle_size.toFloat()
            }
            val headerView = v.findViewById<ImageView>(R.id.image_header)
            // The header image goes to ImageLoader.loadImage; with no loader instance, the view
            // stays as inflated.
            ImageLoader.instance?.loadImage(headerView, view.header)
            view.insets?.let { array ->
                v.setPadding(
                    (array.getOrNull(1) ?: 0).dpToPx(),
                    (array.getOrNull(0) ?: 0).dpToPx(),
                    (array.getOrNull(3) ?: 0).dpToPx(),
                    (array.getOrNull(2) ?: 0).dpToPx())
            }
            val container = v.findViewById<CardView>(R.id.layout_main_container)
            val largeBgContainer = view.main_container
            largeBgContainer?.let { bg ->
                val params = container.layoutParams as ViewGroup.MarginLayoutParams
                view.insets?.let { array ->
                    params.leftMargin = -(array.getOrNull(1) ?: 0).dpToPx()
                    params.rightMargin = -(array.getOrNull(3) ?: 0).dpToPx()
                }
                bg.radius?.let {
                    container.radius = it.dpToPx().toFloat()
                }

                bg.views?.forEach { hybridView ->
                    val containerView = generateContentView(hybridView, bg, inflater) {
                    }
                    containerView?.let { containerVal ->
                        // An image placed inside takes the container's measured height
                        if (hybridView is CSImageHybridView && hybridView.layout?.inside == true) {
                            if (v.isLaidOut && !v.isLayoutRequested) {
                                containerVal.layoutParams.height = container.measuredHeight
                                container.requestLayout()
                            } else {
                                v.doOnLayout {
                                    containerVal.layoutParams.height = container.measuredHeight
                                    container.requestLayout()
                                }
                            }
                        }
                        container.addView(containerVal)
                    }
                }
            }
            val btnContainer = v.findViewById<ViewGroup>(R.id.layout_bottom_container)
            view.bottom_container?.views?.forEach { hybridView ->
                val containerView = generateContentView(hybridView, view.bottom_container, inflater) {
                }
                containerView?.let {
                    btnContainer.addView(it)
                }
            }
            return v
        }

        /**
         * Hides an in-view presentation. The dismiss style picks a Fade or a Slide, where the
         * Slide gravity is the edge the view leaves toward; REVERSE derives the style from
         * transition_style, so a TOP_TO_BOTTOM show leaves toward the top.
         */
        internal fun showInViewDismissAnim(model: CSAdBaseHybridModel, view: View) {
            var transition: Transition? = null
            // NONE and unlisted codes leave transition null, and so does REVERSE when
            // transition_style is NONE.
            when (model.dismiss_transition_style) {
                CSTransitionStyle.FADE -> transition = Fade()
                CSTransitionStyle.TOP_TO_BOTTOM -> transition = Slide(Gravity.BOTTOM)
                CSTransitionStyle.BOTTOM_TO_TOP -> transition = Slide(Gravity.TOP)
                CSTransitionStyle.LEFT_TO_RIGHT -> transition = Slide(Gravity.END)
                CSTransitionStyle.RIGHT_TO_LEFT -> transition = Slide(Gravity.START)
                CSTransitionStyle.REVERSE -> {
                    // reverse the default show transition
                    when (model.transition_style) {
                        CSTransitionStyle.FADE -> transition = Fade()
                        CSTransitionStyle.TOP_TO_BOTTOM -> transition = Slide(Gravity.TOP)
                        CSTransitionStyle.BOTTOM_TO_TOP -> transition = Slide(Gravity.BOTTOM)
                        CSTransitionStyle.LEFT_TO_RIGHT -> transition = Slide(Gravity.START)
                        CSTransitionStyle.RIGHT_TO_LEFT -> transition = Slide(Gravity.END)
                    }
                }
            }
            transition?.let { trans ->
                trans.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(endedTransition: Transition) {
                        view.visibility = View.GONE
                    }
                })
            }
            // beginDelayedTransition captures the parent's current scene and animates the
            // visibility change made next. The parent must be a ViewGroup for the cast to succeed.
            if (model.animated && transition != null) {
                TransitionManager.beginDelayedTransition(view.parent as ViewGroup, transition)
            }
            // The view is hidden even without animation, so dismissal never depends on the
            // transition running.
            view.visibility = View.GONE
        }
    }

    /**
     * Gson reads this field through CSHybridListSerializer. generateContentView and the title
     * builders build these child nodes in list order.
     */
    @JsonAdapter(CSHybridListSerializer::class)
    var views: List<CSAdBaseHybridModel>? = null
    /**
     * Optional effect: generateContentView posts it for the built view, and images also start
     * translation from it.
     */
    var effect: CSHybridEffect? = null
    var disappear_to_dismiss: Boolean = false
    /**
     * Margins, size and the inside flag for this node, read by generateContentView and the title
     * builders.
     */
    var layout: CSHybridLayout? = null
    var content_vertical_align: Int = ContentVerticalAlign.CENTER
}
