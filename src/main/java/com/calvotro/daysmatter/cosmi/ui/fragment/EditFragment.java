/*
 * Drives the screen that creates or edits a dated event. onCreate builds the starting state from
 * the fragment arguments or a passed DateCardItem and settles on a category. onCreateView binds
 * the views with ButterKnife and pushes that state into them, and click and checked-change
 * handlers keep the public fields in step with the widgets. The date, repeat, icon and colour
 * pickers write back into those same fields through callback objects. onSaveClick and
 * showDiscardDialog compare the fields with the stored RealmDateContentModel through
 * hasUnsavedChanges before saving or closing, and the lock and archive buttons are rebuilt from
 * blocking queries keyed by eventId, which onCreate sets first.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import com.calvotro.daysmatter.cosmi.CoroutineHelper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.R;
import com.calvotro.daysmatter.cosmi.TransitionHelper;
import com.calvotro.daysmatter.cosmi.LunarCalendar;
import com.calvotro.daysmatter.cosmi.AppearanceDrawables;
import com.calvotro.daysmatter.cosmi.CanArchiveCoroutine;
import com.calvotro.daysmatter.cosmi.CanUnlockCoroutine;
import com.calvotro.daysmatter.cosmi.CategoryByBuildInIdCoroutine;
import com.calvotro.daysmatter.cosmi.LocalDateContentByUuidCoroutine;
import com.calvotro.daysmatter.cosmi.SaveDateContentCoroutine;
import com.calvotro.daysmatter.cosmi.AppGlobals;
import com.calvotro.daysmatter.cosmi.models.DataRepeat;
import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel;
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.DialogDisplayAction;
import com.calvotro.daysmatter.cosmi.BaseActivity;
import com.calvotro.daysmatter.cosmi.BaseFragment;
import com.calvotro.daysmatter.cosmi.MatterIconCodec;
import com.calvotro.daysmatter.cosmi.DismissDialogListener2;
import com.calvotro.daysmatter.cosmi.DatePickerView;
import com.calvotro.daysmatter.cosmi.LoadingDialog;
import com.calvotro.daysmatter.cosmi.DateUtils2;
import com.calvotro.daysmatter.cosmi.DateCardHelper;
import com.calvotro.daysmatter.cosmi.ContextHelper;
import com.calvotro.daysmatter.cosmi.CanLockContinuation;
import com.calvotro.daysmatter.cosmi.CanUnArchiveCoroutine;
import com.calvotro.daysmatter.cosmi.IconResultCallback;
import com.calvotro.daysmatter.cosmi.ActionClickListener2;
import com.calvotro.daysmatter.cosmi.ViewActionListener;
import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.EditActivityCallback;
import com.calvotro.daysmatter.cosmi.MultiTaskRunnable3;
import com.calvotro.daysmatter.cosmi.ColorPickerResultCallback;
import com.calvotro.daysmatter.cosmi.CheckedChangeDispatcher;
import com.calvotro.daysmatter.cosmi.SettingsDismissListener;
import com.calvotro.daysmatter.cosmi.HighlightSwitchListener;
import com.calvotro.daysmatter.cosmi.LockConfirmListener;
import com.calvotro.daysmatter.cosmi.EditLockOrSwitchToggleClickListener;
import com.calvotro.daysmatter.cosmi.HelpClickListener;
import com.calvotro.daysmatter.cosmi.SaveClickListener;
import com.calvotro.daysmatter.cosmi.DismissNoOpListener;
import com.calvotro.daysmatter.cosmi.NegativeButtonListener;
import com.calvotro.daysmatter.cosmi.IconPickerClickListener;
import com.calvotro.daysmatter.cosmi.IncludeDueDateChangeListener;
import com.calvotro.daysmatter.cosmi.RepeatPosChangeListener;
import com.calvotro.daysmatter.cosmi.RepeatItemClickListener;
import com.calvotro.daysmatter.cosmi.PickerItemClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.calvotro.daysmatter.cosmi.EventRepeatQuery;
import com.calvotro.daysmatter.cosmi.CoroutineDispatchers;
import com.calvotro.daysmatter.cosmi.EditSaveAction;
import com.calvotro.daysmatter.cosmi.DatePickCallbackAdapter;
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade;
import com.calvotro.daysmatter.cosmi.RepeatListAdapter;
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity;
import com.calvotro.daysmatter.cosmi.ui.views.ColorPickerView;
import com.calvotro.daysmatter.cosmi.ui.views.PickerListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Editor state lives in public fields, and many listener objects in this class are constructed
 * with this fragment as an argument.
 */
