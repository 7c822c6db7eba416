/*
 * Hosts either the event editor or a category page on one swipe-back screen, choosing which from
 * the launching intent's extras. onCreate reads the extras, looks up the parent id of an existing
 * date card by waiting on a coroutine, builds the chosen fragment with an argument bundle, and
 * hands it to showFragment. A fragment the container already holds after recreation wins over the
 * new one. Later callbacks rely on editPage, categoryPageMode and currentFragment: the menu is
 * inflated only for the editor or category modes 3 and 4, save is routed to the current fragment,
 * and home or a swipe on the editor opens its discard dialog. The static start methods build the
 * intents this parsing expects.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.CoroutineHelper;
import com.calvotro.daysmatter.cosmi.EditActivityCallback;
import com.calvotro.daysmatter.cosmi.EditCategorySaveContinuation;
import androidx.lifecycle.LifecycleOwnerKt;
import com.calvotro.daysmatter.cosmi.ModelPresenter;
import com.calvotro.daysmatter.cosmi.ParentIdCoroutine;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.VisibleFragment;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;
import com.calvotro.daysmatter.cosmi.utils.swipebacklayout.lib.SwipeBackLayout;

import java.util.Objects;

public class EditActivity extends SwipeBackActivity {
    /**
     * Page 0 selects the event editor and page 1 the category pages; onCreate creates no fragment
     * for any other value.
     */
    public static final int DEFAULT_EDIT_PAGE = 0;
    /**
     * These keys name both the intent extras read in onCreate and the fragment arguments written
     * there, so one constant covers both ends.
     */
    private static final String ARG_INIT_DUE_DATE = "ARG_INIT_DUE_DATE";
    private static final String ARG_INIT_TITLE = "ARG_INIT_TITLE";
    private static final String ARG_HIDE_STAR = "ARG_HIDE_STAR";
    private static final String ARG_PARENT_ID = "ARG_PARENT_ID";
    /**
     * Mode 1 or 2 shows CategoryFragment with that mode, and any other value shows
     * EditCategoryFragment; when the extra is absent the mode is 1.
     */
    private static final String ARG_CATEGORY_PAGE_MODE = "ARG_CATEGORY_PAGE_MODE";

    public String categoryId;
    public int categoryPageMode;
    public long initDueDate;
    public String initTitle;
    public boolean hideStar;
    public String parentId;
    /**
     * Set in onCreate and replaced by a restored fragment in showFragment; the menu, save and
     * swipe handlers all dispatch on its runtime type.
     */
    public Fragment currentFragment;
    public int editPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        setupToolbar();
        // Leaves 10dp of padding at the toolbar's right end.
        mToolbar.setPadding(0, 0, ViewHelper.dp2px(10), 0);
        // A non-null card means an existing event is being edited; a null card means a new one.
        DateCardItem item = getIntent().getParcelableExtra("DateCard");
        editPage = getIntent().getIntExtra("EditPage", DEFAULT_EDIT_PAGE);
        // When the extra is absent the star is hidden, and both the due date below and
        // categoryPageMode default to 0.
        hideStar = getIntent().getBooleanExtra(ARG_HIDE_STAR, true);
        categoryId = getIntent().getStringExtra("CategoryId");
        initDueDate = getIntent().getLongExtra(ARG_INIT_DUE_DATE, 0);
        parentId = getIntent().getStringExtra(ARG_PARENT_ID);
        initTitle = getIntent().getStringExtra(ARG_INIT_TITLE);
        // For an existing card, the parent id looked up here replaces any parent id that came with
        // the intent.
        if (item != null) {
            String eventId = item.getEventId();
            try {
                // The result must be in hand before the branch below, which chooses the editor
                // arguments by whether parentId is null.
                parentId = (String) CoroutineHelper.runBlocking(ModelPresenter.coroutineContext,
                        new ParentIdCoroutine(eventId, null));
            } catch (Throwable throwable) {
                // Rethrows the original throwable, checked or not, so onCreate fails with it
                // unwrapped.
                throw sneakyThrow(throwable);
            }
        }
        if (editPage != DEFAULT_EDIT_PAGE) {
            if (editPage == 1) {
                // Read only for page 1, so on the editor page categoryPageMode stays 0 and the
                // mode checks in onPrepareOptionsMenu fail.
                categoryPageMode = getIntent().getIntExtra(ARG_CATEGORY_PAGE_MODE, 1);
                // For example, startCategoryEdit sends mode 4, which fails this test and so opens
                // EditCategoryFragment.
                if (categoryPageMode == 2 || categoryPageMode == 1) {
                    CategoryFragment fragment = new CategoryFragment();
                    Bundle args = new Bundle();
                    args.putInt("EditMode", categoryPageMode);
                    args.putString("SelectedId", categoryId);
                    fragment.setArguments(args);
                    currentFragment = fragment;
                } else {
                    EditCategoryFragment fragment = new EditCategoryFragment();
                    Bundle args = new Bundle();
                    args.putString("ARG_PARAM_CATEGORY_ID", categoryId);
                    fragment.setArguments(args);
                    currentFragment = fragment;
                }
                showFragment();
            }
        } else {
            EditFragment fragment = new EditFragment();
            Bundle args = new Bundle();
            // There are four cases: an existing card with a parent, an existing card alone, a new
            // event under a parent, and a new event in a category. startNewEvent sends no card but
            // a parent id, so it lands in the third case. startNewEventInCategory sends no parent
            // id, so it lands in the last, the only one that passes the category and the star
            // flag.
            if (item != null && parentId != null) {
                args.putString(ARG_PARENT_ID, parentId);
                args.putBoolean("IsEdit", true);
                args.putSerializable("ARG_DATE_CARD", item);
            } else if (item != null) {
                args.putSerializable("ARG_DATE_CARD", item);
                args.putBoolean("IsEdit", true);
            } else if (parentId != null) {
                args.putString(ARG_PARENT_ID, parentId);
                args.putString(ARG_INIT_TITLE, initTitle);
                args.putBoolean("IsEdit", false);
                args.putLong(ARG_INIT_DUE_DATE, initDueDate);
            } else {
                args.putString("CategoryId", categoryId);
                args.putString(ARG_INIT_TITLE, initTitle);
                args.putBoolean("IsEdit", false);
                args.putBoolean(ARG_HIDE_STAR, hideStar);
                args.putLong(ARG_INIT_DUE_DATE, initDueDate);
            }
            fragment.setArguments(args);
            currentFragment = fragment;
            showFragment();
        }
    }

    // After a recreation the restored fragment is kept; otherwise currentFragment is added.
    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentById(R.id.container);
        if (restored != null) {
            currentFragment = restored;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, currentFragment);
            // commit schedules the transaction, so the fragment is attached after this method
            // returns rather than at this line.
            transaction.commit();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first keeps repeated prepare calls from stacking copies of the items; the two
        // conditions below need different editPage values, so at most one inflation runs.
        menu.clear();
        if (editPage == 1 && (categoryPageMode == 3 || categoryPageMode == 4))
            getMenuInflater().inflate(R.menu.edit, menu);
        if (editPage == DEFAULT_EDIT_PAGE)
            getMenuInflater().inflate(R.menu.edit, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int screenHeightDp = newConfig.screenHeightDp;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe layout is looked for as the decor view's first child, and the interceptor is
        // set only for the editor page.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        final View child = view.getChildAt(0);
        if (child instanceof SwipeBackLayout) {
            SwipeBackLayout swipeBackLayout = (SwipeBackLayout) child;
            // currentFragment may be the restored fragment by now; this type check is what makes
            // the cast in EditCallback valid.
            if (editPage == DEFAULT_EDIT_PAGE && currentFragment instanceof EditFragment)
                swipeBackLayout.setSwipeBackInterceptor(new EditCallback());
        }
    }

    /**
     * The editor's swipe-back: the discard dialog decides whether the page closes; the dialog
     * turns the gesture off while it is open and its dismiss turns it on again.
     */
    public final class EditCallback implements SwipeBackLayout.SwipeListener {
        public final EditActivity owner = EditActivity.this;

        /**
         * Swipe-back is intercepted: the page closes only through the discard dialog, which is
         * given a callback wrapping this listener.
         */
        @Override
        public void onSwipeBack() {
            ((EditFragment) currentFragment).showDiscardDialog(new EditActivityCallback(this));
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true with nothing inflated; the items are added in onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        // Home in the editor shows the discard dialog with no callback instead of closing; other
        // pages finish at once. There is no return, so the save check and the superclass still
        // run.
        if (item.getItemId() == android.R.id.home) {
            if (currentFragment instanceof EditFragment) {
                ((EditFragment) currentFragment).showDiscardDialog(null);
            } else
                finish();
        }
        if (item.getItemId() == R.id.action_save) {
            if (currentFragment instanceof EditCategoryFragment) {
                EditCategoryFragment fragment = (EditCategoryFragment) currentFragment;
                // Saves the category within the fragment's lifecycle scope
                CoroutineHelper.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null,
                        new EditCategorySaveContinuation(fragment, null), 3);
            }
            // The save click is forwarded only while the editor fragment has a context, that is,
            // while it is attached.
            if (currentFragment instanceof EditFragment && ((EditFragment) currentFragment).getContext() != null) {
                ((EditFragment) currentFragment).onSaveClick();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Objects.toString(outState);
    }

    /**
     * Does nothing when context is null, and the same holds for the other start methods. Builds an
     * editor intent with no date card, so onCreate passes the parent id, title and due date to the
     * fragment as a new event.
     */
    public static void startNewEvent(Context context, String parentId, String initTitle,
                                     long initDueDate) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("EditPage", DEFAULT_EDIT_PAGE);
        intent.putExtra(EditActivity.ARG_PARENT_ID, parentId);
        intent.putExtra(EditActivity.ARG_INIT_DUE_DATE, initDueDate);
        intent.putExtra(EditActivity.ARG_INIT_TITLE, initTitle);
        context.startActivity(intent);
    }

    /**
     * Page 1 with mode 4 opens EditCategoryFragment, and onPrepareOptionsMenu then inflates the
     * edit menu with its save action.
     */
    public static void startCategoryEdit(Context context, String categoryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("EditPage", 1);
        intent.putExtra(EditActivity.ARG_CATEGORY_PAGE_MODE, 4);
        intent.putExtra("CategoryId", categoryId);
        context.startActivity(intent);
    }

    /**
     * Builds an editor intent without a parent id, so onCreate's last branch passes the category,
     * title, star flag and due date.
     */
    public static void startNewEventInCategory(Context context, String initTitle,
                                               String categoryId, boolean hideStar, long initDueDate) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra("EditPage", DEFAULT_EDIT_PAGE);
        intent.putExtra(EditActivity.ARG_HIDE_STAR, hideStar);
        intent.putExtra(EditActivity.ARG_INIT_TITLE, initTitle);
        intent.putExtra(EditActivity.ARG_INIT_DUE_DATE, initDueDate);
        intent.putExtra("CategoryId", categoryId);
        context.startActivity(intent);
    }

    // Rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no cast check happens and the original
        // throwable propagates. The declared return type lets callers write throw sneakyThrow(t),
        // so the compiler treats the call as ending the path.
        throw (T) thrown;
    }
}
