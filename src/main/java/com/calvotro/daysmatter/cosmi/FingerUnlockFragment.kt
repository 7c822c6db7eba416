/*
 * Fingerprint unlock screen built on BasePasscodeFragment. onCreateView inflates the layout,
 * checks four required children and builds the binding. It starts the biometric prompt at once
 * when the device can authenticate, and wires debounced clicks on the binding's text and first
 * image. A successful scan reaches the listener through FingerAuthCallback, and the prompt can be
 * re-run through ClickOrCancelHandler. Several base hooks are left empty here.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_app.R

class FingerUnlockFragment : BasePasscodeFragment() {
    lateinit var binding: ImagePairBinding
    var biometricPrompt: BiometricPrompt? = null
    var authCallback: FingerAuthCallback? = null
    var promptInfo: BiometricPrompt.PromptInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cs_fragment_finger_un_lock, null, false)
        // Required child views; the id of the first missing one is reported
        var viewId = R.id.image_finger
        val imageFinger = ViewBindingHelper.findChildViewById(viewId, view) as ImageView?
        if (imageFinger != null) {
            viewId = R.id.image_logo
            val imageLogo = ViewBindingHelper.findChildViewById(viewId, view) as ImageView?
            if (imageLogo != null) {
                viewId = R.id.text_hint
                // text_hint is only checked for presence; it is not kept in the binding.
                if ((ViewBindingHelper.findChildViewById(viewId, view) as TextView?) != null) {
                    viewId = R.id.text_password
                    val textPassword = ViewBindingHelper.findChildViewById(viewId, view) as TextView?
                    if (textPassword != null) {
                        binding = ImagePairBinding(view as ConstraintLayout, imageFinger, imageLogo, textPassword)
                        val context = requireContext()
                        // 0 is BiometricManager.BIOMETRIC_SUCCESS. Only then are authCallback
                        // created and the prompt shown; otherwise authCallback stays null.
                        if (BiometricManager.from(context.applicationContext).canAuthenticate() == 0) {
                            authCallback = FingerAuthCallback(this)
                            setupBiometric()
                        }
                        // The optional icon supplier from the base class decides whether the
                        // second image is shown; with no drawable it keeps its layout visibility.
                        val icon = iconDrawable?.invoke()
                        if (icon != null) {
                            binding.imageTwo.visibility = View.VISIBLE
                            binding.imageTwo.setImageDrawable(icon)
                        }
                        binding.textView.setDebouncedClickListener(ForgetPasswordClick(0, this))
                        binding.imageOne.setDebouncedClickListener(ClickOrCancelHandler(0, this))
                        // The base onCreateView runs after setup, and its returned view is
                        // ignored.
                        super.onCreateView(inflater, container, savedInstanceState)
                        return binding.root
                    }
                }
            }
        }
        // viewId holds the id of the first child found missing, e.g. R.id.text_hint when only the
        // two images exist.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Needs authCallback set beforehand, as it is passed with !!. Each call creates a fresh prompt
     * and info, and authenticate runs only while the fragment is added.
     */
    fun setupBiometric() {
        biometricPrompt = BiometricPrompt(
            this,
            AsyncExecutors.getMainExecutor(),
            authCallback!!
        )
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(getString(R.string.cs_unlock_by_finger_title))
        // The prompt builder requires a negative button text when device credentials are not
        // allowed, so the cancel label is always set.
        builder.setNegativeButtonText(getString(R.string.cancel))
        promptInfo = builder.build()
        if (biometricPrompt != null && isAdded) {
            biometricPrompt!!.authenticate(promptInfo!!)
        }
    }

    /**
     * The base class's state, clear and UI hooks do nothing on this screen.
     */
    override fun onStateChanged(state: Int) {}

    /**
     * A new LocusPasswordStore is created on each call, bound to the current context.
     */
    override fun createPasswordVerifyController(): ChunkCoder {
        return LocusPasswordStore(requireContext())
    }

    override fun clearInput() {}

    override fun updateUi() {}
}
