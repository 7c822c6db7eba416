/*
 * Builds the "more" page: pro, setting and feedback buttons, a pro hint view, and either an ad
 * list or an upgrade entry, chosen by the pro flag. Setup is lazy. setupViews runs the first time
 * the page becomes visible to the user, at once if the fragment is added, or else through
 * pendingSetup once onCreateView binds the views, and setupDone stops a second run. The root view
 * is cached across onCreateView calls and reused. setupViews registers with the event bus, and
 * onDestroy unregisters and clears the ad images and the hint view.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvotro.clover_app.models.HonoredModel;
import com.calvotro.clover_app.models.MessageHonored;
import com.calvotro.clover_cloud.ui.view.CSProHintView;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.AdListView;
import com.calvotro.daysmatter.cosmi.AdManager;
import com.calvotro.daysmatter.cosmi.AppImageLoader;
import com.calvotro.daysmatter.cosmi.AppSettings;
import com.calvotro.daysmatter.cosmi.CategoryClickListener;
import com.calvotro.daysmatter.cosmi.DrawerClickListener;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.FeedbackClickListener;
import com.calvotro.daysmatter.cosmi.HintViewListener;
import com.calvotro.daysmatter.cosmi.PostLayoutRunnable;
import com.calvotro.daysmatter.cosmi.ProfileInstallerRunnable;
import com.calvotro.daysmatter.cosmi.PurchaseManager;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.VisibleFragment;
import com.calvotro.daysmatter.cosmi.models.MessagePro;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends VisibleFragment {
  /**
   * Created lazily by createAdView and reused after that; onDestroy empties its children.
   */
  public AdListView adView;
  public ViewGroup upgradeView;
  public boolean proMode;
  public View rootView;
  @BindView(R.id.inner_wrapper)
  ViewGroup mWrapper;
  @BindView(R.id.text_pro)
  TextView mTextPro;
  @BindView(R.id.button_setting)
  TextView mButtonSetting;
  @BindView(R.id.button_feedback)
  TextView mButtonFeedback;
  @BindView(R.id.button_pro)
  View mButtonPro;
  @BindView(R.id.pro_hint_view)
  CSProHintView mProHintView;
  public boolean setupDone = false;
  /**
   * Set when the page became visible before being added; onCreateView then runs setupViews and
   * clears it.
   */
  public boolean pendingSetup = false;
  public boolean upgradeShown = false;
  
  public MoreFragment() {
    // Required empty public constructor
  }
  
  /**
   * Runs only if the pro state changed, or if neither the ad view nor the upgrade view exists yet.
   * For example, with proMode false, isProUser false and adView built, it returns at once. For a
   * pro user, the ad view is removed and the upgrade entry, built once, is re-added. For a non-pro
   * user, the upgrade entry is removed and the ad view is removed and added again, so it appears
   * once, at the end of the wrapper.
   */
  public final void updateProView(boolean isProUser) {
    if (!(proMode != isProUser || (adView == null && upgradeView == null))) {
      return;
    }
    proMode = isProUser;
    if (isProUser) {
      AdListView adListView = adView;
      if (adListView != null) {
        mWrapper.removeView(adListView);
      }
      mTextPro.setText(R.string.pro_upgrade);
      if (upgradeView != null) {
        // Removed before being added again, because ViewGroup rejects a child that already has a
        // parent.
        mWrapper.removeView(upgradeView);
      }
      if (upgradeView == null) {
        upgradeView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.more_list_item, null);
        ViewHelper.setOnClickListenerWithoutDuplicate(upgradeView.findViewById(R.id.more_text),
            new ToggleWrapperClickListener(this));
      }
      ((TextView) upgradeView.findViewById(R.id.more_text)).setText(R.string.pro_expire);
      mWrapper.addView(upgradeView);
    } else {
      if (upgradeView != null) {
        mWrapper.removeView(upgradeView);
      }
      mWrapper.removeView(createAdView());
      mWrapper.addView(createAdView());
      upgradeShown = false;
      mTextPro.setText(R.string.pro_field);
    }
  }
  
  /**
   * Only the first call builds the list; later calls return the same instance, so updateProView
   * moves one ad view instead of creating new ones.
   */
  public final AdListView createAdView() {
    if (adView == null) {
      FragmentActivity activity = getActivity();
      final AdManager instance = AdManager.getInstance(getContext());
      AdListView listView =
          new AdListView(activity);
      
      listView.leftImages = new ArrayList<>();
      listView.bottomImages = new ArrayList<>();
      listView.rightImages = new ArrayList<>();
      listView.setNetController(instance);
      listView.context = listView.getContext();
      listView.setOrientation(LinearLayout.VERTICAL);
      adView = listView;
      listView.setImageLoader(AppImageLoader.INSTANCE);
      adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    return adView;
  }
  
  public final void setupViews() {
    ViewHelper.setOnClickListenerWithoutDuplicate(mButtonPro, new DrawerClickListener(2, this));
    ViewHelper.setOnClickListenerWithoutDuplicate(mButtonSetting,
        new CategoryClickListener(3, this));
    ViewHelper.setOnClickListenerWithoutDuplicate(mButtonFeedback,
        new FeedbackClickListener(this, 2));
    // Added here before updateProView; for a non-pro user, proMode is still false and adView now
    // exists, so updateProView returns early and leaves it in place.
    adView = createAdView();
    mWrapper.addView(adView);
    Context context = getContext();
    // Preferences are loaded once, so AppSettings.pipEnabled holds the stored value that is passed
    // as the pro flag.
    if (!AppSettings.settingsLoaded) {
      AppSettings.loadPreferences(context);
    }
    updateProView(AppSettings.pipEnabled);
    getActivity();
    CSProHintView proHintView = mProHintView;
    HintViewListener listener = new HintViewListener();
    proHintView.setUIController(listener);
    proHintView.refreshOnStateChange();

    // Tied to the view lifecycle owner, so ProHintCallback gets pro-state changes only while the
    // view lifecycle is active.
    androidx.lifecycle.LiveData<Integer> state = PurchaseManager.Companion.getInstance(getContext()).currentProState;
    LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
    ProHintCallback proHintCallback = new ProHintCallback(this);
    state.observe(lifecycleOwner, proHintCallback);
    // setupDone keeps this registration from running a second time; onDestroy undoes it.
    EventBusHolder.getDefault().register(this);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Later calls return the cached root, keeping the views and bindings from the first inflate.
    View view = rootView;
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_more, container, false);
      rootView = view;
      ButterKnife.bind(this, view);
      if (pendingSetup && !setupDone) {
        setupViews();
        pendingSetup = false;
        setupDone = true;
      }
      return rootView;
    }
    // A cached root may still be attached to the previous container; it is detached so the
    // framework can attach it again.
    ViewGroup parent = (ViewGroup) view.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusHolder.getDefault().unregister(this);
    AdListView adView = this.adView;
    if (adView != null) {
      // Right-side image slots are set to null before the list is replaced, and then all child
      // views are removed.
      if (adView.rightImages != null) {
        for (int i = 0; i < adView.rightImages.size(); i++) {
          adView.rightImages.set(i, null);
        }
        adView.rightImages = new ArrayList<>();
      }
      this.adView.removeAllViews();
    }
    CSProHintView proHintView = this.mProHintView;
    if (proHintView != null) {
      proHintView.clearViews();
      this.mProHintView = null;
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(final MessageHonored messageHonored) {
    // With no HonoredModel, a PostLayoutRunnable is posted; otherwise a ProfileInstallerRunnable
    // carrying the model is posted. Both run later on the ad view's message queue.
    View view = adView;
    if (view != null) {
      final HonoredModel honoredModel = messageHonored.getHonoredModel();
      if (honoredModel == null) {
        view.post(new PostLayoutRunnable(1, view));
      } else {
        view.post(new ProfileInstallerRunnable(view, 0, honoredModel));
      }
    } else {
      messageHonored.getHonoredModel();
    }
    EventBus eventBus = EventBusHolder.getDefault();
    // The message is removed only while a sticky MessageHonored is still stored, so later
    // registrations do not receive it again.
    MessageHonored temp = eventBus.getStickyEvent(MessageHonored.class);
    if (temp != null) {
      EventBusHolder.getDefault().removeStickyEvent(messageHonored);
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessagePro(MessagePro messagePro) {
  }
  
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only the first visible hint matters: setup runs now if the fragment is added, or else it is
    // recorded in pendingSetup for onCreateView.
    if (isVisibleToUser && !setupDone) {
      if (isAdded()) {
        setupViews();
        setupDone = true;
      } else {
        pendingSetup = true;
        setupDone = false;
      }
    }
  }
}
