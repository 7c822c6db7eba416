/*
 * Shows one event's detail page. onCreate reads a DateCardItem from the arguments, asks whether
 * the event has a child, and loads its background image models and style sheet. onCreateView binds
 * the layout's views, wires the header buttons and fills the recycler view through loadEntries.
 * Between onCreate and onDestroy the fragment is registered on the shared event bus, and its
 * subscriber methods reload entries, close the share bubble or retry a pending share. The inner
 * listener classes give pickers and the action sheet a handle back to this fragment, its fields
 * and its viewBinding.
 */
package com.calvotro.daysmatter.cosmi;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout;
import com.calvotro.clover_cloud.ui.view.CSMaxWidthLinearLayout;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageCloseDetailBubble;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache;
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel;
import com.calvotro.daysmatter.cosmi.models.MessagePro;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.recycler_items.EntryItem;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.functions.Function0;

public class EventDetailFragment extends VisibleFragment {
    /**
     * Read from the "dateCardItem" argument in onCreate; loadEntries and the card binding use it
     * without a null check, so the fragment needs that argument.
     */
    public DateCardItem dateCardItem;

    /**
     * Holds the share bubble; hideShareBubble does nothing while this is null and treats its first
     * element as a LinearLayout.
     */
    public ConfigPair bubbleHolder;
    public int cardWidth, cardPadding, cardHeight, bottomCount = 0;
    public int currentPosition;
    public boolean isShareBubbleShowing = false;

    //Share States
    public boolean pendingShareResult = false;
    /**
     * One-shot retry flags: onActivityResult retries requestShare only while pendingShareResult is
     * set, and requestShare sets pendingShareMessage when permission is missing so that the next
     * MessagePro event retries it.
     */
    public boolean pendingShareMessage = false;
    /**
     * Created lazily and cached by buildDecorChain.
     */
    public TransitionSet decorChain = null;
    /**
     * Copied from dateCardItem in onCreate; hasEntries is true when the event has a child id or is
     * a milestone, and it hides the share button.
     */
    public boolean isOutOfDate = false, isIncludeDueDate = false, isLunar = false, isMilestone = false, hasEntries = false;
    /**
     * isResumed limits the onResume work to the first resume of this instance; isCardShown gates
     * adjustBubblePadding.
     */
    public boolean isResumed = false, isCardShown = false;
    /**
     * pageName is switched to the milestone page name in onCreate and passed to
     * PresentationManager as the trigger type.
     */
    public String eventId, pageName = "dmtr_event_page";
    public CardView cardView;
    public Calendar endDate;
    /**
     * Passed inverted as shouldShow, then set after the first showInLayout call.
     */
    public boolean isBubbleShown = false;
    public RealmBackgroundImageModel backgroundImage;
    public List<RealmBackgroundImageModel> backgroundImages;
    public EventStyleSheetModel styleSheet;
    /**
     * Both listeners are created once per fragment, and their fragment field refers to this
     * instance.
     */
    public final EventPropertyListener propertyListener = new EventPropertyListener();
    public final EmptyDataListener emptyListener = new EmptyDataListener();

    /**
     * Assigned in onCreateView; any method that touches views must run after that.
     */
    public DetailViewBinding viewBinding;
    public ValueAnimator slideInAnimator, slideOutAnimator;
    public AnimatorSet slideSet;
    public ValueAnimator fadeInAnimator, fadeOutAnimator;
    public AnimatorSet fadeInSet;

    public GenericRecyclerAdapter entryAdapter;
    public ViewHolderPair refreshHelper;

    /**
     * On the first call, builds the set and stores it on the fragment; later calls return the same
     * instance. Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the fade-out (mode 2), bounds
     * change and fade-in (mode 1) run at the same time.
     */
    public static TransitionSet buildDecorChain(EventDetailFragment fragment) {
        if (fragment.decorChain == null) {
            fragment.decorChain = new TransitionSet();
            fragment.decorChain.setOrdering(0);
            TransitionSet chain = fragment.decorChain;
            chain.addTransition(new Fade(2));
            chain.addTransition(new ChangeBounds());
            chain.addTransition(new Fade(1));
        }
        return fragment.decorChain;
    }