public class EditFragment extends BaseFragment {
    /**
     * These are the argument and extra keys read in onCreate. CATEGORY_ID is also sent to
     * EditActivity when the category changes, and RESULT_CATEGORY_ID is read back from its result.
     */
    public static final String ARG_INIT_TITLE = "ARG_INIT_TITLE";
    public static final String ARG_INIT_DUE_DATE = "ARG_INIT_DUE_DATE";
    public static final String ARG_DATE_CARD = "ARG_DATE_CARD";
    public static final String ARG_PARENT_ID = "ARG_PARENT_ID";
    public static final String CATEGORY_ID = "CategoryId";
    public static final String IS_EDIT = "IsEdit";
    public static final String ARG_HIDE_STAR = "ARG_HIDE_STAR";
    public static final String RESULT_CATEGORY_ID = "ResultCategoryId";
    /**
     * REQUEST_MODIFY_CATEGORY and REQUEST_LOCK are matched in onActivityResult. RESULT_DELETE is
     * set on the activity once a delete completes.
     */
    public static final int REQUEST_MODIFY_CATEGORY = 0;
    public static final int REQUEST_LOCK = 2000;
    public static final int RESULT_DELETE = 3;
    /**
     * When this is set and a REQUEST_LOCK result comes back with RESULT_OK, onActivityResult calls
     * handleLockClick again.
     */
    public boolean pendingLockRetry = false;
    /**
     * All views are bound by ButterKnife.bind in onCreateView and are null before that call, so
     * only code that runs after onCreateView may touch them.
     */
    @BindView(R.id.item_category)
    ViewGroup mItemCategory;
    @BindView(R.id.item_color)
    ViewGroup mItemColor;
    @BindView(R.id.item_end_date)
    ViewGroup mItemEndDate;
    @BindView(R.id.item_end_date_switch)
    ViewGroup mItemEndDateSwitch;
    @BindView(R.id.item_repeat)
    ViewGroup mItemRepeat;
    @BindView(R.id.item_star)
    ViewGroup mItemStar;
    @BindView(R.id.item_include_due_date_switch)
    ViewGroup mItemIncludeDueDateSwitch;
    @BindView(R.id.item_top)
    ViewGroup mItemTop;
    @BindView(R.id.button_delete)
    TextView mButtonDelete;
    @BindView(R.id.button_archive)
    TextView mButtonArchive;
    @BindView(R.id.button_lock)
    TextView mButtonLock;
    @BindView(R.id.button_save)
    TextView mButtonSave;
    @BindView(R.id.image_icon_indocator)
    ImageView mImageIconIndocator;
    @BindView(R.id.image_color_indocator)
    ImageView mImageColorIndocator;
    @BindView(R.id.image_category_icon)
    ImageView mImageCategoryIcon;
    @BindView(R.id.image_arrow_advanced)
    ImageView mImageArrowAdvanced;
    @BindView(R.id.edit_text_title)
    EditText mTextTitle;
    @BindView(R.id.text_due_date)
    TextView mTextDueDate;
    @BindView(R.id.text_end_date)
    TextView mTextEndDate;
    @BindView(R.id.summary_category)
    TextView mSummaryCategory;
    @BindView(R.id.summary_repeat)
    TextView mSummaryRepeat;
    @BindView(R.id.switch_star)
    SwitchCompat mSwitchStar;
    @BindView(R.id.switch_isLunarCalendar)
    SwitchCompat mSwitchIsLunarCalendar;
    @BindView(R.id.switch_top)
    SwitchCompat mSwitchTop;
    @BindView(R.id.switch_end_date)
    SwitchCompat mSwitchEndDate;
    @BindView(R.id.switch_highlight)
    SwitchCompat mSwitchHighLight;
    @BindView(R.id.switch_precise)
    SwitchCompat mSwitchPrecise;
    @BindView(R.id.switch_include_due_date)
    SwitchCompat mSwitchIncludeDueDate;
    @BindView(R.id.item_advanced_setting)
    ViewGroup mItemAdvancedSetting;
    @BindView(R.id.text_advanced_settings_hint)
    TextView mTextAdvancedSettingsHint;
    @BindView(R.id.view_advanced)
    ViewGroup mViewAdvanced;
    @BindView(R.id.summary_icon)
    TextView mSummaryIcon;
    @BindView(R.id.summary_color)
    TextView mSummaryColor;
    public String title = "";
    /**
     * Starts as the current moment. onCreate replaces it with the argument date or the card date
     * and then passes it through DateUtils2.clearTime.
     */
    public Calendar dueDateCalendar = Calendar.getInstance();
    /**
     * Stays null until onCreate, which takes it from the card (the current time when the card has
     * no end date) or sets it to now for a new item.
     */
    public Calendar endDateCalendar;
    /**
     * Fallback built-in category id. onCreate and onActivityResult reset it to 2 whenever the
     * chosen category cannot be used, and onCreate also remaps 0 or 1 to 2.
     */
    public int buildInCategoryId = 2;
    public boolean lunarCalendar = false;
    public boolean alwaysOnTop = false;
    public boolean starred = true;
    /**
     * repeatType and repeatInterval mirror the repeat picker. A non-zero repeatType hides the
     * end-date rows and makes onSaveClick store an end date of 0.
     */
    public int repeatType = 0;
    public int repeatInterval = 0;
    public boolean isEdit = false;
    public boolean hideStar = false;
    public boolean hasEndDate = false;
    /**
     * When true, hasUnsavedChanges reports a change without comparing anything.
     */
    public boolean isInitializing = false;
    public String parentId;
    public String initialIconId = null;
    public String iconId = null;
    public boolean advancedExpanded = false;
    /**
     * DEFAULT_COLOR_ID is the sentinel that updateColorSummary checks to show the default summary
     * text instead of a colour preview.
     */
    public String colorId = "DEFAULT_COLOR_ID";
    public boolean highlight;
    public boolean precise;
    public boolean includeDueDate;
    public String categoryId;
    public String categoryName;
    public String categoryIconId;
    /**
     * Holds the card passed in ARG_DATE_CARD, or a fresh one built in onCreate. The icon and
     * colour pickers receive it after its title is refreshed.
     */
    public DateCardItem dateCardItem;
    /**
     * Key for storage lookups, the lock and archive queries and deletion. A new event gets a
     * generated UUID in onCreate.
     */
    public String eventId;
    /**
     * Boxed, and stays null unless a DateCardItem was supplied. It is passed as is to
     * deleteEventWithCallback.
     */
    public Boolean locked;

    /**
     * Shows or hides the end-date and include-due-date rows for the given repeat type and rewrites
     * the repeat summary. For repeat type 0 the end-date row is made visible only when hasEndDate
     * is set; otherwise its visibility is left as it was, so a row hidden earlier stays hidden.
     */
    public final void updateRepeatViews(int repeatType, int interval) {
        if (repeatType != 0) {
            mItemEndDateSwitch.setVisibility(View.GONE);
            mItemEndDate.setVisibility(View.GONE);
            mItemIncludeDueDateSwitch.setVisibility(View.GONE);
        } else {
            mItemEndDateSwitch.setVisibility(View.VISIBLE);
            mItemIncludeDueDateSwitch.setVisibility(View.VISIBLE);
            if (hasEndDate) {
                mItemEndDate.setVisibility(View.VISIBLE);
            }
        }
        mSummaryRepeat.setText(DateEventHelper.getRepeatText(repeatType, interval, getContext()));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_LOCK && resultCode == Activity.RESULT_OK && pendingLockRetry) {
                // 返回后重试加锁
                handleLockClick();
            }

