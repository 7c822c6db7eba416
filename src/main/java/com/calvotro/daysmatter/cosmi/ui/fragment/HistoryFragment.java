/*
 * Shows the current date split into single-character views above a ListView of year and content
 * entries for today, with a footer. Under a Chinese locale it also shows a news banner that is
 * added as a list header, and it enqueues an ad request at setup. The fragment is registered with
 * EventBusHolder from onCreate to onDestroy. Its three main-thread subscribers do the updates:
 * EventBusMessageHistory swaps the list data, MessageNews fills or removes the banner, and
 * EventBusMessageDateChange refreshes the digits and reloads. shareAllHistoryEvents runs a share
 * job and a delayed loading-dialog job on the IO executor, and the two jobs share holder objects.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvotro.clover_app.R;
import com.calvotro.clover_app.models.CSNewsModel;
import com.calvotro.clover_common.URLHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.ActivityCallback;
import com.calvotro.daysmatter.cosmi.AdManager;
import com.calvotro.daysmatter.cosmi.ApiService;
import com.calvotro.daysmatter.cosmi.AppConfigManager;
import com.calvotro.daysmatter.cosmi.AsyncExecutors;
import com.calvotro.daysmatter.cosmi.BackgroundJob;
import com.calvotro.daysmatter.cosmi.BaseActivity;
import com.calvotro.daysmatter.cosmi.BaseFragment;
import com.calvotro.daysmatter.cosmi.BooleanHolder;
import com.calvotro.daysmatter.cosmi.CloudNetController;
import com.calvotro.daysmatter.cosmi.CloudSyncController;
import com.calvotro.daysmatter.cosmi.DateCardHelper;
import com.calvotro.daysmatter.cosmi.DateUtils2;
import com.calvotro.daysmatter.cosmi.DensityUtil;
import com.calvotro.daysmatter.cosmi.HistoryShareDialogDelayJob;
import com.calvotro.daysmatter.cosmi.EventBusHolder;
import com.calvotro.daysmatter.cosmi.FooterClickListener;
import com.calvotro.daysmatter.cosmi.HistoryItemClickListener;
import com.calvotro.daysmatter.cosmi.LongWrapper;
import com.calvotro.daysmatter.cosmi.NewsBannerView;
import com.calvotro.daysmatter.cosmi.NewsCallback;
import com.calvotro.daysmatter.cosmi.NewsPageClickListener;
import com.calvotro.daysmatter.cosmi.NewsPagerAdapter;
import com.calvotro.daysmatter.cosmi.SimpleMapAdapter;
import com.calvotro.daysmatter.cosmi.ValueHolder;
import com.calvotro.daysmatter.cosmi.models.AdModel;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageDateChange;
import com.calvotro.daysmatter.cosmi.models.EventBusMessageHistory;
import com.calvotro.daysmatter.cosmi.models.MessageNews;
import com.calvotro.daysmatter.cosmi.models.RealmHistoryModel;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * rootView is kept across onCreateView calls, so the views, adapter and banner built there exist
 * once per fragment instance.
 */
public class HistoryFragment extends BaseFragment {
    public View rootView;
    public View adView;
    @BindView(R.id.date_year1) TextView mDateYear1;
    @BindView(R.id.date_year2) TextView mDateYear2;
    @BindView(R.id.date_year3) TextView mDateYear3;
    @BindView(R.id.date_year4) TextView mDateYear4;
    @BindView(R.id.date_month1) TextView mDateMonth1;
    @BindView(R.id.date_month2) TextView mDateMonth2;
    @BindView(R.id.date_day1) TextView mDateDay1;
    @BindView(R.id.date_day2) TextView mDateDay2;
    @BindView(R.id.history_list) ListView mHistoryList;
    @BindView(R.id.empty_view) View mEmptyView;
    @BindView(R.id.today_date) ViewGroup mTodayDate;
    public TextView adTitle;
    public View footerView;
    /**
     * The adapter is handed this same list object; onEventMainThread(EventBusMessageHistory)
     * replaces both references together.
     */
    public List<Map<String, ?>> historyItems;
    public SimpleMapAdapter adapter;