    /**
     * Cancelled on stop, and cancelled and cleared on destroy, so its scheduled tasks do not run
     * after the fragment stops.
     */
    public Timer hideTimer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy; the @Subscribe methods only receive messages between
        // these two calls.
        EventBusHolder.getInstance().register(this);
        if (getArguments() != null) {
            dateCardItem = getArguments().getParcelable("dateCardItem");
            eventId = dateCardItem.getEventId();
            isOutOfDate = dateCardItem.isOutOfDate();
            dateCardItem.getIsOutOfEndDate();
            isLunar = dateCardItem.isLunarCalendar();
            dateCardItem.isIncludeDueDate();
            isMilestone = dateCardItem.isMilestone();
            dateCardItem.getRepeatedDueDateCalendar();
            endDate = dateCardItem.getEndDateOrNull();
            // runBlocking holds the calling thread until the query on ModelPresenter.dispatcher
            // returns; the child id only feeds hasEntries.
            String childId = (String) CoroutineHelper.runBlocking(ModelPresenter.dispatcher,
                    new LoadSingleChildIdTask(dateCardItem.getEventId(), null));
            pageName = isMilestone ? "dmtr_bigday_page" : "dmtr_event_page";
            // Example: a non-milestone event with no child gives false, so the share button is
            // shown; a milestone always gives true.
            hasEntries = (childId != null || isMilestone);
        }
        // These calls cast the host to BaseActivity, so the fragment has to be hosted by one.
        RealmBackgroundImageModel.isLocalBackGroundImageModelExist(((BaseActivity) getActivity()).getRealm(), eventId);
        backgroundImage = DateEventHelper.findBackgroundImage(eventId);
        backgroundImages = RealmBackgroundImageModel.getPhotoModelsByEventId(((BaseActivity) getActivity()).getRealm(), eventId);
        // Falls back to a new style sheet when there is no background image, so styleSheet is
        // non-null after onCreate.
        styleSheet = backgroundImage != null ? backgroundImage.getStyleSheetModel() : new EventStyleSheetModel();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558614, null, false);
        DetailViewBinding binding = null;
        int missingId;
        // every required child view has to be present, else the id of the first missing one is reported
        findViews:
        {
            missingId = 2131361946;
            LinearLayout shareButton = (LinearLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (shareButton == null) break findViews;
            missingId = 2131361949;
            LinearLayout pinButton = (LinearLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (pinButton == null) break findViews;
            missingId = 2131361953;
            LinearLayout settingsButton = (LinearLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (settingsButton == null) break findViews;
            missingId = 2131361970;
            LinearLayout moreButton = (LinearLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (moreButton == null) break findViews;
            missingId = 2131361976;
            LinearLayout backButton = (LinearLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (backButton == null) break findViews;
            missingId = 2131361993;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (contentLayout == null) break findViews;
            missingId = 2131361994;
            FrameLayout headerLayout = (FrameLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (headerLayout == null) break findViews;
            missingId = 2131362107;
            EventCardView eventCard = (EventCardView) ViewBindingHelper.findChildViewById(missingId, view);
            if (eventCard == null) break findViews;
            missingId = 2131362254;
            // This view and the one checked at the next presence test are only required to exist;
            // they are not passed into the binding.
            if ((ImageView) ViewBindingHelper.findChildViewById(missingId, view) == null) break findViews;
            missingId = 2131362269;
            ImageView backgroundView = (ImageView) ViewBindingHelper.findChildViewById(missingId, view);
            if (backgroundView == null) break findViews;
            missingId = 2131362519;
            RecyclerView recyclerView = (RecyclerView) ViewBindingHelper.findChildViewById(missingId, view);
            if (recyclerView == null) break findViews;
            missingId = 2131362554;
            NestedScrollView scrollView = (NestedScrollView) ViewBindingHelper.findChildViewById(missingId, view);
            if (scrollView == null) break findViews;
            missingId = 2131362708;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindingHelper.findChildViewById(missingId, view);
            if (titleView == null) break findViews;
            missingId = 2131362878;
            if ((CSMaxWidthLinearLayout) ViewBindingHelper.findChildViewById(missingId, view) == null) break findViews;
            missingId = 2131362916;
            CSMaxWidthFrameLayout bottomLayout = (CSMaxWidthFrameLayout) ViewBindingHelper.findChildViewById(missingId, view);
            if (bottomLayout == null) break findViews;
            // The inflated root is cast to FrameLayout, so the layout's top-level view must be
            // one.
            binding = new DetailViewBinding((FrameLayout) view, shareButton, pinButton, settingsButton, moreButton,
                    backButton, contentLayout, headerLayout, eventCard, backgroundView, recyclerView, scrollView,
                    titleView, bottomLayout);
        }
        if (binding == null) {
            // missingId still holds the id of the lookup that failed, so the message names the
            // first absent view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        viewBinding = binding;

        currentPosition = 0;
        // Re-reads the style sheet from the image; when there is no image, styleSheet keeps the
        // value set in onCreate.
        if (backgroundImage != null)
            styleSheet = backgroundImage.getStyleSheetModel();
        // Milestones hide the settings and pin buttons, although their click listeners are still
        // attached below.
        if (isMilestone){
            viewBinding.settingsButton.setVisibility(View.GONE);
            viewBinding.pinButton.setVisibility(View.GONE);
        }
        // Non-Chinese locales get a smaller title; setTextSize with a bare float uses sp units.
        if (!DateCardHelper.isChineseLocale(getContext())) {
            viewBinding.titleView.setTextSize(10);
        }
        String bgPath = ModelPresenter.getBackgroundPath(backgroundImage);
        viewBinding.eventCard.bind(dateCardItem, bgPath);
        ViewHelper.setOnClickListenerWithoutDuplicate(viewBinding.backButton, new ClickActionListener(2, this));
        ViewHelper.setOnClickListenerWithoutDuplicate(viewBinding.moreButton, new ListClickListener(0, this));
        ViewHelper.setOnClickListenerWithoutDuplicate(viewBinding.settingsButton, new SettingsClickListener(1, this));
        // The long-press handler on settings is only attached in debug mode.
        if (AppApplication.debugMode)
            viewBinding.settingsButton.setOnLongClickListener(new LongClickListener(this));
        ViewHelper.setOnClickListenerWithoutDuplicate(viewBinding.pinButton, new ClickListenerWrapper(0, this));
        if (hasEntries) {
            viewBinding.shareButton.setVisibility(View.GONE);
        } else {
            viewBinding.shareButton.setVisibility(View.VISIBLE);
            ViewHelper.setOnClickListenerWithoutDuplicate(viewBinding.shareButton, new ClickListener(0, this));
        }

        // Posting defers the work until the views are measured, which CardWidthFitter needs
        // because it reads getMeasuredWidth; milestones skip the width fit.
        viewBinding.headerLayout.post(new PostLayoutRunnable(0, this));
        if (!isMilestone) viewBinding.contentLayout.post(new CardWidthFitter(this));

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        entryAdapter = new GenericRecyclerAdapter(new CoverLoader(getContext()));
        viewBinding.recyclerView.setAdapter(entryAdapter);
        // loadEntries assigns entryAdapter.items, so the adapter must be created first.
        loadEntries();
        // The scroll reset is posted after the entries are loaded, so it runs once the new content
        // is laid out.
        viewBinding.scrollView.post(new FragmentScrollReset(this));
        return viewBinding.root;
    }

    /**
     * Only acts when isCardShown is set and the bubble is bottom-anchored. Example with
     * contentHeight 1000 and bubbleHeight 200: mainHeight 1100 gives top padding 0; mainHeight 700
     * gives 700+400 > 1000, so (1000-700)/2 = 150; mainHeight 500 fits, so the top padding is 200.
     */
    public final void adjustBubblePadding(View bubbleView) {
        //尝试动态调整卡片底Padding
        if (isCardShown) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
            // The mask test matches any gravity that includes BOTTOM; for bubbles anchored
            // elsewhere the padding is left unchanged.
            if ((params.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                int bubbleHeight = bubbleView.getMeasuredHeight();
                // The root's height minus its vertical padding is the space available to the
                // scroll view.
                int contentHeight = viewBinding.root.getMeasuredHeight() - viewBinding.root.getPaddingTop() - viewBinding.root.getPaddingBottom();
                int mainHeight = viewBinding.bottomLayout.getMeasuredHeight();
                int topPadding;

                if (mainHeight > contentHeight) {
                    topPadding = 0;
                }
                else if (mainHeight + bubbleHeight * 2 > contentHeight) {
                    topPadding = (contentHeight - mainHeight) / 2;
                } else {
                    topPadding = bubbleHeight;
                }
                // The bottom padding always equals the bubble height, so the end of the content
                // can scroll out from under the bubble.
                viewBinding.scrollView.setPadding(0, topPadding, 0, bubbleHeight);
            }
        }
    }

    /**
     * A picker callback that works directly on the enclosing fragment's fields; it is also what
     * ActivityRefreshCallback and SharePosterCallback receive to reach the fragment.
     */
    public final class EventPropertyListener implements FontPickerDialog.Listener {
        public final EventDetailFragment fragment = EventDetailFragment.this;

        @Override
        public void onColorSelected(String colorId, boolean shouldSave) {
            // After detach, getContext returns null and the page's views are stale, so late picker
            // callbacks are dropped.
            if (!isAdded()) return;
            // The item and card change at once; the color is saved only when shouldSave is set, as
            // an asynchronous task whose completion runs ActivityRefreshCallback.
            dateCardItem.setColorId(colorId);
            viewBinding.eventCard.applyBackground(colorId);
            if (shouldSave) {
                String id = eventId;
                ActivityRefreshCallback callback = new ActivityRefreshCallback(this);
                CoroutineHelper.launch(CoroutineDispatchers.APP_SCOPE, ModelPresenter.dispatcher,
                        new SaveEventColorTask(id, colorId, callback, null), 2);
            }
        }

        @Override
        public void onFontSelected(String fontId, boolean shouldSave) {
            if (!isAdded()) return;
            // This keeps font selection working even if styleSheet was never set.
            if (styleSheet == null) {
                styleSheet = new EventStyleSheetModel();
            }
            styleSheet.setFontId(fontId);
            if (shouldSave) { //Remember the font choice
                // SharePosterCallback type 0 posts an idle refresh to the fragment's activity once
                // the font has been saved.
                ModelPresenter.saveEventFont(getContext(), eventId, fontId, new SharePosterCallback(0, this));
            }
            // The style sheet is set before re-binding, because bind is what redraws the card. The
            // re-bind only happens when the card already holds an item, and it reuses the card's
            // current background path.
            viewBinding.eventCard.setMEventStyleSheetModel(styleSheet);
            EventCardView card = viewBinding.eventCard;
            DateCardItem cardItem = card.dateItem;
            if (cardItem != null) {
                card.bind(cardItem, ModelPresenter.getBackgroundPath(card.getMBackgroundImageModel()));
            }
        }
    }

    /**
     * The action sheet's lock: locks the event (and its sub-events), then the pages and widgets
     * show it locked.
     */
    public final void onConfirmClicked() {
        // Without an event id or an attached context, the lock request is not made.
        if (eventId == null || getContext() == null) {
            return;
        }
        // The callback captures the application context instead of calling getContext later, when
        // the fragment may already be detached.
        final Context appContext = getContext().getApplicationContext();
        ContextHelper.requestLock(getContext(), eventId, new Function0<Object>() {
            @Override
            public Object invoke() {
                ModelPresenter.refreshDisplay(appContext);
                return null;
            }
        });
    }

    /**
     * Returns true for a null adapter, a null item list or an empty one; an exception is logged
     * and reported as not empty.
     */
    public final boolean isChildAdapterEmpty() {
        try {
            return (entryAdapter == null || entryAdapter.items == null || entryAdapter.items.size() == 0);
        } catch (Exception e) {
            AnalyticsLogger.logError("DetailFragment", "isChildAdapterEmpty", e);
            return false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageInvalidateCache message) {
        // loadEntries touches views and resources, so a cache invalidation only reloads while the
        // fragment is attached.
        if (isAdded()) {
            loadEntries();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCloseBubble(EventBusMessageCloseDetailBubble message) {
        // false skips the settings update and does not broadcast, so handling this message never
        // posts another close message.
        hideShareBubble(false);
    }

    /**
     * With updateAppSetting, the Qixi flag is cleared only when the bubble's isQixi tag is true,
     * the general share-bubble flag is always cleared in AppSettings and in the default
     * preferences, and then other subscribers are told to close. The bubble must carry a Boolean
     * under R.id.isQixi.
     */
    public final void hideShareBubble(boolean updateAppSetting) {
        if (null == bubbleHolder) return;
        LinearLayout bubble = (LinearLayout) bubbleHolder.first;
        if (updateAppSetting) {
            if ((Boolean) bubble.getTag(R.id.isQixi)) {
                Context context = getContext();
                AppSettings.needQixiShareBubble = false;
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putBoolean("PREFERENCE_NEED_QIXI_SHARE_BUBBLE", false).apply();
            }
            Context context = getContext();
            AppSettings.needShareBubble = false;
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("PREFERENCE_NEED_SHARE_BUBBLE", false).apply();
            EventBusHolder.getInstance().post(new EventBusMessageCloseDetailBubble());
        }
        // The bubble is removed from its parent and hidden; a second call skips the removal
        // because the parent is then null.
        if (bubble.getParent() != null) ((ViewGroup) bubble.getParent()).removeView(bubble);
        bubble.setVisibility(View.GONE);
    }

    /**
     * If permission is missing, it records the pending share, asks for permission and stops, and
     * the MessagePro handler retries later. If a password is set, it asks to unlock through
     * ModelPresenter; otherwise a dialog offers to open the settings. The host must be a
     * BaseActivity.
     */
    public final void requestShare() {
        if (eventId == null || getContext() == null) return;
        if (!AppGlobals.hasPermission(getContext())) {
            pendingShareMessage = true;
            AppGlobals.requestPermission(requireActivity(), viewBinding.backButton);
            return;
        }

        if (((BaseActivity) getActivity()).passwordVerifyController.isPasswordSet()) {
            ModelPresenter.requestUnlock(getContext(), eventId, new ItemClickCallback(1, this));

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_instructions_text)
                    .setMessage(R.string.confirm_need_set_password_text)
                    .setPositiveButton(R.string.go_to_settings, new ConfirmLockListener(this))
                    .setNegativeButton(R.string.DONE, new DismissListener3())
                    .show();
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared before the retry, so a repeated result cannot trigger a second
        // share.
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && pendingShareResult) {
            pendingShareResult = false;
            requestShare();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessagePro message) {
        // The flag is cleared before the retry; if permission is still missing, requestShare sets
        // it again and waits for the next message instead of looping.
        if (isAdded() && pendingShareMessage) {
            pendingShareMessage = false;
            requestShare();
        }
    }

    /** The detail page's listener for its action sheet; the sheet's actions reach the page through it. */
    public final class EmptyDataListener implements ActionBottomSheetFragment.Listener {
        public final EventDetailFragment fragment = EventDetailFragment.this;
    }

    /**
     * Loads the children synchronously, passing the locked and archived flags, converts each one
     * to a DateCardItem and sorts out-of-date items last. With no children, the list is hidden and
     * the content gets a top padding from the detail_content_layout_padding dimension; otherwise
     * the padding is zero.
     */
    public final void loadEntries() {
        String parentId = dateCardItem.getEventId();
        boolean locked = dateCardItem.isLocked();
        boolean archived = dateCardItem.isArchived();
        // runBlocking blocks the caller, which is the main thread both from onCreateView and from
        // the MAIN-mode subscriber.
        List<RealmDateContentModel> childModels = (List<RealmDateContentModel>) CoroutineHelper.runBlocking(
                ModelPresenter.dispatcher, new LoadChildEntriesTask(parentId, locked, archived, null));
        if (childModels.size() > 0) {
            viewBinding.recyclerView.setVisibility(View.VISIBLE);

            List<EntryItem> items = new ArrayList<>();
            List<DateCardItem> ChildEntries = null;
            if (childModels.size() != 0) {
                ArrayList<DateCardItem> childItems = new ArrayList<>();
                for (RealmDateContentModel model : childModels) {
                    childItems.add(DateEventHelper.toDateCardItem(model));
                }
                ChildEntries = DateEventHelper.sortOutOfDateLast(childItems);
            }

            if (ChildEntries != null) for (DateCardItem childItem : ChildEntries) {
                // Each EntryItem gets its own item together with the whole sorted list.
                items.add(new EntryItem(childItem, ChildEntries));
            }
            entryAdapter.items = items;
            // The list is replaced as a whole, so every row is rebound.
            entryAdapter.notifyDataSetChanged();
            viewBinding.contentLayout.setPadding(0, 0, 0, 0);
        } else {
            viewBinding.recyclerView.setVisibility(View.GONE);
            int padding = (int) getResources().getDimension(R.dimen.detail_content_layout_padding);
            viewBinding.contentLayout.setPadding(0, padding, 0, 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isResumed is never cleared here, so later resumes skip the bubble.
        if (isResumed) return;
        isResumed = true;
        // Posted so the root is laid out before the bubble is added and measured in
        // adjustBubblePadding.
        viewBinding.root.post(() -> {
            FrameLayout parentView = viewBinding.root;
            String triggerType = pageName;
            boolean shouldShow = !isBubbleShown;
            FragmentActionFunction onAction = new FragmentActionFunction(1, this);
            View bubbleView = PresentationManager.INSTANCE.showInLayout(parentView, triggerType, false, shouldShow, (kotlin.jvm.functions.Function1) onAction);
            isBubbleShown = true;
            //尝试动态调整卡片底Padding
            if (bubbleView != null) adjustBubblePadding(bubbleView);
        });
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The timer is only cancelled here; onDestroy also clears the reference.
        if (hideTimer != null) hideTimer.cancel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering messages to a destroyed fragment.
        EventBusHolder.getInstance().unregister(this);
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }
}
