/*
 * Abstract base fragment for choosing a share-image style. onCreateView is final: it inflates the
 * layout, binds the views, sets up a horizontal list of item types, and gives the image switcher
 * its view factory. It then fills the adapter from provideItems and calls setupViews last. Because
 * of that order, subclasses can use every lateinit field inside setupViews; reading them before
 * onCreateView throws.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.R

abstract class ShareImageFragment : Fragment() {

    lateinit var mRecyclerType: RecyclerView
    lateinit var mImageOverview: ImageSwitcher
    lateinit var scrollContainer: View
    lateinit var viewContainer: FrameLayout
    lateinit var mAdapterType: GenericRecyclerAdapter

    /** The rendered share image that the save action (SharePosterCallback) writes to the gallery. */
    @JvmField
    var shareBitmap: Bitmap? = null

    /**
     * Called once per onCreateView, after the adapter is attached to the list.
     */
    abstract fun provideItems(): ArrayList<GenericRecyclerAdapter.ListItem>
    /**
     * Runs after all views are bound and the items are set.
     */
    abstract fun setupViews(view: View)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentView = inflater.inflate(R.layout.fragment_share_image, container, false)
        mRecyclerType = contentView.findViewById(R.id.recycler_type)
        mImageOverview = contentView.findViewById(R.id.image_overview)
        scrollContainer = contentView.findViewById(R.id.scroll_container)
        viewContainer = contentView.findViewById(R.id.view_container)
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mRecyclerType.layoutManager = layoutManager
        // The factory must be installed before any image is shown in the switcher.
        mImageOverview.setFactory(ImageViewFactory(this))
        mAdapterType = GenericRecyclerAdapter(ShareImageAdapter(requireContext()))
        mRecyclerType.adapter = mAdapterType
        // Assigning the items replaces the whole list shown by the attached adapter.
        mAdapterType.items = provideItems()
        setupViews(contentView)
        return contentView
    }

}
