/*
 * Shows categories as a grid of covers in a RecyclerView and reloads them lazily. loadCategories
 * hands the SessionManager's cached session id and items straight to a CategoryListUpdater. When
 * that cache is incomplete, it runs a CategoryListLoader on the shared thread pool instead, and
 * the loader's callback feeds the same updater. The needsReload flag links the triggers: a
 * cache-invalidation event reloads at once while the fragment is shown, otherwise it sets the
 * flag, and the next onResume or visible hint consumes it. Event bus registration lasts from
 * onCreate to onDestroy.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.clover_common.R;
import com.calvotro.daysmatter.cosmi.CategoryListLoader;
import com.calvotro.daysmatter.cosmi.CategoryListUpdater;
import com.calvotro.daysmatter.cosmi.CoverLoader;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.GridSpanSizeLookup;
import com.calvotro.daysmatter.cosmi.SessionManager;
import com.calvotro.daysmatter.cosmi.SessionSyncCallback;
import com.calvotro.daysmatter.cosmi.VisibleFragment;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryCoverGridItem;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryDisplayFragment extends VisibleFragment {

    @BindView(R.id.content)
    public RecyclerView mRecyclerView;
    public GenericRecyclerAdapter adapter;
    public String selectedId;
    /**
     * Starts true so that the first onResume or visible hint performs the initial load.
     */
    public boolean needsReload = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131558608, container, false);
        ButterKnife.bind(this, view);

        CoverLoader loader = new CoverLoader(getContext());
        adapter = new GenericRecyclerAdapter(loader);

        // A one-column grid whose per-item span sizes come from GridSpanSizeLookup, which is given
        // this fragment.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenHeight = newConfig.screenHeightDp;
        // Only adapter position 0 is inspected. If it holds a cover grid item, its
        // ScalableGridView gets its current item list again, so the list is applied anew after the
        // configuration change.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof CategoryCoverGridItem.CategoryCoverGridViewHolder) {
            View v = ((CategoryCoverGridItem.CategoryCoverGridViewHolder) holder).itemView;
            ScalableGridView sg = (ScalableGridView) v.findViewById(2131362883);
            if (sg != null) {
                sg.setGridItemList(sg.getGridItemList());
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The flag is cleared before loading, so repeated visible hints start only one load.
            // Without a context the flag stays set and a later hint or onResume retries.
            if ((needsReload) && (getContext() != null)) {
                needsReload = false;
                loadCategories();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHolder.getInstance().register(this);
        getArguments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageInvalidateCache event) {
        // While hidden, the load is only deferred through needsReload rather than run now.
        if (isShownToUser()) {
            loadCategories();
        } else {
            needsReload = true;
        }
    }

    public final void loadCategories() {
        if (getContext() == null) {
            return;
        }
        SessionManager sm = SessionManager.getInstance(getContext());
        CategoryListUpdater categoryListUpdater = new CategoryListUpdater(this);
        // The cache path needs all three: a session id, a non-null item list and at least one
        // item. For example, an id with zero items still goes to the background loader.
        if ((sm.sessionId != null) && (sm.items != null) && (sm.items.size() > 0)) {
            categoryListUpdater.onSessionReady(sm.sessionId, (ArrayList) sm.items);
        } else {
            SessionSyncCallback callback = new SessionSyncCallback(sm, categoryListUpdater);
            // Loading runs off the main thread; SessionSyncCallback pairs the SessionManager with
            // the same updater that the cache path uses.
            CSThreadpoolExecutorHelper.getInstance().execute(new CategoryListLoader(sm, callback));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a reload that was deferred by an invalidation event while the fragment was not
        // shown.
        if (needsReload) {
            needsReload = false;
            loadCategories();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBusHolder.getInstance().unregister(this);
    }
}