    @BindView(R.id.shadow_top)
    View mShadowTop;
    /**
     * Null unless the locale check in onCreateView passed; the news handler and setupHeaderScroll
     * skip the banner when it is null.
     */
    public NewsBannerView newsPagerView;
    public ImageView adImage;
    public AdModel[] adModels;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so events posted while the view is torn down still
        // reach the handlers, which use views kept alive by rootView.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built only on the first call; later calls return the same rootView with
        // its list contents and banner intact.
        if (rootView == null) {
            rootView = inflater.inflate(2131558619, container, false);
            ButterKnife.bind(this, rootView);
            // The list is passed as parent only for layout params; attachToRoot is false, so
            // nothing is attached here, and the footer is added to the list further down.
            adView = inflater.inflate(2131558642, mHistoryList, false);
            footerView = inflater.inflate(2131558663, mHistoryList, false);
            adImage = adView.findViewById(2131361881);
            adTitle = adView.findViewById(2131361882);

            AdManager adController = AdManager.getNetController(getContext());
            // AdLoadCallback holds this fragment and receives the response of the request enqueued
            // below.
            AdLoadCallback adCallback = new AdLoadCallback(this);
            // initApi runs first so that api is set before the request uses it.
            adController.initApi();
            adController.getApi().getRequest(URLHelper.addUrlParams(adController.getContext(),
                    "https://cdn.example/app/idays_android/app_ad/v2", "vendor", 340), new HashMap<>())
                    .enqueue(adCallback);

            // adapter.data shares this list, and for each row dataKeys pairs year and content with
            // the two view ids by position.
            historyItems = new ArrayList<>();
            Context activity = getActivity();
            SimpleMapAdapter historyAdapter = new SimpleMapAdapter();
            historyAdapter.data = historyItems;
            historyAdapter.dropDownResource = 2131558643;
            historyAdapter.viewResource = 2131558643;
            historyAdapter.dataKeys = new String[]{"year", "content"};
            historyAdapter.viewIds = new int[]{2131362229, 2131362228};
            historyAdapter.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            adapter = historyAdapter;
            mHistoryList.setEmptyView(mEmptyView);
            mHistoryList.setOnItemClickListener(new HistoryItemClickListener(this));
            // The footer is added with isSelectable false, so it takes no item clicks; its inner
            // view gets its own FooterClickListener instead.
            mHistoryList.addFooterView(footerView, null, false);
            footerView.findViewById(2131361976).setOnClickListener(new FooterClickListener(this));
            updateDateDigits();

            // Outside a Chinese locale newsPagerView stays null, so the banner is never built and
            // MessageNews results change nothing.
            if (DateCardHelper.isChineseLocale(getContext())) {
                Context context = getContext();
                newsPagerView = new NewsBannerView(context);
                newsPagerView.setOrientation(LinearLayout.VERTICAL);
                ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.cs_idaily_view, null);
                newsPagerView.viewPager = (ViewPager) v.findViewById(R.id.view_pager);

                NewsPagerAdapter pagerAdapter = new NewsPagerAdapter();
                pagerAdapter.newsList = new ArrayList<>();
                pagerAdapter.showTitle = true;
                pagerAdapter.context = context;
                newsPagerView.adapter = pagerAdapter;

                CirclePageIndicator indicator = this.newsPagerView.indicator = (CirclePageIndicator) v.findViewById(R.id.cs_indicator);

                indicator.setFillColor(Color.parseColor("#8D8D8D"));
                indicator.setPageColor(Color.parseColor("#E0E0E0"));
                indicator.setStrokeColor(Color.parseColor("#00000000"));
                indicator.setRadius(DensityUtil.dpToPx(3.0F));
                newsPagerView.addView(v);

                newsPagerView.setBackgroundResource(2131230926);
                // The 12 dp bottom padding equals the pty threshold used in setupHeaderScroll.
                newsPagerView.setPadding(ViewHelper.dp2px(4.0F), ViewHelper.dp2px(4.0F), ViewHelper.dp2px(4.0F), ViewHelper.dp2px(12.0F));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the params are AbsListView ones
                // because the banner later becomes a ListView header.
                newsPagerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
                newsPagerView.setContentTitleVisible(true);
                newsPagerView.setOnPageClickListener(new NewsPageClickListener(this));
            }


