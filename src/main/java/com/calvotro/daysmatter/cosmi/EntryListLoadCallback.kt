/*
 * Applies the result of a card load to the entry list screen. On no data it shows a notice and
 * closes the activity. Otherwise it picks between an empty view and a list view, inflating each
 * from a stub on first use, animates the swap and pushes the cards into the shared adapter. It
 * then refreshes the title and the category background in a coroutine. All state lives on the
 * activity, so repeated deliveries reuse the views built by earlier calls.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import androidx.lifecycle.lifecycleScope
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Load callback
 *
 */
class EntryListLoadCallback(
  val activity: EntryListActivity
) :
  EventRepository.CardLoadCallback {
  /**
   * The screen is finished after the notice rather than left open with no data to show.
   */
  override fun onDataNotAvailable() {
    ModelPresenter.notifyDataUnavailable(activity)
    activity.finish()
  }

  override fun onDatasLoaded(datas: List<DateCardItem>?, title: String?) {
    val activity: EntryListActivity = this.activity
    JobLogger.log(
      "EntryListActivity",
      RefreshDataLogAction(activity, datas)
    )
    // Only the first delivered title is remembered; a repeat of it is ignored
    val oldPendingTitle = activity.pendingTitle
    // For example, a first call with "A" stores it and continues, a later "A" returns before any
    // view work, and "B" is applied while the stored title stays "A".
    if (oldPendingTitle == null) {
      activity.pendingTitle = title
    } else if (oldPendingTitle == title) {
      return
    }
    activity.dateCards = datas
    if (datas == null || datas.isEmpty()) {
      // The stub is inflated only once; later calls reuse the saved views and only toggle
      // visibility. Both a null list and an empty list land here.
      if (activity.mViewEmpty == null) {
        val emptyStub = activity.binding!!.imageIcon as ViewStub
        activity.mViewEmpty = emptyStub.inflate()
        activity.headerTitle =
          activity.mViewEmpty!!.findViewById(R.id.tv_cur_category)
        activity.emptyText =
          activity.mViewEmpty!!.findViewById(R.id.textEmptyView)
        activity.emptyImage =
          activity.mViewEmpty!!.findViewById(R.id.imgEmptyView)
        ViewHelper.setOnClickListenerWithoutDuplicate(
          activity.headerTitle!!,
          NewCategoryEventOrPrivacyReportClickListener(0, activity)
        )
        ViewHelper.setOnClickListenerWithoutDuplicate(
          activity.emptyText!!,
          CategoryImportOrSdkPrivacyClickListener(
            0,
            activity
          )
        )
      }
      activity.mViewEmpty!!.visibility = View.VISIBLE
      activity.mViewList?.visibility = View.GONE
    } else {
      // The list view is built the same lazy way. The adapter and click listeners are attached
      // only on first inflation, so repeat calls do not stack them.
      if (activity.mViewList == null) {
        val listStub = activity.binding!!.textSubTitle as ViewStub
        activity.mViewList = listStub.inflate()
        activity.listView =
          activity.mViewList!!.findViewById(R.id.detail_list)
        activity.subtitle =
          activity.mViewList!!.findViewById(R.id.tv_cur_category)
        activity.mImageShare =
          activity.mViewList!!.findViewById(R.id.imgShareIcon)
        activity.listView!!.setAdapter(activity.adapter)
        activity.listView!!.setOnItemClickListener(
          EntryItemClickListener(
            activity
          )
        )
        ViewHelper.setOnClickListenerWithoutDuplicate(
          activity.subtitle!!,
          EntryListClickListener(1, activity)
        )
        val shareView = activity.mImageShare
        if (shareView != null) {
          ClickHelper.setDebouncedClickListener(
            shareView,
            ShowOptionsDialogAction(activity)
          )
        }
      }
      activity.mViewList!!.visibility = View.VISIBLE
      activity.mViewEmpty?.visibility = View.GONE
    }
    // The transition set is built on the first call and kept on the activity for reuse.
    if (activity.coverLoader == null) {
      val loader = TransitionSet()
      activity.coverLoader = loader
      loader.ordering = 0
      loader.addTransition(Fade(2))
      loader.addTransition(ChangeBounds())
      loader.addTransition(Fade(1))
    }
    val root = activity.binding!!.rootView
    val coverLoader = activity.coverLoader

    // The transition starts before the adapter changes, so the visibility swap and the list update
    // animate from the current layout.
    TransitionManager.beginDelayedTransition(root, coverLoader)

    activity.adapter!!.items = activity.dateCards
    activity.adapter!!.notifyDataSetChanged()
    JobLogger.log(
      "EntryListActivity",
      DebugInfoSupplier(0)
    )
    // The work runs on the activity's lifecycle scope and is cancelled with it; the Realm read
    // runs on ModelPresenter's dispatcher.
    activity.lifecycleScope.launch {
      activity.refreshTitle(activity)
      val categoryId = activity.categoryId
      if (categoryId != null) {
        val realmBackgroundImageModel: RealmBackgroundImageModel? =
          withContext(ModelPresenter.realmDispatcher) {
            ModelPresenter.getBackgroundImage(categoryId)
          }
        if (realmBackgroundImageModel != null) {
          val image = ModelPresenter.getImageUrl(realmBackgroundImageModel)
          val cachedImage = activity.backgroundImageUri
          // The image reloads only when its URI differs from the cached one. The cache is updated
          // even to null, and then nothing is loaded.
          if (cachedImage == null || cachedImage != image) {
            activity.backgroundImageUri = image
            if (image != null) {
              val builder = DisplayImageOptions.Builder()
              // The options skip the memory cache, clear the target before loading and decode full
              // ARGB_8888 bitmaps for EntryListBackgroundListener.
              builder.cacheInMemory(false)
              builder.resetViewBeforeLoading(true)
              builder.bitmapConfig(Bitmap.Config.ARGB_8888)
              builder.imageScaleType(ImageScaleType.NONE_SAFE)
              val spec = builder.build()
              ImageLoader.getInstance().loadImage(
                activity.backgroundImageUri,
                null,
                spec,
                EntryListBackgroundListener(activity)
              )
            }
          }
        } else {
          // Both a missing category id and a category without a background record end in
          // showEmptyState.
          activity.showEmptyState()
        }
      } else {
        activity.showEmptyState()
      }
    }
  }
}
