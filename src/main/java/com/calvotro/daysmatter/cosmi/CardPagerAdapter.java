/*
 * Feeds the DateCardItem list to a pager, building a fresh EventDetailFragment for each page and
 * passing it the card and its index in the arguments bundle.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;

import java.util.List;

public final class CardPagerAdapter extends FragmentStatePagerAdapter {
    public List<DateCardItem> cards;

    @Override
    public final int getCount() {
        List<DateCardItem> list = this.cards;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * -2 is POSITION_NONE, so every page is recreated when the data set changes.
     */
    @Override
    public final int getItemPosition(Object obj) {
        return -2;
    }

    @Override
    public final Fragment getItem(int i) {
        // An index past the end is clamped to the last card; with three cards, position 5 loads
        // card 2.
        if (this.cards.size() <= i) {
            i = this.cards.size() - 1;
        }
        DateCardItem dateCardItem = this.cards.get(i);
        EventDetailFragment eventDetailFragment = new EventDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dateCardItem", dateCardItem);
        bundle.putInt("index", i);
        eventDetailFragment.setArguments(bundle);
        return eventDetailFragment;
    }

    public CardPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
