/*
 * Drives paged loading for a list in EventDetailFragment. onScrolled records the visible window
 * and the total count in fragment fields. onScrollStateChanged reads those fields, loads the next
 * page through DateEventHelper and appends it to the adapter's items.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class CardScrollListener extends RecyclerView.OnScrollListener {
    public final EventDetailFragment fragment;
    public final GenericRecyclerAdapter adapter;

    public CardScrollListener(EventDetailFragment fragment, GenericRecyclerAdapter genericRecyclerAdapter) {
        this.fragment = fragment;
        this.adapter = genericRecyclerAdapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }
        // The visible count is o00000o0() minus o00000Oo(), and o00000Oo() is also kept as
        // firstVisibleItem.
        int visibleCount = linearLayoutManager.o00000o0() - linearLayoutManager.o00000Oo();
        int itemCount = linearLayoutManager.OooOoO();
        int firstVisible = linearLayoutManager.o00000Oo();
        EventDetailFragment eventDetailFragment = this.fragment;
        eventDetailFragment.firstVisibleItem = firstVisible;
        eventDetailFragment.visibleItemCount = visibleCount;
        // A changed total means new items arrived, so the loading flag is cleared to allow the
        // next request.
        if (itemCount != eventDetailFragment.totalItemCount) {
            eventDetailFragment.totalItemCount = itemCount;
            eventDetailFragment.loading = false;
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        EventDetailFragment eventDetailFragment = this.fragment;
        // Load the next page once the list is scrolled close to its end
        if (eventDetailFragment.firstVisibleItem + eventDetailFragment.visibleItemCount >= eventDetailFragment.totalItemCount - 3 && !eventDetailFragment.loading && eventDetailFragment.activeFilter == null && !eventDetailFragment.noMoreData) {
            // With first 10, visible 7 and total 20, the check 17 >= 17 passes. No request is made
            // while loading, while a filter is active or once noMoreData is set.
            eventDetailFragment.loading = true;
            // The page number is advanced before loading and is not rolled back when the page
            // comes back empty.
            eventDetailFragment.page = eventDetailFragment.page + 1;
            List page = DateEventHelper.loadPage(eventDetailFragment.getContext(), eventDetailFragment.queryKey, eventDetailFragment.page);
            if (page == null || page.size() == 0) {
                // An empty or null page leaves loading true, and noMoreData is set only when
                // stopOnEmpty is on.
                if (eventDetailFragment.stopOnEmpty) {
                    eventDetailFragment.noMoreData = true;
                    return;
                }
                return;
            }
            GenericRecyclerAdapter genericRecyclerAdapter = this.adapter;
            List list = genericRecyclerAdapter.items;
            // New rows are appended to the existing list, or the page becomes the list when none
            // exists; the adapter is then refreshed.
            if (list != null) {
                list.addAll(page);
                page = list;
            }
            genericRecyclerAdapter.items = page;
            genericRecyclerAdapter.refresh();
        }
    }
}
