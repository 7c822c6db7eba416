package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_app.R

class FingerUnlockFragment : BasePasscodeFragment() {
    lateinit var binding: ImagePairBinding
    var biometricPrompt: BiometricPromptHelper? = null
    var authCallback: FingerAuthCallback? = null
    var promptInfo: BiometricPromptHelper.PromptInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cs_fragment_finger_un_lock, null, false)
        // Required child views; the id of the first missing one is reported
        var viewId = R.id.image_finger
        val imageFinger = ViewBindingLookup.findChildViewById(viewId, view) as ImageView?
        if (imageFinger != null) {
            viewId = R.id.image_logo
            val imageLogo = ViewBindingLookup.findChildViewById(viewId, view) as ImageView?
            if (imageLogo != null) {
                viewId = R.id.text_hint
                if ((ViewBindingLookup.findChildViewById(viewId, view) as TextView?) != null) {
                    viewId = R.id.text_password
                    val textPassword = ViewBindingLookup.findChildViewById(viewId, view) as TextView?
                    if (textPassword != null) {
                        binding = ImagePairBinding(view as ConstraintLayout, imageFinger, imageLogo, textPassword)
                        val context = requireContext()
                        if (FingerprintStateHelper.getInstance(context.applicationContext).state == 0) {
                            authCallback = FingerAuthCallback(this)
                            setupBiometric()
                        }
                        val icon = iconDrawable?.invoke()
                        if (icon != null) {
                            binding.imageTwo.visibility = View.VISIBLE
                            binding.imageTwo.setImageDrawable(icon)
                        }
                        binding.textView.setDebouncedClickListener(ForgetPasswordClick(0, this))
                        binding.imageOne.setDebouncedClickListener(ClickOrCancelHandler(0, this))
                        super.onCreateView(inflater, container, savedInstanceState)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setupBiometric() {
        biometricPrompt = BiometricPromptHelper(
            this,
            AsyncExecutors.getMainExecutor(),
            authCallback!!
        )
        val builder = BiometricPromptHelper.PromptInfo.Builder()
        builder.title = getString(R.string.cs_unlock_by_finger_title)
        builder.negativeButtonText = getString(R.string.cancel)
        promptInfo = builder.build()
        if (biometricPrompt != null && isAdded) {
            biometricPrompt!!.authenticate(promptInfo!!)
        }
    }

    override fun onStateChanged(state: Int) {}

    override fun createPasswordVerifyController(): LocusPasswordStore {
        return LocusPasswordStore(requireContext())
    }

    override fun clearInput() {}

    override fun updateUi() {}
}
