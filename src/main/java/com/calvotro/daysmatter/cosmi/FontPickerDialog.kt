/*
 * Shows a bottom sheet for choosing a font and a colour from one horizontal list, and keeps the
 * current choices in selectedFontId and selectedColorId. onCreateView builds the views and list,
 * and onStart must run before setDimmed because onStart sets bottomSheet and behavior. The Done
 * button, a tap outside and cancel all lead to applyAndDismiss. That method reports changed ids to
 * the listener, or, for a locked choice, dims the sheet and shows an upgrade popup. onResume
 * closes the sheet once an unlock is detected.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Unified page for choosing fonts and colors
 */
class FontPickerDialog(
    private val initFontId: String = "fontA",
    private val initColorId: String = "DEFAULT_COLOR_ID",
    private val hasImage: Boolean = false,
    @JvmField val listener: Listener? = null
) : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; the locked branch of applyAndDismiss reads binding.rvFont.
     */
    private lateinit var binding: FontPickerBinding

    /**
     * Set when the upgrade popup is shown; onResume dismisses only while this is true and the app
     * reports unlocked.
     */
    private var awaitingReturn = false
    /**
     * Assigned in onStart; setDimmed reads it, so calling setDimmed earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheet: FrameLayout
    private lateinit var behavior: BottomSheetBehavior<FrameLayout>
    /**
     * Starts at initFontId and is changed by the font adapter callback; applyAndDismiss compares
     * it with initFontId and "fontA".
     */
    @JvmField
    var selectedFontId: String = initFontId
    /**
     * Compared with initColorId and "DEFAULT_COLOR_ID" in applyAndDismiss; this class never writes
     * it after construction.
     */
    @JvmField
    var selectedColorId: String = initColorId

    /**
     * Copies fill, tint, elevation, interpolation and stroke from the view's current background
     * onto a drawable with a new shape model. Returns null when the background is null, and throws
     * ClassCastException when the background is some other drawable type.
     */
    fun createBackground(view: View): MaterialShapeDrawable? {
        val shapeModel = ShapeAppearanceModel.builder(context, 0, 2131952783).build()
        val background = view.background as MaterialShapeDrawable? ?: return null
        val drawable = MaterialShapeDrawable(shapeModel)
        drawable.initializeElevationOverlay(context)
        drawable.setFillColor(background.fillColor)
        drawable.setTintList(background.tintList)
        drawable.setElevation(background.elevation)
        drawable.interpolation = background.interpolation
        drawable.invalidateSelf()
        drawable.setStrokeColor(background.strokeColor)
        return drawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_DaysMatter_AlertDialog_AppCompat_Light)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(2131558604, null, false)
        // every required child of the layout has to be present
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val buttonDeleteImage = ViewBindingHelper.findChildViewById(2131361958, view) as LinearLayout? ?: missing(2131361958)
        val buttonDone = ViewBindingHelper.findChildViewById(2131361960, view) as Button? ?: missing(2131361960)
        val buttonSelectImage = ViewBindingHelper.findChildViewById(2131361972, view) as LinearLayout? ?: missing(2131361972)
        val rvFont = ViewBindingHelper.findChildViewById(2131362542, view) as RecyclerView? ?: missing(2131362542)
        // These three views are only checked for presence; the binding does not keep them.
        ViewBindingHelper.findChildViewById(2131362733, view) as TextView? ?: missing(2131362733)
        ViewBindingHelper.findChildViewById(2131362792, view) as TextView? ?: missing(2131362792)
        ViewBindingHelper.findChildViewById(2131362899, view) as LinearLayout? ?: missing(2131362899)
        // The inflated root must be a FrameLayout, or this cast throws.
        binding = FontPickerBinding(view as FrameLayout, buttonDeleteImage, buttonDone, buttonSelectImage, rvFont)

        // Outside touches and back do not cancel natively: key events go to DialogKeyListener, and
        // onStart wires the outside area to applyAndDismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(DialogKeyListener(this))

        binding.rvFont.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Fonts come first, then ItemAdapter's items, then the colour grid, all in one
            // scrolling row; the font callback records the id and returns true.
            adapter = ConcatAdapter(
                FontAdapter(context, initFontId) { id ->
                    selectedFontId = id
                    true
                },
                ItemAdapter(context),
                ColorGridAdapter(context, initColorId, BackgroundSelectAction(3, this@FontPickerDialog))
            )
        }
        binding.buttonSelectImage.setDebouncedClickListener(SelectImageAction(3, this))
        // The delete-image button appears only when an image exists.
        if (hasImage) {
            binding.buttonDeleteImage.setDebouncedClickListener(DeleteImageAction(3, this))
        } else {
            binding.buttonDeleteImage.visibility = View.GONE
        }
        binding.buttonDone.setDebouncedClickListener {
            applyAndDismiss()
        }
        return binding.root
    }

    fun setDimmed(dimmed: Boolean) {
        // An alpha of 84 out of 255 gives roughly a one-third black overlay; passing false clears
        // it.
        val foreground = ColorDrawable(Color.argb(84, 0, 0, 0))
        // From API 23 the overlay goes on the sheet's parent; below that it goes on the sheet
        // itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            bottomSheet.parent.let {
                (it as ViewGroup).foreground = if (dimmed) foreground else null
            }
        } else {
            bottomSheet.foreground = if (dimmed) foreground else null
        }
    }

    override fun onStart() {
        super.onStart()
        // Removes the window dim; dimming is instead done on demand by setDimmed.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // design_bottom_sheet and touch_outside come from the Material bottom sheet dialog layout;
        // a tap outside applies the selections.
        bottomSheet = dialog!!.findViewById(R.id.design_bottom_sheet)
        dialog!!.findViewById<View>(R.id.touch_outside)
            .setDebouncedClickListener { applyAndDismiss() }
        behavior = BottomSheetBehavior.from(bottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                // On each state change the sheet gets a freshly built background. This is skipped
                // once the fragment is detached, because createBackground needs a context.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (this@FontPickerDialog.context == null) return
                    createBackground(bottomSheet)?.let {
                        bottomSheet.background = it
                    }
                }
            })
            // Skipping the collapsed state makes a downward drag go straight from expanded to
            // hidden.
            skipCollapsed = true

            // initial state
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
        }

        val window = dialog?.window!!
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet, InsetsListener(2))

        // Posting defers the transparent window background until after the sheet's pending layout
        // pass.
        bottomSheet.post { dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent) }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancelling applies the selections rather than discarding them.
        applyAndDismiss()
        super.onCancel(dialog)
    }

    /**
     * Only update changed attributes but not overwrite all
     * @param apply apply font and color if true. otherwise discard selections
     */
    fun applyAndDismiss(apply: Boolean = true) {
        // Discarding reports the initial ids with shouldSave false, so the listener can restore
        // them.
        if (!apply) {
            listener?.onFontSelected(initFontId, false)
            listener?.onColorSelected(initColorId, false)
            dismiss()
            return
        }
        // default or unchanged selections apply directly, as they do when unlocked
        val context = context ?: return
        // Allowed when each choice is its default or initial value, or when the app is unlocked.
        // For example, init "fontA" with "fontB" chosen and the default colour passes only if
        // unlocked. Because or and and do not short-circuit, isUnlocked is always called.
        if ((((selectedFontId == "fontA") or (selectedFontId == initFontId)) and
                    ((selectedColorId == "DEFAULT_COLOR_ID") or (selectedColorId == initColorId))) or
            AppGlobals.isUnlocked(context)
        ) {
            // Only changed ids are reported, so an unchanged pick produces no callback.
            if (selectedFontId != initFontId) {
                listener?.onFontSelected(selectedFontId, true)
            }
            if (selectedColorId != initColorId) {
                listener?.onColorSelected(selectedColorId, true)
            }
            dismiss()
        } else {
            // The sheet stays open and dimmed. If createUpgradePopup returns null, no dismiss
            // listener is attached.
            setDimmed(true)
            awaitingReturn = true
            UpgradePopupHelper.createUpgradePopup(requireActivity(), binding.rvFont)
                ?.setOnDismissListener(UnlockDismissListener(this, context))
        }
    }

    override fun onResume() {
        super.onResume()
        val context = context ?: return
        // After an unlock happens elsewhere, this posts DismissPopupRunnable to the main executor
        // and closes the sheet without calling the listener.
        if (awaitingReturn && AppGlobals.isUnlocked(context)) {
            AsyncExecutors.getMainExecutor().execute(DismissPopupRunnable())
            dismiss()
        }
    }

    /** Told of the chosen colour and font; shouldSave false means the choice is discarded. */
    interface Listener {
        fun onColorSelected(colorId: String, shouldSave: Boolean)

        fun onFontSelected(fontId: String, shouldSave: Boolean)
    }

    /**
     * The fragment is added only if it is not already added. An IllegalStateException from commit,
     * such as after state is saved, is swallowed, so show then does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().run {
                if (!isAdded) {
                    add(this@FontPickerDialog, tag)
                    commit()
                }
            }
        } catch (ignored: IllegalStateException) {
        }
    }
}