            mHistoryList.setAdapter(adapter);

            // The banner is not yet in the list; it is added as a header only when a non-empty
            // MessageNews arrives.
            loadNews();

            setHasOptionsMenu(true);
        } else {
            // A View can have only one parent, so the cached rootView is detached from its old
            // container before it is returned; adding it again while attached would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public final void loadNews() {
        ((BaseActivity) getActivity()).realm.executeTransactionAsync(new ActivityCallback(this));
        CloudSyncController controller = CloudSyncController.Provider.getInstance(getContext());
        // The ApiService is created lazily on the first call and then reused from the shared
        // controller.
        if (controller.api == null) {
            controller.api = controller.cloud.create(ApiService.class);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("app_ver", "36");
        params.put("ver", "android");
        // The country comes from the static CloudNetController.appContext, not from this
        // fragment's context.
        Context context = CloudNetController.appContext;
        String country = context.getApplicationContext().getResources().getConfiguration().locale.getCountry();
        // Traditional Chinese for Taiwan and Hong Kong, simplified otherwise
        String language = !"TW".equals(country) && !"HK".equals(country) ? "zh-hans" : "zh-hant";
        // For example, a country of US, or an empty country, yields zh-hans, while HK yields
        // zh-hant.
        ApiService service = controller.api;
        service.getNews(language, params).enqueue(new NewsCallback());
    }


    public final void loadHistoryModels(io.realm.Realm realm, boolean shouldLoadOnline) {
        // Returns early when the fragment is detached, since getContext would then be null.
        if(!isAdded()) return;
        Context context = getContext();
        // With shouldLoadOnline false, today's stored entries are posted first; the network fetch
        // below runs in both cases, so onEmptyViewClick, which passes true, only fetches online.
        if (!shouldLoadOnline) {
            RealmHistoryModel.postMessage(RealmHistoryModel.getModelsByDate(realm, DateUtils2.formatDate(context, Calendar.getInstance(), 13, false)));
        }
        RealmHistoryModel.getHistoryModelFromNet(context);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @OnClick(R.id.add_event)
    public void onEmptyViewClick() {
        // Like loadNews, this requires a BaseActivity host with a realm.
        loadHistoryModels(((BaseActivity) getActivity()).realm, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageHistory message) {
        // Calling setAdapter again makes the ListView rebuild its rows from the new list, and the
        // footer and any header stay attached.
        historyItems = message.getHistoryItems();
        adapter.data = historyItems;
        mHistoryList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusMessageDateChange message) {
        // A date change refreshes the digit views first, then reruns the Realm transaction and the
        // news request.
        updateDateDigits();
        loadNews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageNews message) {
        List<CSNewsModel> list = message.getNewsList();
        // A null or empty list removes the banner header if it exists, so the list shows no banner
        // for that result.
        if (list == null || list.size() == 0) {
            if (newsPagerView != null) {
                mHistoryList.removeHeaderView(newsPagerView);
            }
            return;
        }
        // With no banner the news is dropped; otherwise setupHeaderScroll puts the banner back as
        // the list header.
        if (newsPagerView != null) {
            newsPagerView.setDataList(list);
            setupHeaderScroll();
        }
    }

    public final void shareAllHistoryEvents() {
        // Returns early when the fragment is detached, since getActivity would then be null.
        if(!isAdded()) return;
        FragmentActivity activity = getActivity();
        HistoryShareTask task = new HistoryShareTask(this);

        String hint = activity.getString(R.string.cs_job_loading_hint);
        String failed = activity.getString(R.string.cs_job_loading_failed);
        View decorView = activity.getWindow().getDecorView();
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.cs_include_window_job, null);
        TextView hintView = (TextView) dialogView.findViewById(R.id.text_title);
        if (hintView != null) {
            hintView.setText(hint);
        }
        // These holders are mutable state shared by the two jobs below, which run on the IO
        // executor and post UI work through mainExecutor.
        BooleanHolder cancelled = new BooleanHolder();
        BooleanHolder applyUiChange = new BooleanHolder();
        LongWrapper startTime = new LongWrapper();
        ValueHolder delayJob = new ValueHolder<>();
        ValueHolder backgroundJob = new ValueHolder<>();
        AsyncExecutors.MainThreadExecutor mainExecutor = AsyncExecutors.getMainExecutor();

        // This job is submitted first because the dialog job receives its Future, withdrawContent.
        Future withdrawContent = AsyncExecutors.getIoExecutor().submit(new BackgroundJob(backgroundJob, task, mainExecutor, startTime, failed, activity, cancelled, applyUiChange, delayJob));

        ValueHolder dialog = new ValueHolder<>();
        ExecutorService service = AsyncExecutors.getIoExecutor();
        // The dialog job's own Future is stored in dialog.value, and the same holder is passed
        // into the job, so the job can reach that Future through the holder once it is assigned.
        dialog.value = service.submit(new HistoryShareDialogDelayJob(startTime, withdrawContent, mainExecutor, delayJob, activity, cancelled, dialogView, applyUiChange, failed, dialog, decorView));
    }

    public final void updateDateDigits() {
        Calendar instance = Calendar.getInstance();
        // Each string is indexed at fixed positions below, so year needs at least four characters
        // and month and day at least two; a shorter string, such as an unpadded single-digit
        // month, throws StringIndexOutOfBoundsException.
        String year = DateUtils2.formatDate(getActivity(), instance, 3, false);
        String month = DateUtils2.formatDate(getActivity(), instance, 4, false);
        String day = DateUtils2.formatDate(getActivity(), instance, 5, false);
        mDateYear1.setText(String.valueOf(year.charAt(0)));
        mDateYear2.setText(String.valueOf(year.charAt(1)));
        mDateYear3.setText(String.valueOf(year.charAt(2)));
        mDateYear4.setText(String.valueOf(year.charAt(3)));
        mDateMonth1.setText(String.valueOf(month.charAt(0)));
        mDateMonth2.setText(String.valueOf(month.charAt(1)));
        mDateDay1.setText(String.valueOf(day.charAt(0)));
        mDateDay2.setText(String.valueOf(day.charAt(1)));
    }

    public final void setupHeaderScroll() {
        if (newsPagerView != null) {
            mShadowTop.setVisibility(View.INVISIBLE);
            // Removing before adding keeps a single, non-selectable banner header when several
            // MessageNews events arrive.
            mHistoryList.removeHeaderView(newsPagerView);
            mHistoryList.addHeaderView(newsPagerView, null, false);
            // Threshold in pixels, equal to the banner's 12 dp bottom padding.
            final int pty = ViewHelper.dp2px(12.0F );
            mHistoryList.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Show the top shadow once the header has mostly scrolled away.
                    View v = view.getChildAt(0);
                    // height stays -1 when the list has no children, which hides the shadow unless
                    // firstVisibleItem is past 0.
                    int height = -1;
                    if (v != null) {
                        height = v.getTop() + v.getMeasuredHeight();

                    }
                    // Example: with pty at 36 px, a first child whose bottom sits at 20 px shows
                    // the shadow, one at 200 px hides it, and any scroll past the first item shows
                    // it.
                    if (firstVisibleItem > 0 || (height > 0 && height < pty)) {
                        mShadowTop.setVisibility(View.VISIBLE);
                    } else {
                        mShadowTop.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    }
}
