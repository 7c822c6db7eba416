/*
 * Confirmation-code screen for sign-up, with the submit call, button styling and retry action
 * supplied by subclasses. bindView looks up each required child view and throws with the resource
 * name of the first one missing. It then wraps the views in EditTextPageBinding and wires the
 * highlighted title, the hint with the masked email, the code field that enables the confirm
 * button, the back and retry dialogs, a one-second retry countdown and keyboard handling. bindView
 * reads userEntity and confirmEntity, which onCreate fills from the arguments; without them the
 * code length is 0 and no countdown starts. onDestroy cancels the timer, and onStart and onDestroy
 * set PresentationManager.appInForeground.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.clover_cloud.ui.view.CSConfirmEditText

import java.text.MessageFormat
import java.util.Timer

abstract class SignUpConfirmFragment: CachedViewFragment() {

    init {
        layoutResId = R.layout.cs_fragment_sign_up_confirm
    }

    var userEntity: CSUserEntity? = null

    /**
     * Builds the title with a yellow background from a fixed character offset to the end.
     */
    object TitleSpanBuilder {

        fun buildTitleSpan(context: Context): SpannableString {

            val string = context.resources.getString(R.string.cs_confirm_title)

            // Highlight the tail of the title; where it starts depends on the locale
            val range = if (LocaleHelper.isChineseLocale(context)) {
                Pair(5, string.length)
            } else {
                Pair(8, string.length)
            }

            val span = SpannableString(string)
            val bbgSpan = BackgroundColorSpan(Color.YELLOW)
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unhighlighted; with offset 8
            // on a 20-char title, chars 8 to 19 are marked, and a title shorter than the offset
            // makes setSpan throw.
            span.setSpan(bbgSpan, range.first, range.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }
    }

    lateinit var binding: EditTextPageBinding

    var confirmEntity: CSConfirmEntity? = null

    /**
     * Created with the fragment and cancelled in onDestroy; a cancelled Timer cannot schedule
     * again.
     */
    val timer = Timer()

    final override fun bindView(inflater: LayoutInflater?, container: ViewGroup?, view: ViewGroup) {
        // Holds the id being looked up, so the throw after the block names the first view that was
        // not found.
        var missingId = R.id.cs_edit_code
        // Each return@bindViews leaves only this block and falls through to the throw; the success
        // path returns at the end of the block.
        run bindViews@{
            val editCode = ViewBindingHelper.findChildViewById(missingId, view) as CSConfirmEditText? ?: return@bindViews
            missingId = R.id.cs_image_back
            val imageBack = ViewBindingHelper.findChildViewById(missingId, view) as ImageView? ?: return@bindViews
            missingId = R.id.cs_image_logo
            val imageLogo = ViewBindingHelper.findChildViewById(missingId, view) as ImageView? ?: return@bindViews
            // The root of this layout is a ConstraintLayout
            view as ConstraintLayout
            missingId = R.id.cs_text_confirm
            val textConfirm = ViewBindingHelper.findChildViewById(missingId, view) as TextView? ?: return@bindViews
            missingId = R.id.cs_text_hint
            val textHint = ViewBindingHelper.findChildViewById(missingId, view) as TextView? ?: return@bindViews
            missingId = R.id.cs_text_retry
            val textRetry = ViewBindingHelper.findChildViewById(missingId, view) as TextView? ?: return@bindViews
            missingId = R.id.cs_text_sub_title
            // The sub-title and scroll views are only checked for presence, not kept.
            ViewBindingHelper.findChildViewById(missingId, view) as TextView? ?: return@bindViews
            missingId = R.id.cs_text_title
            val textTitle = ViewBindingHelper.findChildViewById(missingId, view) as TextView? ?: return@bindViews
            missingId = R.id.view_container
            val viewContainer = ViewBindingHelper.findChildViewById(missingId, view) as LinearLayout? ?: return@bindViews
            missingId = R.id.view_scroll
            ViewBindingHelper.findChildViewById(missingId, view) as ScrollView? ?: return@bindViews

            binding = EditTextPageBinding(
                editCode,
                imageBack,
                imageLogo,
                textConfirm,
                textHint,
                textRetry,
                textTitle,
                viewContainer
            )

            binding.let { ui ->
                ui.imageView2.setImageResource(2131231372)
                val spannedText = TitleSpanBuilder.buildTitleSpan(requireContext())

                ui.textView4.text = spannedText

                JobLogger.log("CSUserSignUpConfirmFragment") { "initView masked_email:${userEntity?.masked_email}" }
                val hintText = requireContext().resources.getString(R.string.cs_confirm_hint)
                // MessageFormat puts the masked email into the hint's placeholder; a null email is
                // written out as the text null.
                val formatText = MessageFormat.format(hintText, userEntity?.masked_email)
                ui.textView2.text = formatText

                // Without a confirm entity the field is set up for 0 digits.
                val digits = confirmEntity?.digits ?: 0
                ui.editText.setup(digits)
                // The match flag from the field decides whether the confirm button is enabled.
                ui.editText.setOnDigitChangeListener { code, match ->
                    ui.textView1.isEnabled = match
                }

                // The button stays disabled until the field first reports a match.
                ui.textView1.isEnabled = false
                // Submits only when the typed length equals the expected digit count; with no
                // confirm entity a tap does nothing.
                ui.textView1.setOnClickListener(View.OnClickListener {
                    val code = ui.editText.getText()
                    confirmEntity?.let { confirmEntity: CSConfirmEntity ->
                        if (code.length == confirmEntity.digits) {
                            with(viewModel) {
                                // accountApi must be set before submitting; the !! throws
                                // otherwise.
                                CSUserController.confirmWithCode(accountApi!!, lazyUserCallback.value, code, isAuthorized)
                            }
                        }
                    }
                })

                // Subclasses style the button after its listeners are set.
                styleActionButton(ui.textView1)

                // Return only closes the dialog; quit removes this fragment, and
                // commitAllowingStateLoss lets the removal go through even after state has been
                // saved.
                ui.imageView1.setOnClickListener(View.OnClickListener {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.cs_confirm_quite_title)
                        .setPositiveButton(R.string.cs_confirm_return) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cs_confirm_quite) { _, _ ->
                            // pop this fragment
                            parentFragmentManager
                                .beginTransaction()
                                .remove(this)
                                .commitAllowingStateLoss()
                        }
                        .show()
                })

                // The positive action is handed to FragmentDismissClickListener with this
                // fragment.
                ui.textView3.setOnClickListener(View.OnClickListener {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.cs_confirm_dialog_title)
                        .setMessage(R.string.cs_confirm_dialog_hint)
                        .setPositiveButton(R.string.cs_confirm_dialog_confirm, FragmentDismissClickListener(this))
                        .setNegativeButton(R.string.cs_confirm_dialog_back) { d, _ ->
                            d.dismiss()
                        }
                        .show()
                })

                // retry is a wait in seconds. RetryTickTask fires at once and then every 1000 ms,
                // counting down on the retry button; with retry 60 it turns on once 60 s have passed.
                confirmEntity?.retry?.toInt()?.let { totalRetry ->
                    timer.scheduleAtFixedRate(RetryTickTask(this, System.currentTimeMillis(), totalRetry), 0, 1000)
                }

                // Move the form up when the keyboard shows
                activity?.let { fragmentActivity ->
                    KeyboardVisibilityHelper(fragmentActivity).callback = ViewUpdateListener(this)
                }
            }
            // Reached only when every view was found, so the throw below is skipped.
            return
        }
        // Names the missing id in the package:type/entry form from Resources.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    abstract fun styleActionButton(textView: TextView)

    /**
     * When arguments exist, both keys must hold those types, or the non-null casts throw; without
     * arguments both fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userEntity = it.getSerializable("ARG_PARAM_USER_ENTITY") as CSUserEntity
            confirmEntity = it.getSerializable("ARG_PARAM_CONFIRM_ENTITY") as CSConfirmEntity
        }
    }

    companion object {

        /**
         * Shifts the container up so the code field stays above the keyboard. Example: screen
         * 2000, container top 200 and height 1500 give bottom 1700; a keyboard of 800 gives
         * bottomOffset -500. If the field ends at 1400, its gap of 600 is under 800, so 200 is
         * added, and the container moves up by 300. Any positive result leaves it unmoved.
         */
        @JvmStatic
        fun adjustTranslationForKeyboard(fragment: SignUpConfirmFragment, keyBoardHeight: Int) {
            // A detached fragment has no views to measure.
            if (!fragment.isAdded) {
                return
            }

            val activity = fragment.activity
            // Multi-window mode is only queried on API 24 and later; earlier versions count as
            // single window.
            val inMultiWindowMode = if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.isInMultiWindowMode
            } else {
                false
            }

            if (inMultiWindowMode) {
                return
            }

            val offset = if (!inMultiWindowMode) keyBoardHeight else 0

            // Space left below the container once the keyboard is shown
            val rootLoc = IntArray(2)
            fragment.binding.layout.getLocationOnScreen(rootLoc)
            val location = rootLoc[1]
            val bottom = location + fragment.binding.layout.height
            var bottomOffset = fragment.activity!!.resources.displayMetrics.heightPixels - bottom - offset

            val editLoc = IntArray(2)
            fragment.binding.editText.getLocationOnScreen(editLoc)
            val editTop = editLoc[1]

            val editBottom = editTop + fragment.binding.editText.height

            val editBottomOffset = fragment.activity!!.resources.displayMetrics.heightPixels - editBottom
            if (editBottomOffset < keyBoardHeight) {
                bottomOffset += keyBoardHeight - editBottomOffset
            }

            fragment.binding.layout.animate()
                    .translationY(if (bottomOffset > 0) 0f else bottomOffset.toFloat())
                    .start()
        }
    }

    /**
     * Supplies the account API, user callback and authorization flag used when the code is
     * submitted.
     */
    abstract val viewModel: CloudSyncController

    /**
     * Cancelling the timer stops the retry countdown from running after the fragment is gone.
     */
    final override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        PresentationManager.appInForeground = false
    }

    /**
     * Paired with onDestroy, which sets the flag back to false.
     */
    final override fun onStart() {
        super.onStart()
        PresentationManager.appInForeground = true
    }

    abstract fun onCodeRetry()
}