            // For RESULT_OK the intent is read without a null check, so the category page must
            // return an intent that carries RESULT_CATEGORY_ID.
            if (requestCode == REQUEST_MODIFY_CATEGORY && resultCode == Activity.RESULT_OK) {
                String id = data.getStringExtra(RESULT_CATEGORY_ID);
                categoryId = id;

                RealmDateCateModel realmDateCateModel = ContextHelper.findCategoryById(categoryId);

                if (realmDateCateModel != null) {
                    buildInCategoryId = realmDateCateModel.getBuildInCateId();
                    categoryName = DateEventHelper.getCategoryName(getContext(), realmDateCateModel);
                    categoryIconId = DateEventHelper.bookIconUrl(DateEventHelper.getCategoryIcon(realmDateCateModel));
                    UniversalImageLoaderFacade.getInstance().displayImage(mImageCategoryIcon, categoryIconId);
                } else {
                    // The returned id is not a known category, so this falls back to built-in 2
                    // and takes the name from a blocking lookup by that built-in id. categoryId
                    // keeps the returned id, and the icon image is not reloaded in this branch.
                    buildInCategoryId = 2;
                    categoryName = DateEventHelper.getCategoryName(getActivity(), (RealmDateCateModel) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CategoryByBuildInIdCoroutine(buildInCategoryId, null)));
                }
                mSummaryCategory.setText(categoryName);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @OnClick(R.id.item_category)
    public void onCategoryClick() {
        // Opens EditActivity on its category page with the current categoryId preselected. The
        // chosen id comes back under RESULT_CATEGORY_ID in onActivityResult.
        Intent intent = new Intent(getActivity(), EditActivity.class);
        intent.putExtra("EditPage", 1);
        intent.putExtra("ARG_CATEGORY_PAGE_MODE", 2);
        intent.putExtra(CATEGORY_ID, categoryId);
        startActivityForResult(intent, REQUEST_MODIFY_CATEGORY);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The arguments set the starting title, parent, category and due date. A due date of 0
            // is treated as not given, so the due date stays at the current moment.
            if (getArguments() != null) {
                isEdit = getArguments().getBoolean(IS_EDIT, false);
                hideStar = getArguments().getBoolean(ARG_HIDE_STAR, false);

                categoryId = getArguments().getString(CATEGORY_ID);
                title = getArguments().getString(ARG_INIT_TITLE);
                parentId = getArguments().getString(ARG_PARENT_ID);
                long dueDate = getArguments().getLong(ARG_INIT_DUE_DATE);
                if (dueDate != 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(dueDate);
                    dueDateCalendar = calendar;
                }
                dateCardItem = (DateCardItem) getArguments().getSerializable(ARG_DATE_CARD);
            }
            // An existing card overrides the title, category, due date and every other value taken
            // from the arguments, except parentId, isEdit and hideStar. It also opens the advanced
            // panel.
            if (dateCardItem != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateCardItem.getDueDate());
                dueDateCalendar = calendar;

                // Without a stored end date the end calendar defaults to now. hasEndDate still
                // comes from the card, so that default only shows when the card enables an end
                // date.
                Calendar endDate = Calendar.getInstance();
                if (dateCardItem.getEndDate() != null) {
                    endDate.setTime(dateCardItem.getEndDate());
                }
                endDateCalendar = endDate;

                title = dateCardItem.getTitle();
                categoryId = dateCardItem.getCategoryIdString();
                buildInCategoryId = dateCardItem.getBuildInCategoryId();
                precise = dateCardItem.isPrecise();
                includeDueDate = dateCardItem.isIncludeDueDate();

                // 提取锁定状态
                locked = dateCardItem.isLocked();
                dateCardItem.isArchived();

                int repeatType = dateCardItem.getRepeatType();
                int repeatInterval = dateCardItem.getRepeatInterval();

                this.repeatType = repeatType;
                this.repeatInterval = repeatInterval;


                eventId = dateCardItem.getEventId();

                alwaysOnTop = dateCardItem.getOnTop();
                // The card stores the negated flag, so starred is its inverse.
                starred = !dateCardItem.isNotStar();
                hasEndDate = dateCardItem.getHasEndDate();

                lunarCalendar = dateCardItem.isLunarCalendar();
                colorId = dateCardItem.getColorId();
                precise = dateCardItem.isPrecise();
                // Any non-zero highlight colour counts as highlight on.
                highlight = dateCardItem.getHighlightColor() != 0;
                iconId = dateCardItem.getIconId();
                advancedExpanded = true;
            } else {
                // For a new item a fresh card is filled with the title, repeat type 0, built-in
                // category 2 and the starting dates, with the repeated due date equal to the due
                // date. This gives the pickers a card to preview.
                dateCardItem = new DateCardItem();
                endDateCalendar = Calendar.getInstance();
                buildInCategoryId = 2;
                repeatType = 0;
                if (eventId == null) {//EventId是每个日期的id
                    eventId = DateEventHelper.generateUuid();
                }
                dateCardItem.setTitle(title);
                dateCardItem.setRepeatType(repeatType);
                dateCardItem.setBuildInCategoryId(buildInCategoryId);
                dateCardItem.setEndDate(endDateCalendar.getTime());
                dateCardItem.setDueDate(dueDateCalendar.getTime());
                dateCardItem.setRepeatedDueDate(dueDateCalendar.getTime());
                dateCardItem.refreshIsOutOfDate();
            }

