/*
 * Shows a bottom sheet of actions whose lock and archive buttons are set up from four boolean
 * flags that callers assign before the view is built. onCreateView binds the layout and turns off
 * outside-touch and back cancelling. It then picks text, icon and click handler for each button,
 * and hides buttons that have no matching state, along with the divider or the whole group.
 * onStart finds the sheet container in the dialog and opens it expanded, and
 * createTintedBackground rebuilds its background on each state change. show adds the fragment
 * through its own transaction.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The listener only arrives through the constructor; the no-argument constructor passes null, and
 * that is the one the system uses when it recreates the fragment.
 */
class ActionBottomSheetFragment(val listener: Listener?) : BottomSheetDialogFragment() {
    interface Listener

    /**
     * The four flags are read only in onCreateView, so they must be set before the fragment is
     * shown; changing them later has no effect until the view is rebuilt.
     */
    var hasPasswordSet: Boolean = false

    var isLocked: Boolean = false

    var isArchivable: Boolean = false

    var isArchived: Boolean = false

    /**
     * Builds a replacement background with the shape from a style resource, copying fill, tint,
     * elevation and stroke from the sheet's current MaterialShapeDrawable; if the current
     * background is any other drawable it returns null, and the caller keeps the old one.
     */
    fun createTintedBackground(bottomSheet: View): MaterialShapeDrawable? {
        val shapeAppearanceModel = ShapeAppearanceModel.builder(context, 0, 2131952783).build()
        val oBackgroundDrawable = bottomSheet.getBackground() as? MaterialShapeDrawable
        if (oBackgroundDrawable == null) {
            return null
        }
        val backgroundDrawable = oBackgroundDrawable
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        drawable.initializeElevationOverlay(context)
        drawable.setFillColor(backgroundDrawable.fillColor)
        drawable.setTintList(backgroundDrawable.tintList)
        drawable.setElevation(backgroundDrawable.elevation)
        drawable.strokeWidth = backgroundDrawable.strokeWidth
        drawable.invalidateSelf()
        drawable.setStrokeColor(backgroundDrawable.strokeColor)
        return drawable
    }

