/*
 * Shows a swipeable pager of date cards, and routes menu actions to editing, background picking
 * and a standalone copy of the first card. The static launchers pack the card list, the start
 * position and two mode codes into intent extras. onCreate reads them back, or for IntentFrom 1
 * loads a single card from the Realm store by EventId, and hands the list to a CardPagerAdapter.
 * eventPosition is shared state: menu and result handling clamp it to the list before indexing,
 * and results from request 12 replace, remove or refresh the card at that position. The activity
 * registers with the event bus in onCreate, unregisters in onDestroy, and receives popup messages
 * on the main thread.
 */
package com.calvotro.daysmatter.cosmi.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.calvotro.clover_app.models.MessagePopups;
import com.calvotro.clover_app.models.PopupsModel;
import com.calvotro.clover_app.models.presentaion.CSAdItemModel;
import com.calvotro.daysmatter.R;
import com.calvotro.daysmatter.cosmi.AdManager;
import com.calvotro.daysmatter.cosmi.AnalyticsLogger;
import com.calvotro.daysmatter.cosmi.AsyncExecutors;
import com.calvotro.daysmatter.cosmi.SwipeBackActivity;
import com.calvotro.daysmatter.cosmi.BannerPopupManager;
import com.calvotro.daysmatter.cosmi.PopupsFetchTask;
import com.calvotro.daysmatter.cosmi.CardPagerAdapter;
import com.calvotro.daysmatter.cosmi.CloudPresenter;
import com.calvotro.daysmatter.cosmi.CloudUserStore;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.LockState;
import com.calvotro.daysmatter.cosmi.ModelPresenter;
import com.calvotro.daysmatter.cosmi.NavigationClickListener;
import com.calvotro.daysmatter.cosmi.PageChangeListener;
import com.calvotro.daysmatter.cosmi.PagerHolder;
import com.calvotro.daysmatter.cosmi.PresentationManager;
import com.calvotro.daysmatter.cosmi.PresentationProvider;
import com.calvotro.daysmatter.cosmi.ViewBindingHelper;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailActivity extends SwipeBackActivity {
    /**
     * Zero serves both as the default IntentFrom and IntentType code and as the index of the first
     * card in the menu_stand handling.
     */
    public static final int DEFAULT_VALUE = 0;
    public CardPagerAdapter pagerAdapter;
    public PagerHolder binding;
    /**
     * Index into dateCardList of the card the pager opens on; it is taken from the EventPosition
     * extra and clamped to the last index before the menu and result handlers use it.
     */
    public int eventPosition;
    /**
     * Raw list whose elements are DateCardItem, so every read casts; it stays null when the
     * activity is started without extras.
     */
    public ArrayList dateCardList;
    public DateCardItem currentItem = null;

    public String eventId;
    /**
     * 0 means the card list came in the extras; 1 means one card is loaded from the store by
     * EventId.
     */
    public int intentFrom;
    /**
     * Chooses the options menu: 0 inflates menu_detail, 1 inflates menu_widget, and any other
     * value, such as the 2 set by startInNewTask, inflates none.
     */
    public int intentType;

    /**
     * Opens the full list at eventPosition with both mode codes 0, so the detail menu and the
     * swipe-back gesture are used.
     */
    public static void start(Context context, ArrayList<DateCardItem> dateCardList, int eventPosition) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EventPosition", eventPosition);
        bundle.putParcelableArrayList("DateCardList", dateCardList);
        bundle.putInt("IntentFrom", DEFAULT_VALUE);
        bundle.putInt("IntentType", DEFAULT_VALUE);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Wraps one card in a single-element list at position 0; IntentType 1 selects the widget menu.
     */
    public static void startWithItem(DateCardItem item, Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EventPosition", 0);
        ArrayList<DateCardItem> dateCardList = new ArrayList<>();
        dateCardList.add(item);
        bundle.putParcelableArrayList("DateCardList", dateCardList);
        bundle.putInt("IntentFrom", DEFAULT_VALUE);
        bundle.putInt("IntentType", 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * IntentType 2 shows no menu; FLAG_ACTIVITY_NEW_TASK lets the menu_stand handler start it from
     * a non-activity base context.
     */
    public static void startInNewTask(final DateCardItem item, final Context context) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("EventPosition", 0);
        ArrayList<DateCardItem> dateCardList = new ArrayList<>();
        dateCardList.add(item);
        bundle.putParcelableArrayList("DateCardList", dateCardList);
        bundle.putInt("IntentFrom", DEFAULT_VALUE);
        bundle.putInt("IntentType", 2);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, onMessagePopups receives
        // MessagePopups events.
        EventBusHolder.getDefault().register(this);
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(0x700);
        // Together with the two zero colors, this makes the status and navigation bars transparent
        // so the layout can draw behind them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setNavigationBarColor(0x00000000);
        window.setStatusBarColor(0x00000000);

        View view = getLayoutInflater().inflate(R.layout.activity_detail, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // The toolbar and pager are looked up by hand and fail fast with the resource name if
        // absent; only the root and the pager are kept in the binding.
        Toolbar foundToolbar = (Toolbar) ViewBindingHelper.findChildViewById(2131362822, view);
        if (foundToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362822)));
        }
        ViewPager viewPager = (ViewPager) ViewBindingHelper.findChildViewById(2131362892, view);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362892)));
        }
        this.binding = new PagerHolder(root, viewPager);
        setContentView(root);

        // Runs before the mToolbar calls below, which style the toolbar and attach the back
        // navigation.
        setupToolbar();
        // Return values are not used here.
        getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(this);
        DateEventHelper.postIdleRefresh(this);

        mToolbar.setBackgroundColor(0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        mToolbar.setLogo(R.drawable.ic_bg);
        mToolbar.setNavigationOnClickListener(new NavigationClickListener(this));

        // With no extras, dateCardList stays null and eventPosition stays 0, and the adapter is
        // given a null list.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            eventPosition = bundle.getInt("EventPosition");
            intentFrom = bundle.getInt("IntentFrom");
            // A passed-in list keeps the swipe-back gesture on.
            if (intentFrom == DEFAULT_VALUE) {
                dateCardList = bundle.getParcelableArrayList("DateCardList");
                swipeBackHelper.swipeBackLayout.setEnableGesture(true);
            } else if (intentFrom == 1) {
                eventId = bundle.getString("EventId");
                dateCardList = new ArrayList<>();
                RealmDateContentModel dateContentModel = RealmDateContentModel.getModelByIdNotManaged(getRealm(), eventId);
                DateCardItem dateCardItem = DateEventHelper.toDateCardItem(dateContentModel);
                if (dateCardItem != null) {
                    dateCardList.add(dateCardItem);
                } else {
                    finishToMain();
                }
                swipeBackHelper.swipeBackLayout.setEnableGesture(false);
                AnalyticsLogger.logAppEvent("open_app", "from_widget", "open_detail_activity");
            }
            // Read for either launch mode; only onCreateOptionsMenu consults it.
            intentType = bundle.getInt("IntentType");
        }

        FragmentManager mFragmentManager = getSupportFragmentManager();
        pagerAdapter = new CardPagerAdapter(mFragmentManager);
        // The adapter holds the same list object as dateCardList, so removals made through
        // pagerAdapter.cards in onActivityResult shrink dateCardList too.
        pagerAdapter.cards = dateCardList;
        this.binding.pager.setAdapter(pagerAdapter);
        // Set after setAdapter so that the start position applies to the loaded pages.
        this.binding.pager.setCurrentItem(eventPosition);
        this.binding.pager.addOnPageChangeListener(new PageChangeListener(this));

        AdManager adManager = AdManager.getInstance(getBaseContext());
        // The popup fetch runs on the IO executor, off the main thread.
        AsyncExecutors.getIoExecutor().execute(new PopupsFetchTask(adManager));
    }

    /**
     * Always finishes; a store launch (IntentFrom 1) also brings MainActivity forward with
     * CLEAR_TOP, so leaving does not close the app to the home screen.
     */
    public final void finishToMain() {
        finish();
        if (intentFrom == 1) {
            Intent intent = new Intent(this,
                    MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Overridden without calling super, so the base class's restoring of saved state in this
     * callback does not run.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (intentType == DEFAULT_VALUE) {
            getMenuInflater().inflate(R.menu.menu_detail, menu);
        } else if (intentType == 1) {
            getMenuInflater().inflate(R.menu.menu_widget, menu);
        }
        // Returning true keeps the menu even when nothing was inflated, as with IntentType 2.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHolder.getDefault().unregister(this);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Acts only on the first release of Back, so a held key does not finish twice; the event
        // is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finishToMain();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clamps a stale position: with 3 cards and eventPosition 5 it becomes 2, while an empty
        // or null list leaves it unchanged.
        if (dateCardList != null && eventPosition >= dateCardList.size()) {
            if (dateCardList.size() > 0) {
                eventPosition = dateCardList.size() - 1;
            }
        }

        // The item is re-enabled after 500 ms.
        item.setEnabled(false);
        // While the item is disabled a second tap has no effect, so one tap cannot start the edit
        // screen twice.
        getWindow().getDecorView().postDelayed(
                new EnableMenuItemTask(item), 500);

        // Needs a non-empty list; EditActivity is started with request 12, whose result codes are
        // handled in onActivityResult.
        if (id == R.id.menu_edit) {
            if (dateCardList != null && dateCardList.size() != 0) {
                AnalyticsLogger.logClickEvent("DetailActivity", "edit", "edit");
                if (dateCardList.size() > 0) {
                    currentItem = (DateCardItem) dateCardList.get(eventPosition);
                }
                DateCardItem mDateCardItem = currentItem;
                Intent intent = new Intent(this, EditActivity.class);
                Bundle bundle = new Bundle();
                if (mDateCardItem != null) {
                    bundle.putParcelable("DateCard", mDateCardItem);
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, 12);

                return true;
            }
        }

        // Reloads the first card from the store by its event id and opens it as a separate detail
        // screen in a new task; the handling then falls through to super.
        if (id == R.id.menu_stand) {
            if (dateCardList.get(DEFAULT_VALUE) != null) {
                String firstEventId = ((DateCardItem) dateCardList.get(DEFAULT_VALUE)).getEventId();
                RealmDateContentModel model = RealmDateContentModel.getModelByIdNotManaged(getRealm(), firstEventId);
                DateCardItem reloadedCard = DateEventHelper.toDateCardItem(model);
                DetailActivity.startInNewTask(reloadedCard, getBaseContext());
            }
        }

        // Items not consumed above, including menu_stand, reach the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image URI is forwarded with the current event id to EditBackgroundActivity,
        // which is also started as request 12, so its result goes through the same switch below.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (dateCardList != null && dateCardList.size() != 0) {
                        Intent intent = new Intent(this, EditBackgroundActivity.class);
                        Uri mImageCaptureUri = data.getData();
                        if (mImageCaptureUri != null) {
                            intent.putExtra("ImagePath", mImageCaptureUri.toString());
                        }

                        // The list is non-empty here, so size minus one is never negative.
                        if (dateCardList != null && eventPosition >= dateCardList.size()) {
                            eventPosition = dateCardList.size() - 1;
                        }

                        intent.putExtra("EventId", ((DateCardItem) dateCardList.get(eventPosition)).getEventId());
                        startActivityForResult(intent, 12);
                    }
                }
            }
        } else if (requestCode == 12) {
            switch (resultCode) {
                // Result code 2 puts the edited card from DateResult in place at eventPosition,
                // redraws the pager and refreshes the shared models.
                case 2:
                    DateCardItem item = data.getParcelableExtra("DateResult");
                    List<DateCardItem> cards = pagerAdapter.cards;
                    if (cards != null && cards.size() > 0) {
                        cards.set(eventPosition, item);
                        pagerAdapter.cards = cards;
                        pagerAdapter.notifyDataSetChanged();
                    }
                    ModelPresenter.INSTANCE.refreshModels(getBaseContext());
                    break;
                // Result code 3 drops the current card. Because the adapter shares dateCardList,
                // both shrink; removing the last of 1 card leaves 0 pages and the activity
                // finishes.
                case 3:
                    if (dateCardList != null && dateCardList.size() != 0) {
                        if (dateCardList != null && eventPosition >= dateCardList.size()) {
                            if (dateCardList.size() > 0) {
                                eventPosition = dateCardList.size() - 1;
                            }
                        }

                        List<DateCardItem> remainingCards = pagerAdapter.cards;
                        remainingCards.remove(eventPosition);
                        pagerAdapter.cards = remainingCards;
                        pagerAdapter.notifyDataSetChanged();
                        ModelPresenter.INSTANCE.refreshModels(getBaseContext());
                        if (pagerAdapter.getCount() <= 0) {
                            finish();
                        }
                        return;
                    }
                    break;
                // Result code 4 only redraws the pages and queues the same idle refresh as
                // onCreate.
                case 4:
                    pagerAdapter.notifyDataSetChanged();
                    DateEventHelper.postIdleRefresh(this);
                    break;
            }
        } else if (requestCode == 1000) {
            // An OK result clears both lock flags; any other result closes the detail screen.
            if (resultCode == RESULT_OK) {
                LockState.locked = false;
                LockState.needLock = false;
            } else {
                finish();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Device info is uploaded only when a cached cloud user exists.
        if (CloudUserStore.getCachedUser(this) != null) {
            CloudPresenter.uploadDevicesInfo(this);
        }
        // The app-wide lock shows the lock screen on every resume. Otherwise a locked card shows
        // it only while LockState.locked is set, and the window is marked FLAG_SECURE so that its
        // contents are kept from screenshots.
        if (passwordVerifyController.isLockEnabled()) {
            LockActivity2.Launcher.launchDefault(this);
        } else {
            // The size check keeps get() in range when eventPosition is beyond the list.
            if (dateCardList != null && !dateCardList.isEmpty() && dateCardList.size() > eventPosition) {
                currentItem = (DateCardItem) dateCardList.get(eventPosition);
                if (currentItem.isLocked()) {
                    if (LockState.locked) {
                        LockActivity2.Launcher.launchDefault(this);
                    }
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }
    }

    /**
     * True only when the stored background model has a path and that file still exists on disk; a
     * stale path gives false.
     */
    public final boolean hasValidBackground(String eventId) {
        RealmBackgroundImageModel backgroundImagePath = RealmBackgroundImageModel.getValidModelByEventId(getRealm(), eventId);
        if (backgroundImagePath != null && backgroundImagePath.getPath() != null) {
            File file = new File(backgroundImagePath.getPath());
            return file.exists();
        }
        return false;
    }

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePopups(MessagePopups messagePopups) {
        // Each event builds a new BannerPopupManager, names every page popup after its ad key, and
        // appends the popups to that provider's list. It then adds the provider to the manager, or
        // installs a one-element list if the manager has none, and refreshes.
        PopupsModel popupsModel = messagePopups.getHonoredModel();

        PresentationProvider provider = new BannerPopupManager((Application) (getApplicationContext()));
        List<CSAdItemModel> pagePopups = popupsModel.getPage_popups();
        // Names are set before the popups join the provider's list.
        for (CSAdItemModel model : pagePopups) {
            model.setPresentationName(model.getAd_key());
        }
        ArrayList presentations = provider.getPresentationList();
        List<CSAdItemModel> addedPopups = popupsModel.getPage_popups();
        presentations.addAll(addedPopups);

        ArrayList<PresentationProvider> providers = new ArrayList<>();
        providers.add(provider);

        PresentationManager manager = PresentationManager.INSTANCE;
        List<PresentationProvider> existingProviders = manager.getPresentationProviders();
        // Every event appends one more provider to an existing list.
        if (existingProviders != null) {
            existingProviders.addAll(providers);
        } else {
            manager.setPresentationProviders(providers);
        }
        manager.refreshPresentations();
    }


}
