/*
 * Shows the home screen's date cards for the current category in a list or a grid that share one
 * adapter, plus a top card and, at most once per calendar day, a milestone alert with animated
 * stars. Reloads go through loadCards, which loadCardsIfNeeded gates on needsReload, visibility,
 * attachment, a category, an adapter and the sync controller; lifecycle callbacks and EventBus
 * messages feed that gate. Each accepted load updates cards, the adapter, the top card, the empty
 * view and the toolbar subtitle, then releases the application's deferred foreground sync once.
 * The list carries a header at position 0, so scroll saving, restoring and item clicks all shift
 * list positions by one. onCreateView must run before the other methods, because it creates the
 * views and the adapter they use.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.R;

import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageLocalRefresh;
import com.calvotro.daysmatter.cosmi.ui.activity.DetailActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.calvotro.daysmatter.cosmi.ui.views.DragToAddLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends VisibleFragment {
    /**
     * Static, so every instance shares it; updateSubtitle rebuilds it and copies it to the toolbar
     * only while tab 0 is current.
     */
    public static String subtitle;
    /**
     * Last list of cards applied; after onDatasLoaded it is the same object as cardAdapter.items,
     * and ItemClickListener hands it to DetailActivity.
     */
    public List<DateCardItem> cards;
    public ListView listView;
    public DragToAddLayout dragLayout;
    public GridView gridView;
    public TextView daysText;
    public TextView summaryText;
    public TextView unitText;
    public TextView detailText;
    public View cardContainer;
    public ViewGroup milestoneContainer;
    public View listOnlyView;
    public View emptyView;
    public View gridOnlyView;
    public Button addButton;
    /**
     * One adapter feeds both listView and gridView; applyLayoutStyle attaches it to whichever view
     * is shown.
     */
    public DateCardAdapter cardAdapter;
    public DateEventHelper cardRepository;
    public Activity hostActivity;
    public SharedPreferences preferences;
    /**
     * Set to "CATEGORY_LOCAL_ID_HOME" in onCreateView and replaced by a built-in category when a
     * load finds no data; it is also the key into scrollPositions.
     */
    public String currentCategoryId;
    public String layoutStyle;
    /**
     * Read by loadCardsIfNeeded, which skips loading while its isShowing returns true.
     */
    public CurrentActivityProvider syncController;
    /**
     * Tag 0 marks the plain spacer footer and tag 1 the inflated last-sync footer; updateFooter
     * swaps them when the kind needed changes.
     */
    public View footerView;
    /**
     * Holds the timestamp string of the last result accepted by onDatasLoaded, used to drop a
     * repeat of that same result.
     */
    public String loadedCategoryId;
    /**
     * Makes triggerInitialSync act at most once for this fragment instance.
     */
    public boolean initialSyncStarted;
    /**
     * Star animators of the milestone alert, kept so clearMilestoneAlert can cancel them.
     */
    public final ArrayList activeAnimators = new ArrayList();
    public final ItemClickListener itemClickListener = new ItemClickListener();
    /**
     * Starts true so the first onCreateView loads; loadCards clears it and an
     * EventBusMessageInvalidateCache sets it again.
     */
    public boolean needsReload = true;
    /** The card at the top per category, saved before the list/grid toggle and shown after it. */
    public final HashMap<String, Integer> scrollPositions = new HashMap<>();

    /**
     * Static so the alert's click listeners can call it with the fragment; cancels every star
     * animator still listed, then hides the container and drops its children.
     */
    public static void clearMilestoneAlert(final HomeFragment homeFragment) {
        final Iterator<?> iterator = homeFragment.activeAnimators.iterator();
        while (iterator.hasNext()) {
            ((Animator)iterator.next()).cancel();
        }
        // Started before the visibility and child changes so the transition is given both of them.
        TransitionHelper.beginTransition(homeFragment.milestoneContainer, null);
        homeFragment.milestoneContainer.setVisibility(View.GONE);
        homeFragment.milestoneContainer.removeAllViews();
    }

    /**
     * Releases the application's foreground sync gate the first time a load callback finishes
     * while an activity is attached.
     */
    public static void triggerInitialSync(HomeFragment homeFragment) {
        if (!homeFragment.initialSyncStarted && homeFragment.getActivity() != null) {
            homeFragment.initialSyncStarted = true;
            if (homeFragment.getActivity().getApplication() instanceof AppApplication) {
                AppApplication appApplication = (AppApplication) homeFragment.getActivity().getApplication();
                AppApplication.ForegroundSyncGate foregroundSyncGate = appApplication.foregroundSyncGate;
                // The gate is application-wide state, so its flags are read and changed under its
                // own lock.
                synchronized (foregroundSyncGate) {
                    if (!foregroundSyncGate.homeReady) {
                        foregroundSyncGate.homeReady = true;
                        // Only a sync that was put off until the home screen was ready starts
                        // here; otherwise marking homeReady is all that happens.
                        if (foregroundSyncGate.deferred) {
                            foregroundSyncGate.deferred = false;
                            foregroundSyncGate.logAction.invoke("foreground syncData start reason:home_first_screen_loaded");
                            foregroundSyncGate.onForegroundSync.invoke();
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses what the top card shows, in this order: DateEventHelper's top item, then the first
     * loaded card if the stored preference allows it (default true), else blank text with the unit
     * hidden.
     */
    public static void refreshTopCard(HomeFragment homeFragment) {
        if (homeFragment.isAdded()) {
            // Made visible first so that a unit hidden by an earlier empty result comes back.
            homeFragment.unitText.setVisibility(View.VISIBLE);
            DateCardItem topItem = DateEventHelper.getTopItem();
            boolean showFirstCard = homeFragment.preferences.getBoolean(homeFragment.getActivity().getString(2131886638), true);
            if (topItem != null) {
                homeFragment.bindCard(topItem);
            } else if (homeFragment.cards != null && homeFragment.cards.size() > 0 && showFirstCard) {
                homeFragment.bindCard(homeFragment.cards.get(0));
            } else {
                homeFragment.bindCard(null);
                homeFragment.unitText.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows either the grid or the list and the views that go with each, keeps only that view
     * inside dragLayout, then restores the card that was at the top for the current category. Any
     * other style string changes no visibility but still refreshes the adapter and restores into
     * the list.
     */
    public final void applyLayoutStyle() {
        String style = layoutStyle;
        if (style.equals("StyleGrid")) {
            cardContainer.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            listOnlyView.setVisibility(View.GONE);
            gridOnlyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Drops child views laid out earlier so the grid rebuilds its items from the adapter.
            gridView.removeAllViewsInLayout();
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(cardAdapter);
            }
            // The two views take turns in dragLayout: the hidden one is removed and the shown one
            // is added only if it has no parent yet, so it is never added twice.
            dragLayout.removeView(listView);
            if (gridView.getParent() == null) {
                dragLayout.addView(gridView);
            }
            // dragLayout then tracks drags on whichever view is now shown.
            dragLayout.setDragView(gridView);
        } else if (style.equals("StyleList")) {
            cardContainer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            listOnlyView.setVisibility(View.VISIBLE);
            gridOnlyView.setVisibility(View.VISIBLE);
            listView.removeAllViewsInLayout();
            if (listView.getAdapter() == null) {
                listView.setAdapter(cardAdapter);
            }
            dragLayout.removeView(gridView);
            if (listView.getParent() == null) {
                dragLayout.addView(listView);
            }
            dragLayout.setDragView(listView);
        }
        cardAdapter.notifyDataSetChanged();
        // Example: a saved top of 3 selects grid position 3, or list position 4 because of the
        // header.
        Integer top = scrollPositions.get(currentCategoryId);
        if (top != null) {
            // The list's header takes position 0, so its cards start at 1.
            if (style.equals("StyleGrid")) gridView.setSelection(top);
            else listView.setSelection(top + 1);
        }
    }

    /** Saves which card is at the top of the view now shown, for the given category. */
    public final void saveScrollState(String categoryId) {
        // Call before layoutStyle changes, since the position is read from the view of the current
        // style. In the list the header is subtracted and the result clamped at zero: first
        // visible 5 stores 4, and the header itself at 0 stores 0.
        int top = layoutStyle.equals("StyleGrid") ? gridView.getFirstVisiblePosition()
                : Math.max(listView.getFirstVisiblePosition() - 1, 0);
        // Keyed by the category passed in, so each category keeps its own position.
        scrollPositions.put(categoryId, top);
    }

    /**
     * Asks EventRepository for the category's cards and applies them through the callback, then,
     * once per calendar day, looks for a milestone due today and shows it as an overlay alert.
     * Does nothing when the fragment is not added or categoryId is null, though needsReload is
     * cleared either way.
     */
    public final void loadCards(final String categoryId) {
        // Cleared first so that loadCardsIfNeeded, reached again from onResume or a visibility
        // change, does not start a second load for the same invalidation.
        this.needsReload = false;
        if (this.isAdded() && categoryId != null) {
            EventRepository.getInstance(this.getContext()).loadDateCards(categoryId, new EventRepository.CardLoadCallback() {
                @Override
                public final void onDataNotAvailable() {
                    // The callback may arrive after the fragment has left its activity; then
                    // nothing is touched.
                    if (HomeFragment.this.getActivity() == null) {
                        return;
                    }
                    // Takes the cards of all categories so the top card has something to show
                    // while the built-in category loads.
                    HomeFragment.this.cards = EventRepository.getInstance(HomeFragment.this.cardRepository.appContext).getDateCards("CATEGORY_LOCAL_ID_ALL", false);
                    final HomeFragment homeFragment = HomeFragment.this;
                    String categoryIdByBuildIn = DateEventHelper.findCategoryIdByBuildIn(1);
                    // Switches currentCategoryId to the id DateEventHelper.findCategoryIdByBuildIn
                    // returns for 1 and loads it through this same method.
                    homeFragment.loadCards(HomeFragment.this.currentCategoryId = categoryIdByBuildIn);
                    HomeFragment.this.updateSubtitle();
                    HomeFragment.refreshTopCard(HomeFragment.this);
                    // The adapter is not given the fallback cards here, so the empty view follows
                    // whatever the adapter already holds.
                    if (HomeFragment.this.cardAdapter == null || HomeFragment.this.cardAdapter.isEmpty()) {
                        if (HomeFragment.this.emptyView != null) {
                            HomeFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (HomeFragment.this.emptyView != null) {
                        HomeFragment.this.emptyView.setVisibility(View.GONE);
                    }
                    // The foreground sync gate is released on this outcome too.
                    HomeFragment.triggerInitialSync(HomeFragment.this);
                }

                @Override
                public final void onDatasLoaded(final List<DateCardItem> loadedCards, String timestamp) {
                    loadedCards.size();
                    if (HomeFragment.this.getActivity() == null) {
                        return;
                    }
                    // A result with the same timestamp as the last accepted one is dropped while
                    // cards are shown: "t1" then "t1" with four cards keeps the first, while "t1"
                    // then "t2" applies both. With no cards shown a repeat is applied again.
                    if (HomeFragment.this.loadedCategoryId == null) {
                        HomeFragment.this.loadedCategoryId = timestamp;
                    }
                    else {
                        if (HomeFragment.this.loadedCategoryId.equals(timestamp)) {
                            if (HomeFragment.this.cards != null && HomeFragment.this.cards.size() > 0) {
                                return;
                            }
                        }
                        HomeFragment.this.loadedCategoryId = timestamp;
                    }
                    // cards and the adapter share this one list from here on.
                    HomeFragment.this.cards = loadedCards;
                    HomeFragment.this.cardAdapter.items = loadedCards;
                    HomeFragment.this.cardAdapter.notifyDataSetChanged();
                    HomeFragment.refreshTopCard(HomeFragment.this);
                    if (HomeFragment.this.cardAdapter == null || HomeFragment.this.cardAdapter.isEmpty()) {
                        if (HomeFragment.this.emptyView != null) {
                            HomeFragment.this.emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (HomeFragment.this.emptyView != null) {
                        HomeFragment.this.emptyView.setVisibility(View.GONE);
                    }
                    HomeFragment.this.updateSubtitle();
                    HomeFragment.triggerInitialSync(HomeFragment.this);
                }
            });
            // Both start at the current time; lastAlert is then moved to the saved alert time for
            // the calendar-day comparison below.
            final Calendar now = Calendar.getInstance();
            final Calendar lastAlert = Calendar.getInstance();
            Context context = this.getContext();
            if (!AppSettings.settingsLoaded) {
                AppSettings.loadPreferences(context);
            }
            // Example: last alert on day 45 of one year, now day 45 of the next: the years differ,
            // so the check runs again.
            lastAlert.setTimeInMillis(AppSettings.lastMilestoneAlertTime);
            // The milestone alert is shown at most once per calendar day
            if (lastAlert.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) || lastAlert.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                // Only the first card of the milestone category is examined, and it counts only
                // when its getDays() is 0.
                EventRepository.getInstance(this.getContext()).loadDateCards("CATEGORY_LOCAL_ID_MILESTONE", new EventRepository.CardLoadCallback() {
                    @Override
                    public final void onDataNotAvailable() {
                    }
                    @Override
                    public final void onDatasLoaded(final List<DateCardItem> list, final String timestamp) {
                        DateCardItem item;
                        if (list != null && list.size() > 0 && list.get(0).getDays() == 0) {
                            item = list.get(0);
                        }
                        else {
                            item = null;
                        }
                        final HomeFragment fragment = HomeFragment.this;
                        if (item != null) {
                            // Checked again because this callback can come after the fragment was
                            // removed.
                            if (fragment.isAdded()) {
                                final View inflate = LayoutInflater.from(fragment.getContext()).inflate(2131558682, (ViewGroup)null, false);
                                // missingId always holds the ID being looked up, so the exception
                                // below names the first required view that was not found.
                                int missingId = 2131361954;
                                final ImageButton imageButton = (ImageButton) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                                if (imageButton != null) {
                                    missingId = 2131361964;
                                    final TextView gotoButton = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                                    if (gotoButton != null) {
                                        missingId = 2131362301;
                                        final ImageView firstStarImage = (ImageView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                                        if (firstStarImage != null) {
                                            missingId = 2131362302;
                                            final ImageView secondStarImage = (ImageView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                                            if (secondStarImage != null) {
                                                missingId = 2131362752;
                                                final TextView milestoneText = (TextView) DurationFormatter.findViewByIdRecursive(missingId, inflate);
                                                if (milestoneText != null) {
                                                    missingId = R.id.title;
                                                    if ((TextView) DurationFormatter.findViewByIdRecursive(R.id.title, inflate) != null) {
                                                        // The inflated root itself is the alert layout and
                                                        // is added to milestoneContainer, filling it and
                                                        // centered.
                                                        final CSMaxWidthFrameLayout layout = (CSMaxWidthFrameLayout) inflate;
                                                        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                                                        fragment.milestoneContainer.addView(layout, layoutParams);
                                                        Context alertContext = fragment.getContext();
                                                        // The alert time is stored in memory and in default
                                                        // preferences before any text is set, so the daily
                                                        // check above treats today as done even when the
                                                        // method stops early below.
                                                        PreferenceManager.getDefaultSharedPreferences(alertContext).edit().putLong("PREFERENCE_LAST_MILESTONE_ALERT_TIME", AppSettings.lastMilestoneAlertTime = System.currentTimeMillis()).apply();
                                                        String milestoneNumber = "";
                                                        // Days take priority over years: a milestone of 100
                                                        // days gives "100"; 0 days and 2 years gives "2".
                                                        if (item.getMilestoneDays() != 0) {
                                                            milestoneNumber = String.valueOf(item.getMilestoneDays());
                                                        }
                                                        else if (item.getMilestoneYears() != 0) {
                                                            milestoneNumber = String.valueOf(item.getMilestoneYears());
                                                        }
                                                        else {
                                                            // With neither count set the method stops here,
                                                            // leaving the added alert without text, animations
                                                            // or listeners.
                                                            return;
                                                        }
                                                        // The highlight color is a color resource resolved
                                                        // against the fragment's context.
                                                        final ForegroundColorSpan span = new ForegroundColorSpan(ResourceColorResolver.resolveColor(fragment.getContext(), 2131099855));
                                                        final String milestoneTodayTitle = item.getMilestoneTodayTitle();
                                                        // Highlight range is the last occurrence of the
                                                        // number in the milestone title: "100" at index 5
                                                        // gives 5 to 8, end exclusive; with none, nothing
                                                        // is highlighted.
                                                        final int lastIndex = milestoneTodayTitle.lastIndexOf(milestoneNumber);
                                                        final int highlightEnd = milestoneNumber.length() + lastIndex;
                                                        final SpannableString charSequence = new SpannableString(milestoneTodayTitle);
                                                        if (lastIndex >= 0) {
                                                            charSequence.setSpan(span, lastIndex, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        }
                                                        milestoneText.setText(charSequence);
                                                        // Each of the two stars gets its own copy of the
                                                        // same animator with a random start delay of 0 to
                                                        // 999 ms, so they do not start together.
                                                        final Random random = new Random();
                                                        final AnimatorSet firstStarAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(fragment.getContext(), 2130837505);
                                                        firstStarAnimator.setTarget(firstStarImage);
                                                        firstStarAnimator.setStartDelay((long)random.nextInt(1000));
                                                        firstStarAnimator.start();
                                                        // Listed so clearMilestoneAlert can cancel it when
                                                        // the alert is dismissed or opened.
                                                        fragment.activeAnimators.add(firstStarAnimator);
                                                        final AnimatorSet secondStarAnimator = (AnimatorSet)AnimatorInflater.loadAnimator(fragment.getContext(), 2130837505);
                                                        secondStarAnimator.setTarget(secondStarImage);
                                                        secondStarAnimator.setStartDelay((long)random.nextInt(1000));
                                                        secondStarAnimator.start();
                                                        fragment.activeAnimators.add(secondStarAnimator);
                                                        // The goto button opens the milestone's detail and
                                                        // the image button only dismisses; both end in
                                                        // clearMilestoneAlert.
                                                        gotoButton.setOnClickListener(new MilestoneAlertClickListener(fragment, item));
                                                        imageButton.setOnClickListener(new DismissMilestoneClickListener(fragment));
                                                        // Posts a MilestoneAlertClearOrShowKeyboardRunnable
                                                        // built with 0 and this fragment to run 10 000 ms
                                                        // later on a Handler for the calling thread's
                                                        // looper.
                                                        new Handler().postDelayed(new MilestoneAlertClearOrShowKeyboardRunnable(0, fragment), 10000L);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when one of the six lookups above returns null.
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Loads only when every condition holds: a reload is pending, the fragment is shown to the
     * user and added, a category and an adapter exist, and the sync controller is not showing.
     * Because loadCards clears needsReload, repeated calls load once per invalidation.
     */
    public final void loadCardsIfNeeded() {
        final BlockWindowController blockWindowController = this.syncController;
        // A null syncController counts as not showing.
        boolean b = blockWindowController != null && blockWindowController.isShowing();
        boolean reload = this.needsReload;
        boolean shown = this.isShownToUser();
        boolean added = this.isAdded();
        String categoryId = this.currentCategoryId;
        DateCardAdapter adapter = this.cardAdapter;
        if (reload && shown && added && categoryId != null && adapter != null && !b) {
            this.loadCards(categoryId);
        }
    }

    /**
     * Builds the static subtitle from the current category's name and sets it as the MainActivity
     * toolbar title while the first tab is selected.
     */
    public final void updateSubtitle() {
        if (getActivity() == null) {
            return;
        }
        // ContextHelper.findCategoryById resolves the id and DateEventHelper.getCategoryName turns
        // it into a display name; null or empty selects the string resource below.
        String categoryTitle = DateEventHelper.getCategoryName(getActivity(), ContextHelper.findCategoryById(currentCategoryId));
        if (categoryTitle != null && !categoryTitle.equals("")) {
            getContext();
            // Example: a category named Work gives " · Work".
            subtitle = " \u00b7 ".concat(categoryTitle);
        } else {
            subtitle = getResources().getString(2131886771);
        }
        if (isAdded()) {
            Activity activity = hostActivity;
            // hostActivity is cast to AppCompatActivity and then to MainActivity, so this part
            // requires the host to be a MainActivity.
            if (activity != null && ((AppCompatActivity) activity).getSupportActionBar() != null) {
                MainActivity mainActivity = (MainActivity) hostActivity;
                String title = subtitle;
                // The title is set only while tab 0 is current; subtitle still keeps the new value
                // either way.
                if (mainActivity.getCurrentTabIndex() == 0) {
                    mainActivity.mToolbar.setTitle(title);
                }
            }
        }
    }

    /**
     * Picks the list footer: a last-sync line when a cached user exists and a sync time is
     * recorded, else an 8 dp spacer. A footer of the other kind is removed from listView and
     * replaced; one of the right kind is reused.
     */
    public final void updateFooter() {
        CSUserEntity cachedUser = CloudUserStore.getCachedUser(this.getContext());
        boolean synced = false;
        if (cachedUser != null) {
            Context context = this.getContext();
            if (!CloudSyncPrefs.syncInitialized) {
                CloudSyncPrefs.loadPrefs(context);
            }
            // A lastSyncTime of 0 is read as never synced.
            synced = CloudSyncPrefs.lastSyncTime != 0L;
        }
        if (!synced) {
            // Tags let later calls tell which kind is attached without looking into its views.
            if (this.footerView == null) {
                this.footerView = new View(this.getContext());
                this.footerView.setTag(0);
                this.footerView.setMinimumHeight(ViewHelper.dp2px(8.0f));
            } else if (this.footerView.getTag().equals(1)) {
                this.listView.removeFooterView(this.footerView);
                this.footerView = new View(this.getContext());
                this.footerView.setTag(0);
                this.footerView.setMinimumHeight(ViewHelper.dp2px(8.0f));
            }
        } else {
            if (this.footerView == null) {
                this.footerView = LayoutInflater.from(this.getContext()).inflate(2131558646, null);
                this.footerView.setTag(1);
            } else if (this.footerView.getTag().equals(0)) {
                this.listView.removeFooterView(this.footerView);
                this.footerView = LayoutInflater.from(this.getContext()).inflate(2131558646, null);
                this.footerView.setTag(1);
            }
            // The text is the string resource followed by the last sync time formatted by
            // DateUtils2.
            TextView textView = (TextView) this.footerView.findViewById(2131362790);
            Calendar instance = Calendar.getInstance();
            Context context = this.getContext();
            if (!CloudSyncPrefs.syncInitialized) {
                CloudSyncPrefs.loadPrefs(context);
            }
            instance.setTimeInMillis(CloudSyncPrefs.lastSyncTime);
            textView.setText(this.getString(2131886484) + DateUtils2.Companion.formatDate(this.getContext(), instance, 6, false));
        }
        // Added only when listView has no footer, which holds on the first call and right after a
        // swap removed the old one.
        if (this.listView.getFooterViewsCount() == 0) {
            this.listView.addFooterView(this.footerView);
        }
    }

    /**
     * Fills the top card from one item; null clears the days, summary and detail texts but leaves
     * the unit text to the caller, which refreshTopCard hides.
     */
    public final void bindCard(DateCardItem item) {
        if (item == null) {
            daysText.setText("");
            summaryText.setText("");
            detailText.setText("");
            return;
        }
        daysText.setText(String.valueOf(item.getDays()));
        // Only exactly one day is singular: 1 gives "Day", while 0 and 2 give "Days".
        unitText.setText(item.getDays() == 1 ? "Day" : "Days");
        summaryText.setText(DateCardHelper.getCardDisplayTitle(item, getActivity()));
        // The date shown is the repeat date computed from the due date, repeat type, interval and
        // lunar flag.
        Calendar dueDate = DateEventHelper.computeRepeatDate(item.getDueDate(), item.getRepeatType(), item.getRepeatInterval(),
                item.isLunarCalendar());
        // Without an end date, endDate keeps the current time.
        Calendar endDate = Calendar.getInstance();
        if (item.getEndDate() != null) {
            endDate.setTime(item.getEndDate());
        }
        detailText.setText(DateCardHelper.formatDates(dueDate.getTime(), endDate.getTime(), item.getIsOutOfDate(), item.getIsOutOfEndDate(),
                item.isLunarCalendar(), getActivity()));
        // Each bind replaces the card's click listener so a tap acts on the item now shown.
        cardContainer.setOnClickListener(new CardClickListener(this, 0, item));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so this fragment must be attached to one;
        // updateSubtitle later casts it further.
        hostActivity = (Activity) context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregistering in onDestroy, so both EventBus handlers run from creation to
        // destruction.
        EventBusHolder.getDefault().register(this);
        cardRepository = new DateEventHelper(getActivity());
        ActivityProviderSource activityProviderSource = ApplicationHelper.getInstance(getContext(), ActivityProviderSource.class);
        // syncController is looked up once per creation through ApplicationHelper.
        syncController = activityProviderSource.getActivityProvider();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view field that the other methods use.
        View inflate = inflater.inflate(2131558621, container, false);
        daysText = (TextView) inflate.findViewById(2131362103);
        summaryText = (TextView) inflate.findViewById(2131362105);
        detailText = (TextView) inflate.findViewById(2131362104);
        unitText = (TextView) inflate.findViewById(2131362116);
        emptyView = inflate.findViewById(2131362181);
        listOnlyView = inflate.findViewById(2131362584);
        gridOnlyView = inflate.findViewById(2131362870);
        cardContainer = inflate.findViewById(2131362106);
        addButton = (Button) inflate.findViewById(2131361945);
        listView = (ListView) inflate.findViewById(2131362113);
        gridView = (GridView) inflate.findViewById(2131362108);
        dragLayout = (DragToAddLayout) inflate.findViewById(2131362145);
        milestoneContainer = (ViewGroup) inflate.findViewById(2131362819);
        // Starts empty so refreshTopCard and the adapter have a list before the first load.
        cards = new ArrayList<>();
        Context context = inflate.getContext();
        View headerView = new View(context);
        headerView.setMinimumHeight(ViewHelper.dp2px(6.0f));
        // A 6 dp spacer header, added before the adapter is set; it is why list positions run one
        // higher than card indexes.
        listView.addHeaderView(headerView);
        // Run before the adapter is attached so a footer is in place from the start.
        updateFooter();
        FragmentActivity activity = getActivity();
        List<DateCardItem> list = cards;
        // The adapter starts with the empty cards list and an inflater for the host activity.
        DateCardAdapter adapter = new DateCardAdapter();
        adapter.selectedPosition = -1;
        adapter.context = activity;
        adapter.items = list;
        adapter.inflater = LayoutInflater.from(activity);
        cardAdapter = adapter;
        listView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemClickListener(itemClickListener);
        // The saved style defaults to "StyleList" when nothing is stored.
        layoutStyle = preferences.getString(getActivity().getString(2131886642), "StyleList");
        applyLayoutStyle();
        addButton.setOnClickListener(new HomeAddClickListener(this));
        // Set after applyLayoutStyle, so the scroll restore there used the id held before this
        // point.
        currentCategoryId = "CATEGORY_LOCAL_ID_HOME";
        dragLayout.setOnDragListener(new DragListenerAdapter(this));
        setHasOptionsMenu(true);
        // needsReload is true on a fresh fragment, so the first view loads the home category at
        // once.
        if (needsReload) {
            loadCards(currentCategoryId);
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate.
        EventBusHolder.getDefault().unregister(this);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so updateSubtitle no longer touches the toolbar after detach.
        hostActivity = null;
    }

    /**
     * Reloads the current category unless the message says no data changed; the footer is
     * refreshed in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageLocalRefresh notification) {
        if (!notification.isNoDataChanged() && currentCategoryId != null) {
            loadCards(currentCategoryId);
            updateSubtitle();
        }
        updateFooter();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isShownToUser();
        // Runs a reload here if an invalidation arrived while the fragment was hidden.
        loadCardsIfNeeded();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // Becoming visible is another point where a pending reload runs.
        if (isVisible) {
            loadCardsIfNeeded();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageInvalidateCache notification) {
        // Marks the data stale; loadCardsIfNeeded reloads now if it can, otherwise onResume or
        // setUserVisibleHint picks it up.
        needsReload = true;
        BlockWindowController blockWindowController = syncController;
        if (blockWindowController != null) {
            blockWindowController.isShowing();
        }
        loadCardsIfNeeded();
    }

    /**
     * Handles taps in both the list and the grid, turning the adapter position into a card index
     * and opening DetailActivity on the whole card list.
     */
    public final class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public final void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            int cardIndex = position;
            // Nothing opens when no cards are loaded.
            if (HomeFragment.this.cards == null || HomeFragment.this.cards.size() == 0 || cardIndex > HomeFragment.this.cards.size()) {
                return;
            }
            // Ignore repeated taps until the detail screen has opened
            parent.setEnabled(false);
            // parent is enabled again 500 ms later.
            parent.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    parent.setEnabled(true);
                }
            }, 500L);
            HomeFragment fragment = HomeFragment.this;
            // The list has a header view at position 0
            if (fragment.layoutStyle.equals("StyleList")) {
                // Example: list position 3 opens card 2, and a tap on the header at 0 is clamped
                // to 1 and opens card 0. Grid positions are used as they are.
                if (cardIndex < 1) {
                    cardIndex = 1;
                }
                --cardIndex;
            }
            // The index points into fragment.cards, the same list the adapter shows.
            DetailActivity.start(fragment.getActivity(), (ArrayList) fragment.cards, cardIndex);
        }
    }
}