            // When categoryId is unknown, built-in ids 0 and 1 become 2 and the category is looked
            // up by built-in id, adopting its id if one is found. When the id is known but the
            // category is built-in 1, it is swapped for the category of built-in 2. For example, a
            // card with built-in id 1 and a missing category id ends on built-in 2's category.
            RealmDateCateModel realmDateCateModel = ContextHelper.findCategoryById(categoryId);
            if (realmDateCateModel == null) {
                if (buildInCategoryId == 1 || buildInCategoryId == 0) {
                    buildInCategoryId = 2;
                }
                realmDateCateModel = (RealmDateCateModel) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CategoryByBuildInIdCoroutine(buildInCategoryId, null));
                if (realmDateCateModel != null) {
                    categoryId = realmDateCateModel.getCategoryId();
                }
            } else {
                buildInCategoryId = realmDateCateModel.getBuildInCateId();
                if (buildInCategoryId == 1) {
                    buildInCategoryId = 2;
                    realmDateCateModel = ContextHelper.findCategoryById(categoryId = DateEventHelper.findCategoryIdByBuildIn(2));
                }
            }
            // Name and icon URL are derived here once; onActivityResult recomputes them after a
            // category change.
            categoryName = DateEventHelper.getCategoryName(getContext(), realmDateCateModel);
            categoryIconId = DateEventHelper.bookIconUrl(DateEventHelper.getCategoryIcon(realmDateCateModel));

            // Both calendars pass through DateUtils2.clearTime before any view shows them or
            // hasUnsavedChanges compares their millis.
            DateUtils2.clearTime(dueDateCalendar);
            DateUtils2.clearTime(endDateCalendar);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_edit, container, false);
        ButterKnife.bind(this, main);
        // A sub-event (parentId set) hides the top, star and category rows and is never starred.
        if (parentId != null) {
            mItemTop.setVisibility(View.GONE);
            mItemStar.setVisibility(View.GONE);
            mItemCategory.setVisibility(View.GONE);
            starred = false;
        }

        // Must run after binding, because it sets the visibility of the bound buttons. It waits on
        // four storage queries.
        updateLockArchiveButtons();

        // Editing keeps the soft keyboard hidden. Adding asks for it to be visible and focuses the
        // title through keyboardShowTask.
        if (isEdit) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_edit_date));
            mTextTitle.setText(title);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mSwitchTop.setChecked(alwaysOnTop);
            mSwitchIsLunarCalendar.setChecked(lunarCalendar);
            updateRepeatViews(repeatType, repeatInterval);
            if (parentId != null) {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_edit_sub_date));
            }
        } else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mTextTitle.setText(title);

            // Posted with no delay, so it runs on a later turn of the main loop rather than inside
            // onCreateView. onDestroyView removes it if it has not run yet.
            mTextTitle.postDelayed(keyboardShowTask, 0);

            if (parentId != null) {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_add_sub_date));
            } else {
                ((BaseActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.title_add_new_date));
                // For a new top-level item the star row shows unless hideStar is set. When the row
                // is shown, starred starts false.
                if (hideStar) {
                    mItemStar.setVisibility(View.GONE);
                } else {
                    mItemStar.setVisibility(View.VISIBLE);
                    mItemTop.setVisibility(View.GONE);
                    starred = false;
                }
            }
        }

        // Listeners are attached before the setChecked calls below, so those calls reach the
        // listeners whenever they change a switch's state.
        mSwitchStar.setOnCheckedChangeListener(new ItemTopToggleListener(this));
        // The top row ends hidden on every path, whatever the branches above did.
        mItemTop.setVisibility(View.GONE);

        mSwitchStar.setChecked(starred);
        mSwitchTop.setChecked(alwaysOnTop);
        // Both date labels are formatted in lunar or solar form according to lunarCalendar, the
        // same call used after the lunar switch changes.
        mTextDueDate.setText(DateUtils2.Companion.formatDate(getActivity(), dueDateCalendar, 2, lunarCalendar));
        mTextEndDate.setText(DateUtils2.Companion.formatDate(getActivity(), endDateCalendar, 2, lunarCalendar));
        mSummaryCategory.setText(categoryName);
        UniversalImageLoaderFacade.getInstance().displayImage(mImageCategoryIcon, categoryIconId);
        mSummaryRepeat.setText(DateEventHelper.getRepeatText(repeatType, repeatInterval, getContext()));
        mSwitchEndDate.setChecked(hasEndDate);
        // Posted, so it runs on a later turn of the main loop after this view tree is returned.
        mSwitchIsLunarCalendar.post(new SwitchTrackDrawRunnable(this));
        mSwitchIncludeDueDate.setOnCheckedChangeListener(new IncludeDueDateChangeListener(this));
        mSwitchIncludeDueDate.setChecked(includeDueDate);
        mSwitchPrecise.setOnCheckedChangeListener(new CheckedChangeDispatcher(0, this));
        mSwitchPrecise.setChecked(precise);
        // These switches are not clickable themselves. They toggle only through their row clicks,
        // which first check DateEventHelper.checkFeatureEnabled.
        mSwitchPrecise.setClickable(false);
        mSwitchHighLight.setOnCheckedChangeListener(new HighlightSwitchListener(this));
        mSwitchHighLight.setChecked(highlight);
        mSwitchHighLight.setClickable(false);

        updateColorSummary();
        updateIconSummary();
        // Applies the panel state from onCreate: existing cards open the panel and new ones keep
        // it closed.
        setAdvancedExpanded(advancedExpanded);

        TransitionHelper.applyTransition(mItemAdvancedSetting, null);

        // Back presses go through LockBackCallback. It is registered with the activity as
        // lifecycle owner, so the dispatcher drops it when the activity is destroyed.
        LockBackCallback backDispatcher = new LockBackCallback(this);
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), backDispatcher);

        return main;
    }

    /**
     * 删除当前日期
     */
    @OnClick(R.id.button_delete)
    public void onDeleteClick() {
        // Does nothing without an event id or an attached context. When the delete completes, the
        // callback sets RESULT_DELETE and finishes the activity. eventId, true and the locked flag
        // are passed through to ContextHelper.
        if (eventId == null || getContext() == null) {
            return;
        }

        ContextHelper.deleteEventWithCallback(getContext(), new Function0() {
            @Override
            public Object invoke() {
                getActivity().setResult(RESULT_DELETE);
                getActivity().finish();
                return null;
            }
        }, eventId, true, locked);
    }

    // 根据锁定、归档状态刷新按钮
    public final void updateLockArchiveButtons() {
        try {
            // New items and items without an id show none of the three buttons.
            if (!isEdit || eventId == null) {
                mButtonDelete.setVisibility(View.GONE);
                mButtonArchive.setVisibility(View.GONE);
                mButtonLock.setVisibility(View.GONE);
                return;
            }

            // Four blocking queries on ContextHelper.dispatcher decide the buttons. This runs on
            // the calling thread and waits for each result in turn.
            boolean canLock = ((Boolean) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CanLockContinuation(eventId, null))).booleanValue();
            boolean canUnlock = ((Boolean) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CanUnlockCoroutine(eventId, null))).booleanValue();
            boolean canArchive = ((Boolean) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CanArchiveCoroutine(eventId, null))).booleanValue();
            boolean canUnArchive = ((Boolean) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new CanUnArchiveCoroutine(eventId, null))).booleanValue();

            // Unlock takes precedence over lock, and unarchive over archive, so each button offers
            // at most one action; with neither flag the button is hidden. For example, with
            // canUnlock and canLock both true the button reads Unlock and is wired to
            // HelpClickListener.
            if (canUnlock) {
                mButtonLock.setVisibility(View.VISIBLE);
                mButtonLock.setText(R.string.button_unlock);
                mButtonLock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unlock_24dp, 0, 0, 0);
                ViewHelper.setOnClickListenerWithoutDuplicate(mButtonLock, new HelpClickListener(0, this));
            } else if (canLock) {
                mButtonLock.setVisibility(View.VISIBLE);
                mButtonLock.setText(R.string.button_lock);
                // Without a purchase the lock button shows an outline icon. The click still goes
                // to EditLockOrSwitchToggleClickListener, and handleLockClick then shows the
                // upgrade dialog.
                if (AppGlobals.isPurchased(AppearanceDrawables.context)) {
                    mButtonLock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_24dp, 0, 0, 0);
                } else {
                    mButtonLock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_outline_24dp, 0, 0, 0);
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(mButtonLock, new EditLockOrSwitchToggleClickListener(0, this));
            } else {
                mButtonLock.setVisibility(View.GONE);
            }

            if (canUnArchive) {
                mButtonArchive.setVisibility(View.VISIBLE);
                mButtonArchive.setText(R.string.button_unarchive);
                mButtonArchive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unarchive_24dp, 0, 0, 0);
                ViewHelper.setOnClickListenerWithoutDuplicate(mButtonArchive, new ActionClickListener2(1, this));
            } else if (canArchive) {
                mButtonArchive.setVisibility(View.VISIBLE);
                mButtonArchive.setText(R.string.button_archive);
                mButtonArchive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_archive_24dp, 0, 0, 0);
                ViewHelper.setOnClickListenerWithoutDuplicate(mButtonArchive, new ViewActionListener(1, this));
            } else {
                mButtonArchive.setVisibility(View.GONE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 检查是否存在未保存的更改
     */
    public final boolean hasUnsavedChanges(RealmDateContentModel existing) {
        try {
            if (isInitializing) {
                return true;
            }

            // Colour and highlight are checked first, against values fetched by eventId: the
            // stored colour id and a blocking EventRepeatQuery result in which any non-zero value
            // counts as true. Highlight counts only while the advanced panel is open.
            String previousColorId = ContextHelper.getEventColorId(eventId);
            boolean isRepeat = ((Number) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new EventRepeatQuery(eventId, null))).intValue() != 0;
            boolean isModifiy = !colorId.equals(previousColorId);
            isModifiy = isModifiy || (advancedExpanded ? this.highlight : false) != isRepeat;

            if (isModifiy) {
                return true;
            }

            String previousTitle = existing.getName();
            // The title field is refreshed from the text box before the comparison, so a save that
            // follows uses the typed text.
            title = mTextTitle.getText().toString();
            if (previousTitle == null ? title != null : !previousTitle.equals(title)) {
                return true;
            }

            // The due date must match the stored timestamp exactly.
            if (existing.getDueDate() != dueDateCalendar.getTimeInMillis()) {
                return true;
            }

            RealmDateContentModel RealmDateContentModel = new RealmDateContentModel();
            RealmDateContentModel.setCategoryId(categoryId);
            RealmDateContentModel.setBuildInCategoryId(buildInCategoryId);
            ContextHelper.persistModel(RealmDateContentModel);
            if (ContextHelper.isModelEqual(existing, RealmDateContentModel)) {
                return true;
            }

            if (existing.isAlwaysOnTop() != alwaysOnTop) {
                return true;
            }

            // Advanced settings count only while the panel is open. With it closed, precise,
            // include-due-date and has-end-date are compared as false, which matches what
            // onSaveClick stores.
            boolean hasEndDate = false;
            boolean isPrecise = false;
            boolean includeDueDate = false;
            if (advancedExpanded) {
                isPrecise = this.precise;
                includeDueDate = this.includeDueDate;
                hasEndDate = this.hasEndDate;
            }
            if (existing.isHasEndDate() != hasEndDate) {
                return true;
            }

            if (existing.isPrecise() != isPrecise) {
                return true;
            }

            if (existing.isIncludeDueDate() != includeDueDate) {
                return true;
            }

            // The star state is stored negated, so it is compared against !starred.
            if (existing.isUnStar() != !starred) {
                return true;
            }

            if (existing.getRepeatType() != repeatType) {
                return true;
            }

            if (existing.getInterval() != repeatInterval) {
                return true;
            }

            if (existing.isLunarCalendar() != lunarCalendar) {
                return true;
            }

            // The end date is compared in the form onSaveClick stores it: 0 for a repeating event
            // or when there is no end date, otherwise the end calendar's millis. A non-zero
            // repeatType also clears hasEndDate here. For example, repeatType 2 with a stored end
            // date of 1000 compares 1000 with 0 and reports a change.
            long endDateStamp = 0;
            if (repeatType == 0) {
                if (this.hasEndDate) {
                    endDateStamp = endDateCalendar.getTimeInMillis();
                }
            } else {
                this.hasEndDate = false;
            }

            return existing.getEndDate() != endDateStamp;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 存在未保存的更改时显示提示对话框
     */
    public final void showDiscardDialog(final EditActivityCallback bridge) {
        try {
            if (getActivity() == null) {
                return;
            }
            // An event with no id, or with no stored model, counts as unchanged, so the activity
            // finishes at once.
            boolean hasUnsavedChanges = false;
            if (eventId != null) {
                // The model is looked up with a blocking query on ContextHelper.dispatcher.
                RealmDateContentModel model = (RealmDateContentModel) CoroutineHelper.runBlocking(ContextHelper.dispatcher, new LocalDateContentByUuidCoroutine(eventId, null));
                if (model != null) {
                    hasUnsavedChanges = hasUnsavedChanges(model);
                }
            }

            // 仅当存在未保存内容时提示
            if (!hasUnsavedChanges) {
                getActivity().finish();
                return;
            }

            // The swipe-back gesture is turned off while the dialog can show. The same bridge is
            // handed to the dismiss listener.
            if (bridge != null) {
                bridge.activityCallback.owner.swipeBackHelper.swipeBackLayout.setEnableGesture(false);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(R.string.description_modify_date_hint);
            builder.setOnDismissListener(new SettingsDismissListener(bridge));

            // 设置保存事件按钮
            builder.setPositiveButton(R.string.button_save, new SaveClickListener(this));

            // Keep goes to NegativeButtonListener, and the neutral cancel button only dismisses
            // the dialog.
            builder.setNegativeButton(R.string.button_keep, new NegativeButtonListener(this, 0));

            // 取消按钮
            builder.setNeutralButton(R.string.description_dialog_cancel, new DismissNoOpListener());

            // 显示对话框
            builder.create().show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hide keyboard
     */
    public final void hideKeyboard(View target) {
        // Works with the window token of any view in the window, and needs an attached activity.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Kept as a single instance so onDestroyView can remove exactly the callback posted in
     * onCreateView.
     */
    public final TitleFocusRunnable keyboardShowTask = new TitleFocusRunnable(this);

    @Override
    public final void onDestroyView() {
        if (mTextTitle != null) {
            mTextTitle.removeCallbacks(keyboardShowTask);
        }
        super.onDestroyView();
    }

    /**
     * Uses the app's DatePickerView in a popup in lunar mode or under a Chinese locale, and the
     * platform DatePickerDialog otherwise. Both report the chosen date through callback. A null
     * minDate leaves no practical lower bound.
     */
    public final void showDatePicker(Context context, View target, String title, GregorianCalendar initialDate, GregorianCalendar minDate, DateSelectCallback callback, boolean isLunar) {
        hideKeyboard(target);
        if (isLunar || DateCardHelper.isChineseLocale(context)) {
            // The popup is full width, focusable and closes on outside touches. Confirm dismisses
            // it through DismissDialogListener, and showing it is posted to target rather than
            // done inline.
            final DatePickerView pickerView = new DatePickerView(getContext());
            pickerView.setupPicker(title, initialDate, minDate, isLunar, new DatePickCallbackAdapter(callback));

            LoadingDialog popup = new LoadingDialog(context);
            popup.setContentView(pickerView);
            popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchable(true);
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            pickerView.setOnConfirmClickListener(new DismissDialogListener(popup));

            target.postDelayed(new ShowPopupRunnable(popup, target), 0);
        } else {
            // On Samsung devices at API 22 or lower the dialog is wrapped in the Holo light dialog
            // theme.
            if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    context = new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog);
                }
            }

            DatePickerDialog dialog = new DatePickerDialog(context, new EditDateSetListener(initialDate, callback),
                    initialDate.get(Calendar.YEAR),
                    initialDate.get(Calendar.MONTH),
                    initialDate.get(Calendar.DATE));

            DatePicker datePicker = dialog.getDatePicker();
            // The platform picker's range runs from minDate, or from January 1 of year 0 when
            // minDate is absent, up to 31 December 9999.
            Calendar minDateCal = Calendar.getInstance();
            Calendar maxDateCal = Calendar.getInstance();
            maxDateCal.set(9999, Calendar.DECEMBER, 31);

            Calendar lowerBound = minDate;
            if (minDate == null) {
                minDateCal.set(0, 0, 1);
                lowerBound = minDateCal;
            }
            datePicker.setMinDate(lowerBound.getTime().getTime());
            datePicker.setMaxDate(maxDateCal.getTime().getTime());
            dialog.show();
        }
    }

    public final void handleLockClick() {
        // 检查权限
        if (!AppGlobals.isPurchased(AppearanceDrawables.context)) {
            // 无权限时显示提示
            AppGlobals.showUpgradeDialog(getActivity(), mButtonLock);
            return;
        }

        if (eventId == null || getContext() == null) {
            return;
        }

        BaseActivity activity = (BaseActivity) getActivity();
        // With a passcode set the lock is requested at once. Otherwise the user confirms first.
        if (activity.getPasswordVerifyController().isPasswordSet()) {
            ContextHelper.requestLock(getContext(), eventId, new DialogDisplayAction(2, this));
        } else {
            // 显示确认对话框
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.lock_dialog_title);
            builder.setMessage(R.string.lock_dialog_message);
            // Confirming goes to LockConfirmListener, and cancel goes to a DismissDialogListener2.
            builder.setPositiveButton(R.string.action_lock, new LockConfirmListener(this));
            builder.setNegativeButton(R.string.description_dialog_cancel, new DismissDialogListener2(1));
            builder.show();
        }
    }

    /**
     * Besides showing the panel, the flag decides whether the precise, include-due-date and
     * end-date values are saved and compared. The arrow animates to 90 or 0 degrees over 300 ms.
     */
    public final void setAdvancedExpanded(boolean expanded) {
        if (expanded) {
            advancedExpanded = true;
            mViewAdvanced.setVisibility(View.VISIBLE);
            mTextAdvancedSettingsHint.setVisibility(View.GONE);
            mImageArrowAdvanced.animate()
                    .rotation(90f)
                    .setDuration(300)
                    .start();
        } else {
            advancedExpanded = false;
            mViewAdvanced.setVisibility(View.GONE);
            mTextAdvancedSettingsHint.setVisibility(View.VISIBLE);
            mImageArrowAdvanced.animate()
                    .rotation(0f)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Falls back to the default summary text when there is no icon id or MatterIconCodec yields no
     * URL. Otherwise it shows the icon image loaded from that URL.
     */
    public final void updateIconSummary() {
        if (iconId == null) {
            mSummaryIcon.setVisibility(View.VISIBLE);
            mSummaryIcon.setText(AppearanceDrawables.context.getString(R.string.summary_default));
            mImageIconIndocator.setVisibility(View.GONE);
        } else {
            String url = MatterIconCodec.buildIconUrl(iconId);
            if (url == null) {
                mSummaryIcon.setVisibility(View.VISIBLE);
                mSummaryIcon.setText(AppearanceDrawables.context.getString(R.string.summary_default));
                mImageIconIndocator.setVisibility(View.GONE);
                return;
            }
            mSummaryIcon.setVisibility(View.GONE);
            mImageIconIndocator.setVisibility(View.VISIBLE);
            UniversalImageLoaderFacade.getInstance().displayImage(mImageIconIndocator, url);
        }
    }

    /**
     * colorId must be non-null, because equals is called on it. The sentinel shows the default
     * text, and any other id shows a preview drawable with its padding removed.
     */
    public final void updateColorSummary() {
        if (colorId.equals("DEFAULT_COLOR_ID")) {
            mSummaryColor.setVisibility(View.VISIBLE);
            mSummaryColor.setText(AppearanceDrawables.context.getString(R.string.summary_default));
            mImageColorIndocator.setVisibility(View.GONE);
            return;
        }
        mSummaryColor.setVisibility(View.GONE);
        mImageColorIndocator.setVisibility(View.VISIBLE);
        mImageColorIndocator.setImageDrawable(ColorPickerView.ColorDrawableFactory.getPreviewDrawable(AppearanceDrawables.context, colorId));
        mImageColorIndocator.setPadding(0, 0, 0, 0);
    }

    @OnClick(R.id.item_advanced_setting)
    public void onAdvancedSettingsClick() {
        // The keyboard is hidden first, then the panel flips state.
        hideKeyboard(mItemAdvancedSetting);
        setAdvancedExpanded(!advancedExpanded);
    }


    @OnClick(R.id.item_icon)
    public void onItemIconClicked() {
        // Copies the typed title, or the display_date string when the box is empty, into
        // dateCardItem before handing the card to EditIconActivity. Colour and highlight go along
        // as extras, and the result comes back through IconResultCallback wrapping
        // IconPickerClickListener.
        String title = mTextTitle.getText().toString();
        if (title == null || title.length() == 0) {
            title = AppearanceDrawables.context.getString(R.string.display_date);
        }
        dateCardItem.setTitle(title);
        dateCardItem.refreshIsOutOfDate();
        BaseActivity context = (BaseActivity) getActivity();
        String targetIconId = iconId;
        String initColorId = colorId;
        boolean highlight = this.highlight;
        DateCardItem itemCard = dateCardItem;
        IconPickerClickListener iconCallback = new IconPickerClickListener(this, 0);

        Intent intent = new Intent(context, EditIconActivity.class).putExtra("ARG_INIT_ICON", targetIconId)
                .putExtra("ARG_COLOR", initColorId).putExtra("ARG_HIGHLIGHT", highlight)
                .putExtra("ARG_DATE_CARD", (Serializable) itemCard);
        context.launchForResult(intent, new IconResultCallback(1, iconCallback));
    }

    @OnClick(R.id.item_highlight)
    public void onHighLightClick() {
        // The switch itself is not clickable, so this row click is the only way to toggle it. It
        // flips the switch when DateEventHelper.checkFeatureEnabled passes and disables the switch
        // otherwise.
        if (DateEventHelper.checkFeatureEnabled((BaseActivity) getActivity(), mSwitchPrecise)) {
            mSwitchHighLight.setEnabled(true);
            mSwitchHighLight.setChecked(!mSwitchHighLight.isChecked());
        } else {
            mSwitchHighLight.setEnabled(false);
        }
    }

    @OnClick(R.id.item_precise)
    public void onPreciseClick() {
        if (DateEventHelper.checkFeatureEnabled((BaseActivity) getActivity(), mSwitchPrecise)) {
            mSwitchPrecise.setEnabled(true);
            mSwitchPrecise.setChecked(!mSwitchPrecise.isChecked());
        } else {
            mSwitchPrecise.setEnabled(false);
        }
    }

    @OnClick(R.id.item_color)
    public void onItemColorClicked() {
        // Uses the same title sync as the icon row. EditColorActivity gets the current colour and
        // highlight flag, and the result returns through ColorPickerResultCallback wrapping
        // ColorSelectedCallback.
        String title = mTextTitle.getText().toString();
        if (title == null || title.length() == 0) {
            title = AppearanceDrawables.context.getString(R.string.display_date);
        }
        dateCardItem.setTitle(title);
        dateCardItem.refreshIsOutOfDate();
        BaseActivity context = (BaseActivity) getActivity();
        String initialColorId = colorId;
        boolean hlEnabled = highlight;
        DateCardItem itemCard = dateCardItem;
        ColorSelectedCallback colorCallback = new ColorSelectedCallback(this);

        Intent intent = new Intent(context, EditColorActivity.class).putExtra("ARG_INIT_COLOR", initialColorId)
                .putExtra("ARG_INIT_HIGHLIGHT_ENABLED", hlEnabled)
                .putExtra("ARG_DATE_CARD", (Serializable) itemCard);
        context.launchForResult(intent, (Function1) new ColorPickerResultCallback(colorCallback));
    }

    @OnClick(R.id.item_include_due_date_switch)
    public void onIncludeDueDateClick() {
        // Row clicks only flip their switches. The checked-change handlers and listeners then copy
        // the state into the fields that save reads.
        SwitchCompat includeDueDate = mSwitchIncludeDueDate;
        includeDueDate.setChecked(!mSwitchIncludeDueDate.isChecked());
    }

    @OnClick(R.id.item_top)
    public void onIsOnTopClick() {
        mSwitchTop.setChecked(!mSwitchTop.isChecked());
    }

    @OnClick(R.id.item_star)
    public void onIsStarClick() {
        mSwitchStar.setChecked(!mSwitchStar.isChecked());
    }

    @OnClick(R.id.item_end_date_switch)
    public void onIsEndDate() {
        mSwitchEndDate.setChecked(!mSwitchEndDate.isChecked());
    }

    @OnCheckedChanged(R.id.switch_top)
    public void onIsOnTopSwitchClick() {
        // Checked-change handlers are where switch state reaches the fields that hasUnsavedChanges
        // and onSaveClick read.
        alwaysOnTop = mSwitchTop.isChecked();
    }

    @OnCheckedChanged(R.id.switch_isLunarCalendar)
    public void onIsLunarCalendarSwitchClick() {
        // Turning lunar on converts due dates earlier than 31 January 1900 with
        // LunarCalendar.toSolarCalendar. It also drops repeat type 1 to 0 with interval 0, because
        // the lunar repeat picker does not offer type 1. Both date labels are then re-rendered in
        // the new mode.
        lunarCalendar = mSwitchIsLunarCalendar.isChecked();
        if (lunarCalendar) {
            if (dueDateCalendar.compareTo(new GregorianCalendar(1900, 0, 31)) < 0) {
                dueDateCalendar = new LunarCalendar(dueDateCalendar).toSolarCalendar();
            }

            if (repeatType == 1) {
                repeatType = 0;
                repeatInterval = 0;
                mSummaryRepeat.setText(DateEventHelper.getRepeatText(repeatType, repeatInterval, getContext()));
            }
        }

        mTextDueDate.setText(DateUtils2.Companion.formatDate(getActivity(), dueDateCalendar, 2, lunarCalendar));
        mTextEndDate.setText(DateUtils2.Companion.formatDate(getActivity(), endDateCalendar, 2, lunarCalendar));
    }

    @OnCheckedChanged(R.id.switch_end_date)
    public void onIsEndDateSwitchClick() {
        // The end-date row follows the switch, but hasEndDate reaches storage only while
        // repeatType is 0.
        hasEndDate = mSwitchEndDate.isChecked();
        if (hasEndDate) {
            mItemEndDate.setVisibility(View.VISIBLE);
        } else {
            mItemEndDate.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.item_repeat)
    public void onRepeatTypeClick() {
        // Builds a bottom popup with two wheel lists, one for the interval and one for the repeat
        // type, each padded with two blank entries at both ends. The wheels start from the current
        // values, and RepeatDismissListener is handed this fragment with both adapters and both
        // pickers.
        Context context = getContext();
        View anchor = getView();

        int repeatTime = repeatInterval;
        int repeatDuration = repeatType;
        boolean isLunar = lunarCalendar;

        hideKeyboard(anchor);

        // 使用 Context 来创建布局视图
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_date_repeat, null);

        TextView titleLabel = (TextView) contentView.findViewById(R.id.text_title);
        PickerListView timePicker = (PickerListView) contentView.findViewById(R.id.repeat_time);
        PickerListView durationPicker = (PickerListView) contentView.findViewById(R.id.repeat_duration);

        RepeatListAdapter timeAdapter = new RepeatListAdapter(context);
        RepeatListAdapter durationAdapter = new RepeatListAdapter(context);

        titleLabel.setText(R.string.hint_repeat);

        // Both wheels use the same row height from the dimension resources.
        timeAdapter.itemHeight = (int) context.getResources().getDimension(R.dimen.repeat_list_item_height);
        durationAdapter.itemHeight = (int) context.getResources().getDimension(R.dimen.repeat_list_item_height);

        // The interval list holds a 0 entry from the first string, then entries 1 to 99, so the
        // interval position equals the interval value.
        String[] timeTitles = context.getResources().getStringArray(R.array.repeat_time_list);
        ArrayList<DataRepeat> timeList = new ArrayList<>();
        timeList.add(new DataRepeat("", "", 0));
        timeList.add(new DataRepeat("", "", 0));
        timeList.add(new DataRepeat(timeTitles[0], 0));
        for (int i = 1; i <= 99; i++) {
            timeList.add(new DataRepeat(context.getString(R.string.repeat_time) + i, i));
        }
        timeList.add(new DataRepeat("", "", 0));
        timeList.add(new DataRepeat("", "", 0));
        timeAdapter.repeats = timeList;

        String[] periodTitles = context.getResources().getStringArray(R.array.repeat_data_list);
        ArrayList<DataRepeat> periodList = new ArrayList<>();
        periodList.add(new DataRepeat("", "", 0));
        periodList.add(new DataRepeat("", "", 0));
        periodList.add(new DataRepeat(periodTitles[0], 0));
        // Lunar mode leaves out repeat type 1, which matches the reset in
        // onIsLunarCalendarSwitchClick.
        if (!isLunar) {
            periodList.add(new DataRepeat(periodTitles[1], 1));
        }
        periodList.add(new DataRepeat(periodTitles[2], 2));
        periodList.add(new DataRepeat(periodTitles[3], 3));
        periodList.add(new DataRepeat(periodTitles[4], 4));
        periodList.add(new DataRepeat("", "", 0));
        periodList.add(new DataRepeat("", "", 0));
        durationAdapter.repeats = periodList;

        timePicker.setAdapter(timeAdapter);
        durationPicker.setAdapter(durationAdapter);

        timePicker.setPosition(repeatTime);
        // Without type 1, every later type moves up one slot. For example, lunar type 3 sits at
        // position 2 in the list of types 0, 2, 3, 4.
        if (isLunar && repeatDuration != 0) {
            durationPicker.setPosition(repeatDuration - 1);
        } else {
            durationPicker.setPosition(repeatDuration);
        }

        // Create LoadingDialog with the view
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setContentView(contentView);
        dialog.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTouchable(true);
        dialog.setFocusable(true);
        dialog.setOutsideTouchable(true);

        // Each picker's position-change listener is built with the other picker, which ties the
        // two wheels together.
        timePicker.setOnItemClickListener(new PickerItemClickListener(timePicker));
        durationPicker.setOnItemClickListener(new RepeatItemClickListener(durationPicker));
        timePicker.setOnCurrentPosChangeListener(new RepeatPosChangeListener(durationPicker));
        durationPicker.setOnCurrentPosChangeListener(new RepeatPosChangeListener(timePicker));
        dialog.setOnDismissListener(new RepeatDismissListener(this, timeAdapter, timePicker, durationAdapter, durationPicker));

        // Shown at the bottom of the fragment's root view.
        dialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.text_due_date)
    public void onDueDateClick() {
        // Only year, month and day are carried into the picker, and there is no lower bound.
        GregorianCalendar initial = new GregorianCalendar(dueDateCalendar.get(Calendar.YEAR),
                dueDateCalendar.get(Calendar.MONTH),
                dueDateCalendar.get(Calendar.DATE));
        showDatePicker(getContext(), mTextDueDate, getString(R.string.title_select_due_date),
                initial, null, new DueDateChangeListener(this), lunarCalendar);
    }

    @OnClick(R.id.text_end_date)
    public void onEndDateClick() {
        GregorianCalendar initial = new GregorianCalendar(endDateCalendar.get(Calendar.YEAR),
                endDateCalendar.get(Calendar.MONTH),
                endDateCalendar.get(Calendar.DATE));
        // The end-date picker cannot go before the due date's day.
        GregorianCalendar minBoundary = new GregorianCalendar(dueDateCalendar.get(Calendar.YEAR),
                dueDateCalendar.get(Calendar.MONTH),
                dueDateCalendar.get(Calendar.DATE));
        showDatePicker(getContext(), mTextEndDate, getString(R.string.title_select_end_date),
                initial, minBoundary, new EndDateChangeListener(this), lunarCalendar);
    }

    @OnClick(R.id.button_save)
    public void onSaveClick() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        hideKeyboard(mButtonSave);

        if (mTextTitle.getText().toString().length() <= 0) {
            Toast.makeText(activity, getString(R.string.toast_title_is_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        title = mTextTitle.getText().toString();
        // Repeating events store end date 0 and clear hasEndDate and includeDueDate. For example,
        // repeatType 0 with hasEndDate stores the end calendar's millis.
        long endDateStamp = 0;
        if (repeatType == 0) {
            if (hasEndDate) {
                endDateStamp = endDateCalendar.getTimeInMillis();
            }
        } else {
            hasEndDate = false;
            includeDueDate = false;
        }

        // Looked up by eventId in the activity's Realm.
        RealmDateContentModel existing = RealmDateContentModel.getModelByIdNotManaged(((BaseActivity) getActivity()).realm, eventId);
        RealmDateContentModel dateContentModel;
        if (existing == null) {
            dateContentModel = new RealmDateContentModel(eventId, categoryId, buildInCategoryId, dueDateCalendar.getTimeInMillis(), endDateStamp, lunarCalendar, alwaysOnTop, hasEndDate, title, repeatType, repeatInterval);
        } else {
            if (!hasUnsavedChanges(existing)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            dateContentModel = existing;
            dateContentModel.setCategoryId(categoryId);
            dateContentModel.setBuildInCategoryId(buildInCategoryId);
            ContextHelper.persistModel(dateContentModel);
            dateContentModel.setDueDate(dueDateCalendar.getTimeInMillis());
            dateContentModel.setEndDate(endDateStamp);
            dateContentModel.setLunarCalendar(lunarCalendar);
            dateContentModel.setAlwaysOnTop(alwaysOnTop);
            dateContentModel.setHasEndDate(hasEndDate);
            dateContentModel.setName(title);
            dateContentModel.setRepeatType(repeatType);
            dateContentModel.setInterval(repeatInterval);
            dateContentModel.setLastModified(System.currentTimeMillis());
        }
        ContextHelper.persistModel(dateContentModel);

        // The advanced flags are set after persistModel and are taken only while the panel is
        // open, so a closed panel saves them as false. The final write happens in
        // SaveDateContentCoroutine.
        boolean isPrecise = false;
        boolean includeDueDate = false;
        boolean hasEndDate = false;
        if (advancedExpanded) {
            isPrecise = precise;
            includeDueDate = this.includeDueDate;
            hasEndDate = this.hasEndDate;
        }

        dateContentModel.setUnStar(!starred);
        dateContentModel.setPrecise(isPrecise);
        dateContentModel.setIncludeDueDate(includeDueDate);
        dateContentModel.setHasEndDate(hasEndDate);


        // The save is launched through CoroutineHelper.launch with parentId and an EditSaveAction
        // that wraps a MultiTaskRunnable3 built with the application context and the activity.
        MultiTaskRunnable3 callback = new MultiTaskRunnable3(dateContentModel, context, activity);
        Context context2 = getContext();
        String str = parentId;
        EditSaveAction editSaveAction = new EditSaveAction(this, callback);
        CoroutineHelper.launch(CoroutineDispatchers.dispatcher, ContextHelper.dispatcher, new SaveDateContentCoroutine(context2, dateContentModel, str, (Function0) editSaveAction, null), 2);
    }

    // 阻塞式协程调用可能抛出受检异常，这里不声明而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred unchecked type lets any Throwable, checked or not, leave methods
        // that do not declare it. The method never returns; callers write throw before it only so
        // that Java treats each catch block as ending there.
        throw (T) thrown;
    }


    /**
     * Receives the date picked in showDatePicker. DueDateChangeListener and EndDateChangeListener
     * are passed as this callback.
     */
    public interface DateSelectCallback {

        public void onDateSelected(Calendar calendar);
    }

    /**
     * Declares no methods.
     */
    public interface EmptyCallback {
    }
}
