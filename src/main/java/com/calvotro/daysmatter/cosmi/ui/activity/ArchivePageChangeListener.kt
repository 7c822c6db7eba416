/*
 * Records the newly selected ViewPager2 page on the activity, then builds a fresh
 * ArchiveLockPagerAdapter and assigns it as the activity's pager adapter.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import androidx.viewpager2.widget.ViewPager2

class ArchivePageChangeListener(private val activity: ArchiveLockActivity) : ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    activity.currentPage = position
    activity.pagerAdapter = activity.ArchiveLockPagerAdapter(activity.supportFragmentManager, activity.lifecycle)
  }
}