    /**
     * binding is assigned in onCreateView, behavior and bottomSheet in onStart; reading them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SheetBinding
    lateinit var behavior: BottomSheetBehavior<FrameLayout>
    lateinit var bottomSheet: FrameLayout

    /**
     * Dismisses explicitly before the base cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
        super.onCancel(dialog)
    }

    constructor() : this(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why the theme is applied here
        // rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, 2131952782)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's own layout attributes are not turned into layout
        // params.
        val view = inflater.inflate(2131558605, null, false)
        // Binds the layout's views; the first one that is missing fails the whole binding
        var id = 2131361947
        binding = run {
            val buttonArchive = ViewBindingHelper.findChildViewById(id, view) as FrameLayout? ?: return@run null
            id = 2131361959
            val divider = ViewBindingHelper.findChildViewById(id, view) ?: return@run null
            id = 2131361960
            val buttonDone = ViewBindingHelper.findChildViewById(id, view) as Button? ?: return@run null
            id = 2131361966
            val buttonLock = ViewBindingHelper.findChildViewById(id, view) as FrameLayout? ?: return@run null
            id = 2131361976
            val buttonShare = ViewBindingHelper.findChildViewById(id, view) as FrameLayout? ?: return@run null
            id = 2131362238
            val archiveIcon = ViewBindingHelper.findChildViewById(id, view) as ImageView? ?: return@run null
            id = 2131362244
            val lockIcon = ViewBindingHelper.findChildViewById(id, view) as ImageView? ?: return@run null
            id = 2131362543
            val saveImage = ViewBindingHelper.findChildViewById(id, view) as FrameLayout? ?: return@run null
            id = 2131362697
            val archiveText = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@run null
            id = 2131362750
            val lockText = ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@run null
            id = 2131362792
            // These three lookups keep no reference but still fail the binding if their view is
            // absent.
            ViewBindingHelper.findChildViewById(id, view) as TextView? ?: return@run null
            id = 2131362867
            val lockArchiveGroup = ViewBindingHelper.findChildViewById(id, view) as LinearLayout? ?: return@run null
            id = 2131362899
            ViewBindingHelper.findChildViewById(id, view) as LinearLayout? ?: return@run null
            id = 2131362903
            ViewBindingHelper.findChildViewById(id, view) as LinearLayout? ?: return@run null
            SheetBinding(view as FrameLayout, buttonArchive, divider, buttonDone, buttonLock, buttonShare,
                archiveIcon, lockIcon, saveImage, archiveText, lockText, lockArchiveGroup)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // With outside touches and back no longer cancelling, the sheet closes through the Done
        // button, the touch-outside view wired in onStart and the key listener set next.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnKeyListener(BackKeyDismissListener(this))
        binding.let { binding ->
            if (isLocked) {
                binding.buttonLock.visibility = View.VISIBLE
                binding.lockText.text = getString(2131886112)
                binding.lockIcon.setImageResource(2131231456)
                binding.buttonLock.setDebouncedClickListener { v: View ->
                    DeleteEventAction(1, this).invoke(v)
                }
            } else if (hasPasswordSet) {
                binding.buttonLock.visibility = View.VISIBLE
                binding.lockText.text = getString(2131886111)
                // The unlocked icon follows the dark-mode setting read once, when the view is
                // built.
                if (AppGlobals.isDarkMode(requireContext())) {
                    binding.lockIcon.setImageResource(2131231455)
                } else {
                    binding.lockIcon.setImageResource(2131231453)
                }
                binding.buttonLock.setDebouncedClickListener { v: View ->
                    ConfirmAction(1, this).invoke(v)
                }
            } else {
                binding.buttonLock.visibility = View.GONE
            }
            // isArchived wins over isArchivable; these branches make archiveText visible, while
            // buttonArchive keeps its layout visibility unless neither flag is set.
            if (isArchived) {
                binding.archiveText.visibility = View.VISIBLE
                binding.archiveText.text = getString(2131886109)
                binding.archiveIcon.setImageResource(2131231446)
                binding.buttonArchive.setDebouncedClickListener { v: View ->
                    LockButtonClickHandler(1, this).invoke(v)
                }
            } else if (isArchivable) {
                binding.archiveText.visibility = View.VISIBLE
                binding.archiveText.text = getString(2131886108)
                binding.archiveIcon.setImageResource(2131231445)
                binding.buttonArchive.setDebouncedClickListener { v: View ->
                    ArchiveClickActionHandler(2, this).invoke(v)
                }
            } else {
                binding.buttonArchive.visibility = View.GONE
            }
            // The group is hidden only when both buttons are hidden, but the divider goes when
            // either is; for example isArchivable alone with no lock state keeps the group and
            // hides the divider.
            if (binding.buttonArchive.visibility == View.GONE) {
                if (binding.buttonLock.visibility == View.GONE) {
                    binding.lockArchiveGroup.visibility = View.GONE
                }
            }
            if (binding.buttonArchive.visibility == View.GONE || binding.buttonLock.visibility == View.GONE) {
                binding.divider.visibility = View.GONE
            }
            binding.saveImage.setDebouncedClickListener { v: View ->
                    ClickAction(this, 3).invoke(v)
                }
            binding.buttonShare.setDebouncedClickListener { v: View ->
                    SettingsClickAction(this, 2).invoke(v)
                }
            binding.buttonDone.setDebouncedClickListener { v: View? -> dismiss() }
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // These lookups search the dialog's view tree, which exists by onStart; dialog!! requires
        // the fragment to be shown as a dialog.
        bottomSheet = dialog!!.findViewById(2131362123)
        lateinit var touchOutside: View
        touchOutside = dialog!!.findViewById(2131362829)
        // Since touch-outside cancelling is off, a tap on this view is turned into a plain dismiss
        // here.
        touchOutside.setDebouncedClickListener { v: View? -> dismiss() }
        behavior = BottomSheetBehavior.from(bottomSheet)
        // Installs a fresh tinted background on every state change; the context check skips this
        // once the fragment is detached, because the shape builder needs a context.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val ctx = context
                if (ctx == null) {
                    return
                }
                createTintedBackground(bottomSheet)?.let {
                    bottomSheet.background = it
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // skipCollapsed is set before STATE_EXPANDED is requested so the sheet opens at full
        // height instead of resting at the collapsed height.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = true
        // Asks for dark status bar icons, as for a light background behind the bar.
        dialog?.window!!.also {
            // The insets controller picks its implementation by API level.
            WindowInsetsControllerCompat(it, it.decorView).isAppearanceLightStatusBars = true
        }
        // Replaces any insets listener already on the sheet with one that passes insets through
        // untouched, so no inset-based padding is applied by it.
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { _, insets -> insets }
        // Runs later from the sheet's message queue on the UI thread, after onStart has returned.
        bottomSheet.post(TaskRunnable2(3, this))
    }

    override fun onResume() {
        super.onResume()
        context
    }

    /**
     * Adds the fragment in a new transaction only when it is not already added, so a repeated call
     * adds nothing; an IllegalStateException from the transaction, such as committing after state
     * was saved, is swallowed and nothing is shown.
     */
    override fun show(manager: FragmentManager, super_tag: String?) {
        try {
            manager.beginTransaction().run {
                if (!isAdded) {
                    add(0, this@ActionBottomSheetFragment, super_tag)
                    commit()
                }
            }
        } catch (unused: IllegalStateException) {}
    }

}
