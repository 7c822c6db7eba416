/*
 * Debug screen that hosts a PresentationDebugFragment in its container view. onCreate inflates the
 * layout, gives the fragment an argument Bundle, and then adds it in a single fragment
 * transaction.
 */
package com.calvotro.clover_app.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.calvotro.clover_app.R
import com.calvotro.daysmatter.cosmi.PresentationDebugFragment

class CSPresentationDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cspresentation_debug)
        val myFragment: Fragment = PresentationDebugFragment()
        val args = Bundle()
        // The key is present but holds null, so getString on this key returns null.
        args.putString("ARG_PARAM_AD_JSON", null)
        // Arguments must be set before the transaction below attaches the fragment.
        myFragment.arguments = args
        supportFragmentManager.beginTransaction()
            .add(R.id.container, myFragment)
            .commit()
    }
}
