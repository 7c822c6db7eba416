/*
 * Drives a lock-pattern screen on top of BasePasscodeFragment, where the state value selects the
 * prompt and the outcome handling. onCreate reads that state from the arguments. onCreateView
 * looks up every view by ID, wraps the views in a PasswordPageBinding and attaches the
 * draw-complete and touch listeners to the pattern view. updateUi fills the footer, icon, title
 * and bottom buttons for the current state, clearInput resets the pattern and reports success for
 * that state, and onStateChanged reacts to a failed attempt.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.calvotro.clover_app.R
import com.calvotro.clover_app.views.CSLocusPassWordView2
import com.calvotro.daysmatter.cosmi.ClickHelper.setDebouncedClickListener

class LockPatternFragment : BasePasscodeFragment() {
    /**
     * These fields are assigned only in onCreateView; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: PasswordPageBinding
    lateinit var lockView: CSLocusPassWordView2
    lateinit var lockTitle: TextView

    override fun updateUi() {
        // Falls back to a single space when there is no title supplier or the supplier returns
        // null.
        binding.footer.text = title?.invoke() ?: " "
        // The icon is hidden first and shown again only in state 0, when the icon supplier yields
        // a drawable.
        binding.icon.visibility = View.GONE

        // States 2 and 3 share the same prompt and buttons; a state outside 0 to 4 leaves the
        // title and buttons as they were.
        when (state) {
            0 -> {
                iconDrawable?.invoke()?.let {
                    binding.icon.visibility = View.VISIBLE
                    binding.icon.setImageDrawable(it)
                }
                lockTitle.text = message?.invoke() ?: getString(R.string.lock_draw_to_unlock)
                // Here the cancel text is never offered, and the forgot link follows
                // showCancelButton.
                updateBottomButtons(showCancel = false, showForgot = showCancelButton)
            }

            2 -> {
                lockTitle.text = getString(R.string.lock_draw_old)
                updateBottomButtons(showCancel = true, showForgot = showCancelButton)
            }

            3 -> {
                lockTitle.text = getString(R.string.lock_draw_old)
                updateBottomButtons(showCancel = true, showForgot = showCancelButton)
            }

            // States 1 and 4 offer cancel but never the forgot link.
            1 -> {
                lockTitle.text = getString(R.string.lock_draw_map)
                updateBottomButtons(showCancel = true, showForgot = false)
            }

            4 -> {
                lockTitle.text = getString(R.string.lock_draw_again)
                updateBottomButtons(showCancel = true, showForgot = false)
            }
        }
    }

    override fun createPasswordVerifyController(): LocusPasswordStore = LocusPasswordStore(
        requireContext()
    )

    /**
     * Both text views are made visible first, then each branch hides what it does not need. The
     * hint becomes INVISIBLE and keeps its space, while the subtitle becomes GONE only when
     * neither button is wanted.
     */
    fun updateBottomButtons(showCancel: Boolean, showForgot: Boolean) {
        val textCancel = getString(R.string.cancel)
        val textForgot = getString(R.string.cs_forgot_password)
        binding.subtitle.visibility = View.VISIBLE
        binding.hint.visibility = View.VISIBLE
        // With both buttons, the subtitle acts as cancel and the hint as forgot; with only one,
        // that button always takes the subtitle slot.
        if (showCancel && showForgot) {
            binding.subtitle.text = textCancel
            binding.hint.text = textForgot
            setDebouncedClickListener(binding.subtitle, FinishActivityClick(this))
            setDebouncedClickListener(binding.hint, ViewClickAction(this))
        } else if (showCancel) {
            binding.subtitle.text = textCancel
            binding.hint.visibility = View.INVISIBLE
            setDebouncedClickListener(binding.subtitle, FinishActivityClick(this))
        } else if (showForgot) {
            binding.subtitle.text = textForgot
            binding.hint.visibility = View.INVISIBLE
            setDebouncedClickListener(binding.subtitle, ViewClickAction(this))
        } else {
            // No listener is set here, so one from an earlier call stays attached to the hidden
            // subtitle.
            binding.subtitle.visibility = View.GONE
            binding.hint.visibility = View.INVISIBLE
        }
    }

    override fun clearInput() {
        // Resets the drawn pattern immediately rather than after the view's reset delay.
        lockView.scheduleReset(0L)
        binding.footer.text = title?.invoke() ?: " "
        // Toasts appear only when showHeader is true; state 1 has no branch and only gets the
        // reset and the footer update.
        when (state) {
            2 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_confirm_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                lockTitle.text = getString(R.string.lock_draw_new)
            }

            3 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_delete_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            0 -> {
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_confirm_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            4 -> {
                // The preference is written even when showHeader suppresses the toast.
                PopupPrefs.setFingerprintEnabled(requireContext(), true)
                if (showHeader) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        getString(R.string.lock_set_ok),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onStateChanged(newState: Int) {
        onInputFailed()

        // A newState of 1 gets the set-failed text; any other value gets the confirm-failed text.
        binding.footer.text =
            if (newState == 1) getString(R.string.lock_set_failed) else getString(R.string.lock_confirm_failed)
        // Each currently selected point gets count 2 before the reset is scheduled with the view's
        // resetDelayMs.
        for (key in lockView.selectedPoints) {
            key.count = 2
        }
        lockView.scheduleReset(lockView.resetDelayMs)
        lockView.scheduleReset(lockView.resetDelayMs)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root is cast to FrameLayout below, which throws if the
        // layout root is another type.
        var view: View = inflater.inflate(R.layout.cs_fragment_lock2, null as ViewGroup?, false)
        // missingId always holds the ID being looked up, so when a lookup returns null the nesting
        // falls through with that ID. Example: if R.id.lock_view is absent, the exception names
        // lock_view.
        var missingId = R.id.image_icon
        val iconView = view.findViewById<ImageView>(missingId)
        if (iconView != null) {
            missingId = R.id.lock_title
            val titleView = view.findViewById<TextView>(missingId)
            if (titleView != null) {
                missingId = R.id.lock_view
                val lockView = view.findViewById<CSLocusPassWordView2>(missingId)
                if (lockView != null) {
                    missingId = R.id.text_bottom_button
                    val bottomButton = view.findViewById<TextView>(missingId)
                    if (bottomButton != null) {
                        missingId = R.id.text_bottom_hint
                        val bottomHint = view.findViewById<TextView>(missingId)
                        if (bottomHint != null) {
                            missingId = R.id.text_hint
                            val hintView = view.findViewById<TextView>(missingId)
                            if (hintView != null) {
                                missingId = R.id.view_scroll
                                val scrollView = view.findViewById<ScrollView>(missingId)
                                if (scrollView != null) {
                                    binding = PasswordPageBinding(
                                        view as FrameLayout,
                                        iconView,
                                        titleView,
                                        lockView,
                                        bottomButton,
                                        bottomHint,
                                        hintView,
                                        scrollView
                                    )
                                    lockTitle = binding.title
                                    this.lockView = binding.passwordView
                                    // Listeners are attached before the base onCreateView runs;
                                    // the base result is ignored and the binding root is returned.
                                    this.lockView.setOnDrawCompleteListener(PasswordSubmitAction(this))
                                    this.lockView.setOnTouchListener(ParentTouchListener(this))
                                    super.onCreateView(inflater, container, savedInstanceState)
                                    view = binding.root
                                    return view
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the seven lookups returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so an argument bundle without state
            // yields state 0; with no arguments at all, the base value stays.
            state = requireArguments().getInt("state")
            requireArguments().getString("current_key")
        }
    }
}
