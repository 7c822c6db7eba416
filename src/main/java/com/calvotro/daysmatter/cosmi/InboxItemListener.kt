/*
 * Handles inbox row actions. Avatars load through the image loader facade. A click on an unread
 * entry reports it read, then requests the inbox again. Any clicked entry's URL goes to
 * requestSessionCookie while the fragment has an activity.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.calvotro.clover_cloud.models.CSInboxEntity
import com.calvotro.clover_cloud.net_controller.CSUserController
import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment

class InboxItemListener(val adapter: InboxAdapter, val fragment: UserSignedFragment) : InboxAdapter.OnEntryActionListener {
	
	override fun loadAvatar(imageView: ImageView, url: String) {
		UniversalImageLoaderFacade.displayImage(imageView, url)
	}
	
	override fun onEntryClick(context: Context, view: View, model: CSInboxEntity.EntriesEntity) {
		if (!model.isRead) {
			val adapterContext = adapter.context
			val token = model.token
			// Throws if the adapter context, account API or entry token is null, since each is
			// force-unwrapped.
			CSUserController.requestInboxReaded(CloudSyncController.Provider.getInstance(adapterContext!!).accountApi!!, token!!, InboxReadCallback())
			CloudPresenter.requestInbox(adapterContext)
		}
		val activity = this.fragment.activity
		if (activity != null) {
			CloudSyncController.Provider.getInstance(context).requestSessionCookie(activity, model.url!!)
		}
	}
}
