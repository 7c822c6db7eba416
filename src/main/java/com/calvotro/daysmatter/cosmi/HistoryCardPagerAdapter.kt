/*
 * Builds one HistoryCardFragment for each entry in cardItems and hands the card to it through a
 * Bundle under "VALUE_CARD_ITEM". cardItems starts as null, so getCount returns 0 until the caller
 * sets a list, and getItem expects that list to be set.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.calvotro.daysmatter.cosmi.models.HistoryCardItem

internal class HistoryCardPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    @JvmField
    var cardItems: MutableList<HistoryCardItem>? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int = cardItems?.size ?: 0

    // -2: pages are always recreated
    override fun getItemPosition(obj: Any): Int {
        // -2 is PagerAdapter.POSITION_NONE, so notifyDataSetChanged rebuilds the pages after
        // cardItems changes.
        return -2
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        var pos = position
        // Positions past the end fall back to the last card
        val cardItem = if (cardItems!!.size <= pos) {
            pos = cardItems!!.size - 1
            cardItems!![pos]
        } else {
            cardItems!![pos]
        }

        val bundle = Bundle()
        bundle.putParcelable("VALUE_CARD_ITEM", cardItem)

        val fragment = HistoryCardFragment()
        fragment.arguments = bundle

        return fragment
    }
}
