package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.AdapterView;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on an event of the locked space opens its detail page, paging through the listed events.
 */
public final class StyleItemClickListener implements AdapterView.OnItemClickListener {
    public final StyleListFragment fragment;

    public StyleItemClickListener(StyleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<DateCardItem> cards = fragment.getDateCards();
        if (cards != null) {
            DetailActivity.start(fragment.getContext(), new ArrayList<>(cards), position);
        }
    }
}
