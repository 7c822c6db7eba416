/*
 * Opens a system picker for any image type when clicked.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View

class ImagePickClickListener(private val owner: SettingListAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        (owner.context as? BaseActivity)?.let {
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            // The picked content arrives in that activity's onActivityResult under request code
            // 11.
            it.startActivityForResult(intent, 11)
        }
    }
}
