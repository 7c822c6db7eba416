/*
 * Hosts one passcode fragment in R.id.container, chosen from intent extras that are read in
 * onCreate and again in onNewIntent. When mode is 0, biometrics are enabled and BiometricManager
 * reports success, a FingerUnlockFragment is shown. Otherwise type 0 gives a pattern fragment and
 * any other type gives a password fragment, each started with mode as its state. A subclass can
 * supply a shared ChunkCoder through passwordVerifyController.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout

import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.calvotro.clover_app.R

abstract class PasscodeLockActivity : FragmentActivity() {

    @JvmField
    var mode = 0

    @JvmField
    var type = 0

    @JvmField
    var biometricEnabled = false

    @JvmField
    var customKey: String? = null

    /**
     * When this is null, each fragment creates its own controller in onCreate.
     */
    open val passwordVerifyController: ChunkCoder?
        get() = null

    /**
     * Missing extras fall back to mode 0, type 0, no custom key and biometrics off.
     */
    fun readIntentExtras() {
        if (intent != null) {
            mode = getIntent().getIntExtra("Mode", 0)
            type = getIntent().getIntExtra("Type", 0)
            customKey = getIntent().getStringExtra("CS_ARG_CUSTOM_KEY")
            biometricEnabled = getIntent().getBooleanExtra("BIOMETRIC_ENABLED", false)
        }
    }

    @JvmField
    var currentFragment: BasePasscodeFragment? = null

    fun showLockFragment() {
        actionBar?.hide()

        // A canAuthenticate() result of 0 is BiometricManager.BIOMETRIC_SUCCESS. Mode must also be
        // 0 for fingerprint unlock to be offered.
        if (mode == 0 && biometricEnabled && BiometricManager.from(

                applicationContext


            ).canAuthenticate() == 0
        ) {
            //use fingerprint first
            val fragment = FingerUnlockFragment()
            // This fragment gets an empty bundle, so no state or custom key is passed to it.
            fragment.arguments = Bundle()
            // Setting controllerInitialized before the fragment is attached keeps its onCreate
            // from replacing the injected controller.
            passwordVerifyController?.let {
                fragment.controllerInitialized = true
                fragment.passwordVerifyControllerInner = it
            }
            this.currentFragment = fragment
            val effectFragmentTransaction = getSupportFragmentManager().beginTransaction()
            effectFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            effectFragmentTransaction.replace(R.id.container, currentFragment!!, "biometric")
            effectFragmentTransaction.commit()
        } else {
            val fragment: BasePasscodeFragment
            val tag: String
            if (type == 0) {
                fragment = LockPatternFragment()
                val bundle = Bundle()
                // mode is passed as the fragment's state argument, together with the custom key.
                bundle.putInt("state", mode)
                bundle.putString("current_key", customKey)
                fragment.arguments = bundle
                tag = "gesture"
            } else {
                fragment = PasswordLockFragment()
                val bundle = Bundle()
                bundle.putInt("state", mode)
                bundle.putString("current_key", customKey)
                fragment.arguments = bundle
                tag = "password"
            }
            passwordVerifyController?.let {
                fragment.controllerInitialized = true
                fragment.passwordVerifyControllerInner = it
            }
            this.currentFragment = fragment
            val effectFragmentTransaction = getSupportFragmentManager().beginTransaction()
            effectFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // replace removes any fragment left from an earlier call, so a new intent swaps the
            // screen instead of stacking a second one.
            effectFragmentTransaction.replace(R.id.container, currentFragment!!, tag)
            effectFragmentTransaction.commit()
        }
        setEdgeToEdgeInsets(InsetsPaddingAction(0, findViewById<LinearLayout>(R.id.view_wrapper)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_activity_lock)
        readIntentExtras()
        showLockFragment()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent runs first so that readIntentExtras sees the new extras rather than those from
        // launch.
        setIntent(intent)
        readIntentExtras()
        showLockFragment()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.getItemId()
        return super.onOptionsItemSelected(item)
    }
}
