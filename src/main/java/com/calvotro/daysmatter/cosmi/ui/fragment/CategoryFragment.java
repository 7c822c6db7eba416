/*
 * Lists categories in a drag-sortable list whose behavior depends on editMode, which onCreate
 * reads from the arguments before onCreateView runs. In sort mode, drops go to
 * CategoryDragListener. In select mode, item clicks go to CategoryItemClickListener, and a
 * child-activity result with request code 1 stores the picked category, marks it selected, sets it
 * as the host's result and posts a runnable. onCreateView builds a CategoryListAdapter, chooses
 * the initially selected id and fills the list via reloadCategories. reloadCategories also runs
 * again on cache-invalidation events from the event bus.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_app.views.CSDrawableCenterButton;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.BaseActivity;
import com.calvotro.daysmatter.cosmi.CategoryDragListener;
import com.calvotro.daysmatter.cosmi.CategoryExistCoroutine;
import com.calvotro.daysmatter.cosmi.CategoryItemClickListener;
import com.calvotro.daysmatter.cosmi.CategoryListAdapter;
import com.calvotro.daysmatter.cosmi.CoroutineHelper;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.FinishCategoryActivityRunnable;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.MenuClickListener;
import com.calvotro.daysmatter.cosmi.ModelPresenter;
import com.calvotro.daysmatter.cosmi.VisibleFragment;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends VisibleFragment {

    /**
     * Any other mode, including 0 when the arguments or the EditMode key are missing, installs
     * neither listener but still shows the list and the footer.
     */
    public static final int EDIT_MODE_SORT_ALLOWED = 1;
    public static final int EDIT_MODE_OVERVIEW_ACTIVITY_SELECT_CATEGORY = 2;
    @BindView(2131362157)
    DragSortListView mDynamicListView;
    public CategoryListAdapter adapter;
    public int editMode;
    /**
     * Starts as the SelectedId argument; in select mode it is replaced by the id returned from the
     * child activity.
     */
    public String selectedId;
    public LinearLayout footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any Throwable, including a checked one from the blocking existence check, is rethrown
        // unchanged through rethrow.
        try {
            // Inflate the layout for this fragment
            View view = inflater.inflate(2131558607, container, false);
            ButterKnife.bind(this, view);
            switch (editMode) {
                case EDIT_MODE_SORT_ALLOWED:
                    ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(2131886526));
                    mDynamicListView.setDropListener(new CategoryDragListener(this));
                    break;
                case EDIT_MODE_OVERVIEW_ACTIVITY_SELECT_CATEGORY:
                    ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(2131886704));
                    mDynamicListView.setOnItemClickListener(new CategoryItemClickListener(this));
                    break;
                default:
                    break;
            }

            // The footer is inflated without a parent and attached with addFooterView before the
            // adapter is set; its add button routes clicks to MenuClickListener with 0 and this
            // fragment.
            footerView = (LinearLayout) inflater.inflate(2131558649, null);
            CSDrawableCenterButton addButton = (CSDrawableCenterButton) footerView.findViewById(2131361945);
            ViewHelper.setOnClickListenerWithoutDuplicate(addButton, new MenuClickListener(0, this));
            mDynamicListView.addFooterView(footerView);

            FragmentActivity activity = getActivity();
            CategoryListAdapter categoryListAdapter = new CategoryListAdapter();
            categoryListAdapter.context = activity;
            categoryListAdapter.mode = editMode;
            // Items stay null until reloadCategories fills them at the end of onCreateView.
            categoryListAdapter.items = null;
            categoryListAdapter.inflater = LayoutInflater.from(activity);
            // Keep the passed category only if it still exists
            boolean exists = false;
            // The existence check runs synchronously with runBlocking on ModelPresenter's
            // coroutine context, so view creation waits for it. A null or missing id falls back to
            // DateEventHelper.findCategoryIdByBuildIn(2).
            if (selectedId != null) {
                ModelPresenter presenter = ModelPresenter.INSTANCE;
                CategoryExistCoroutine existCheck = new CategoryExistCoroutine(selectedId, null);
                exists = (Boolean) CoroutineHelper.runBlocking(ModelPresenter.coroutineContext, existCheck);
            }
            if (!exists) {
                categoryListAdapter.selectedCategoryId = DateEventHelper.findCategoryIdByBuildIn(2);
            } else {
                categoryListAdapter.selectedCategoryId = selectedId;
            }
            adapter = categoryListAdapter;
            mDynamicListView.setAdapter(categoryListAdapter);

            reloadCategories();
            return view;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns without touching the adapter when there is no activity. Otherwise it replaces the
     * adapter's items with a fresh list from DateEventHelper and notifies it. The adapter is
     * created in onCreateView.
     */
    public final void reloadCategories() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ArrayList items = DateEventHelper.loadCategoryItems(activity, true);
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK in select mode is handled. A missing ResultCategoryId
        // extra sets selectedId to null but leaves the adapter's selection unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (editMode == EDIT_MODE_OVERVIEW_ACTIVITY_SELECT_CATEGORY) {
                    if (data != null) {
                        selectedId = data.getStringExtra("ResultCategoryId");
                        if (selectedId != null) {
                            // Reload first, then set the selection and notify again, so the
                            // refreshed list shows the returned category as selected.
                            reloadCategories();
                            adapter.selectedCategoryId = selectedId;
                            adapter.notifyDataSetChanged();
                            saveResultCategory();

                            // Runs 600 ms later on the list view's thread, after the result has
                            // already been set on the host.
                            mDynamicListView.postDelayed(new FinishCategoryActivityRunnable(0, this), 600L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the adapter's selected id under ResultCategoryId and sets it on the host with
     * RESULT_OK; nothing is set while the fragment is detached.
     */
    public final void saveResultCategory() {
        Intent intent = new Intent();
        intent.putExtra("ResultCategoryId", adapter.selectedCategoryId);
        if (isAdded() && getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy.
        EventBusHolder.getInstance().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            editMode = bundle.getInt("EditMode");
            selectedId = bundle.getString("SelectedId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageInvalidateCache event) {
        // Invalidation events are ignored while detached, because reloadCategories needs the
        // activity.
        if (getActivity() != null) {
            reloadCategories();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown as-is. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
