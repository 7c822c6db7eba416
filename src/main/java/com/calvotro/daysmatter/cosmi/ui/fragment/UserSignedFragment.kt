/*
 * Shows the signed-in user's cover image above the cloud inbox list. The inbox is requested
 * through CloudPresenter when the view is made and on each pull-down. It arrives asynchronously as
 * EventBus messages handled on the main thread, which fill the adapter and end the refresh
 * spinner. The fragment stays registered from onCreate to onDestroy, so messages can arrive while
 * no view exists, which is why the handlers reach views only through null checks.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.calvotro.clover_cloud.models.message.CSMessageInbox
import com.calvotro.clover_cloud.models.message.CSMessageUserRefresh
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity
import com.calvotro.daysmatter.cosmi.CloudPresenter
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.InboxAdapter
import com.calvotro.daysmatter.cosmi.InboxItemListener
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.TrashOrNavClickListener
import com.calvotro.daysmatter.cosmi.ui.views.MPtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The profile tab's signed-in page: the user's cover over the cloud inbox, pulled down to fetch
 * the inbox again. The user comes in ARG_USER and follows CSMessageUserRefresh; the inbox follows
 * CSMessageInbox (the cached one first, then the server's).
 */
class UserSignedFragment : Fragment() {
    @JvmField
    var mInboxView: ListView? = null

    @JvmField
    var mPtrClassicFrameLayout: MPtrClassicFrameLayout? = null

    @JvmField
    var mImageCover: ImageView? = null

    var userEntity: CSUserEntity? = null
    var adapter: InboxAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the argument the user is null, and no cover is shown until a user refresh
        // arrives.
        userEntity = arguments?.getSerializable("ARG_USER") as CSUserEntity?
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_user_signed, container, false)
        // Binds the views; this must run before the non-null assertions below.
        UserSignedFragment_ViewBinding(this, view)
        val inboxAdapter = InboxAdapter(requireContext())
        inboxAdapter.listener = InboxItemListener(inboxAdapter, this)
        adapter = inboxAdapter
        mInboxView!!.adapter = inboxAdapter
        mPtrClassicFrameLayout!!.setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                CloudPresenter.requestInbox(requireContext())
            }

            // Pulling is allowed only when the inbox list itself is scrolled to its top, whatever
            // content view the layout passes in.
            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean =
                PtrDefaultHandler.checkContentCanBePulledDown(frame, mInboxView, header)
        })
        view.findViewById<View>(R.id.button_trash).setOnClickListener(TrashOrNavClickListener(this, 1))
        showCover()
        CloudPresenter.requestInbox(requireContext())
        return view
    }

    private fun showCover() {
        // With no cover, the image already shown stays.
        val cover = userEntity?.cover ?: return
        mImageCover?.let { UniversalImageLoaderFacade.displayImage(it, cover) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: CSMessageInbox) {
        // Ended first, so the spinner stops even when the message carries no entries.
        mPtrClassicFrameLayout?.refreshComplete()
        val entries = msg.inboxEntity?.entries ?: return
        adapter?.let {
            // The list is replaced, not merged, so the server's inbox overwrites the cached one.
            it.entries = entries
            it.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: CSMessageUserRefresh) {
        val user = msg.userEntity ?: return
        userEntity = user
        showCover()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
