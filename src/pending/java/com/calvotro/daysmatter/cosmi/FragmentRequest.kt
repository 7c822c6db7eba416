/*
 * Passes a fragment and a string request code straight to BaseFragmentRequest.
 */
package com.calvotro.daysmatter.cosmi

import androidx.fragment.app.Fragment

class FragmentRequest(fragment: Fragment, requestCode: String) : BaseFragmentRequest(fragment, requestCode)
