package com.calvotro.daysmatter.cosmi

import android.content.Intent
import androidx.fragment.app.Fragment

/** Opens the system picker for one image; the fragment receives it in onActivityResult under [requestCode]. */
object ImagePicker {
    @JvmStatic
    fun pickImage(fragment: Fragment, requestCode: Int) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        fragment.startActivityForResult(intent, requestCode)
    }
}
