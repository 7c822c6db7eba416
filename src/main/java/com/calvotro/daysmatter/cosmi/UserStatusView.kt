/*
 * A ConstraintLayout for the cloud user's status that hands sign-in, sign-out, sync and user-info
 * actions and avatar loading to a UserStatusListener, with a separate single-method callback for
 * its owner.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity

class UserStatusView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var listener: UserStatusListener? = null
    var currentUser: CSUserEntity? = null
    @JvmField var ownerCallback: OwnerCallback? = null

    /**
     * If currentUser is already set, the avatar is loaded into image_avatar right away; setting
     * currentUser afterwards does not load it, because its setter is the default one.
     */
    fun setUserStatusListener(listener: UserStatusListener) {
        this.listener = listener
        currentUser?.let {
            listener.loadAvatar(findViewById(R.id.image_avatar), it.avatar)
        }
    }

    fun interface OwnerCallback {
        fun onClicked()
    }

    interface UserStatusListener {

        fun onSignInClick()

        fun onSignOutClick()

        fun onSyncClick()

        fun onUserInfoClick()

        fun loadAvatar(imageView: ImageView?, avatarUrl: String?)
    }
}
