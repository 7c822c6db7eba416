/*
 * Backs a settings ListView in which each position's integer key in itemTypes picks both a layout
 * family, through getItemViewType, and a row binding in getView. getView creates or recycles a row
 * and keeps its subviews in a ViewHolder stored as the view tag. It then clears what the previous
 * row left behind and sets the icon, title, summary, any switch or image, and a click handler.
 * Choices and toggles are read from the default SharedPreferences and written back to them. The
 * bottom-style and date-format indexes are worked out once at construction, kept in fields, and
 * updated when the user picks a new value. The signed-in user header is built as a UserStatusView
 * wired to the adapter's own listener, and userSync runs a backup through the adapter's lazily
 * created user object.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity

/**
 * itemTypes holds one integer key per list row, in display order; getCount and getItemViewType
 * index it by position, so the same position always maps to the same key in both places.
 */
class SettingListAdapter(@JvmField val context: Context, private val itemTypes: ArrayList<Int>?) :
    BaseAdapter() {
    /**
     * Per-row cache of subviews, stored as the row's tag so a recycled row skips findViewById. A
     * field stays null when the inflated layout lacks that id, which is why some bindings use safe
     * calls. editWatcher remembers the TextWatcher currently attached to editView so
     * replaceEditWatcher can detach it when the row is bound again.
     */
    class ViewHolder {
        var iconView: ImageView? = null
        var titleView: TextView? = null
        var subtitleView: TextView? = null
        @JvmField
        var summaryView: TextView? = null

        var containerLayout: LinearLayout? = null
        var editView: EditText? = null
        var arrowView: ImageView? = null
        var editWatcher: TextWatcher? = null
    }

    private val inflater: LayoutInflater
    private val imageLoader: DateEventHelper
    /**
     * Default SharedPreferences for the context; most toggle and choice rows read their initial
     * state from here and write changes back to it.
     */
    @JvmField
    val preferences: SharedPreferences
    /**
     * Created on first access only, which happens through userSync and the clear-data row.
     */
    val user by lazy { ApplicationHelper.getInstance(context, AppEntryPoint::class.java).provideWorkManager() }

    /**
     * Display names and stored keys for the bottom style, both loaded from string arrays. Entries
     * are paired by position, so the two arrays must have the same length and order.
     */
    @JvmField
    val bottomStyleNames: Array<String>
    @JvmField
    val bottomStyleKeys: Array<String>

    /**
     * Position of the saved bottom-style key within bottomStyleKeys, set in init and read by row 2
     * for its summary; it stays 0 when the saved key matches no entry.
     */
    @JvmField
    var bottomStyleIndex: Int = 0

    /**
     * The date-format names and keys pair up the same way: the dialog in row 1 shows the names and
     * saves the key at the chosen index.
     */
    @JvmField
    val dateFormatNames: Array<String>
    @JvmField
    val dateFormatKeys: Array<String>

    /**
     * Row 1's dialog both preselects this index and updates it after a pick, so reopening the
     * dialog shows the latest choice without reading the preferences again.
     */
    @JvmField
    var dateFormatIndex: Int = 0

    @JvmField
    val labelNames: Array<String>

    /**
     * Callback handed to the user header view (view type 4). The profile and sync actions open
     * SettingActivity with different codes, sign-in opens SignInActivity, sign-out goes through a
     * confirmation dialog first, and avatar loading is passed to the image loader facade.
     */
    private val listener: UserStatusView.UserStatusListener =
        object : UserStatusView.UserStatusListener {
            override fun onUserInfoClick() {
                SettingActivity.Launcher.start(context, 3)
            }

            override fun onSignInClick() {
                SignInActivity.Launcher.start(context, 0)
            }

            override fun onSignOutClick() {
                // Sign-out is only reached through the dialog's positive button, handled by
                // ChoiceDialogListener; the negative button is handled by DismissClickListener3.
                val builder = AlertDialog.Builder(context)
                builder.setTitle(2131886348)
                builder.setNegativeButton(2131886189, DismissClickListener3())
                builder.setPositiveButton(2131886286, ChoiceDialogListener(context))
                builder.show()
            }

            override fun onSyncClick() {
                SettingActivity.Launcher.start(context, 2)
            }

            override fun loadAvatar(view: ImageView?, url: String?) {
                // A null view is skipped; the url is passed through as it is, even when null.
                if (view != null) UniversalImageLoaderFacade.displayImage(view, url)
            }
        }

    init {
        // Every field is assigned here, before the first getView call, because getView and the
        // listeners read them directly.
        inflater = LayoutInflater.from(context)
        imageLoader = DateEventHelper(context)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        bottomStyleNames = context.resources.getStringArray(2130903058)
        bottomStyleKeys = context.resources.getStringArray(2130903059)
        dateFormatNames = context.resources.getStringArray(2130903051)
        dateFormatKeys = context.resources.getStringArray(2130903052)
        labelNames = context.resources.getStringArray(2130903055)

        // Saved bottom-style key, defaulting to "white_bottom" when the preference was never
        // written; it reads the same default preferences file as the preferences field.
        val bottomKey =
            PreferenceManager.getDefaultSharedPreferences(context)
                .getString(
                    context.getString(2131886644),
                    "white_bottom"
                )

        // Saved date-format key, defaulting to "event_date" when absent.
        val dateFormatKey =
            preferences.getString(
                context.getString(2131886640),
                "event_date"
            )

        // Linear search for the saved key. The loop does not stop at the first match, so a key
        // listed twice resolves to its last index, and with no match the index keeps its initial
        // 0. Example: with keys [a, b, c] and saved key b, the index becomes 1.
        for (i in bottomStyleKeys.indices) {
            if (bottomStyleKeys[i] == bottomKey) {
                bottomStyleIndex = i
            }
        }
        for (i in dateFormatKeys.indices) {
            if (dateFormatKeys[i] == dateFormatKey) {
                dateFormatIndex = i
            }
        }
    }

    /**
     * The row count comes straight from itemTypes, which must be non-null here.
     */
    override fun getCount(): Int {
        return itemTypes!!.size
    }

    /**
     * Rows carry no data object and no stable id; they are identified only by their position and
     * the key stored in itemTypes.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * ListView requires every value from getItemViewType to lie in 0 until this count. The mapping
     * below returns 0 through 5, so this count has to grow if a new type is added.
     */
    override fun getViewTypeCount(): Int {
        return 6
    }

    /**
     * Maps a row key to one of six layout families, so ListView only recycles a row into a
     * position of the same family. Example: keys 102 and 104 both give type 1, the layout that
     * must contain the edit field, while an unlisted key such as 5 falls to type 0, the generic
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        val viewType =
            when (itemTypes!![position]) {
                0 -> 4
                21 -> 3
                27 -> 5
                100, 101, 103, 108 -> 2
                102, 104, 105 -> 1
                else -> 0
            }
        return viewType
    }

    /**
     * Binds one row in three stages: get a view and its holder (new, recycled, or rebuilt), reset
     * what the previous occupant left, then apply the binding for the row's key.
     */
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        // With no key list there is nothing to bind, so the offered view is returned as it is,
        // which may be null.
        val itemTypes = itemTypes ?: return convertView
        val context = context
        val inflater = inflater
        val settingItemViewHolder: ViewHolder
        var localConvertView: View
        // A new view is made only when ListView has nothing to recycle, and its layout is chosen
        // by view type, not by key.
        if (convertView == null) {
            settingItemViewHolder = ViewHolder()
            val viewType = getItemViewType(position)
            localConvertView =
                when (viewType) {
                    1 -> inflater.inflate(2131558711, null)

                    2 -> inflater.inflate(2131558712, null)

                    3 -> inflater.inflate(2131558713, null)

                    // The header is assembled in code because its children depend on whether a
                    // cached user exists. A recycled header is reused as it is, since key 0 has no
                    // binding below, so this choice is only made when the view is first created.
                    4 -> {
                        val userView = UserStatusView(context, null, 0)
                        // Drops any children the view created for itself before one of the two
                        // include layouts is inflated into it.
                        userView.removeAllViews()
                        if (CloudUserStore.getCachedUser(userView.context) != null) {
                            LayoutInflater.from(userView.context)
                                .inflate(com.calvotro.clover_cloud.R.layout.cs_include_user_info_view, userView)
                            val entity = CloudUserStore.getCachedUser(userView.context)
                            userView.currentUser = entity
                            if (entity != null) {
                                userView.findViewById<TextView>(com.calvotro.clover_cloud.R.id.text_title)
                                    ?.text = entity.nickname
                                userView.findViewById<TextView>(com.calvotro.clover_cloud.R.id.text_sub_title)
                                    ?.text = "@" + entity.username
                                // Posted so the avatar load runs after this branch has finished,
                                // by which point the listener assigned below is in place.
                                userView.post { userView.listener?.loadAvatar(userView.findViewById(com.calvotro.clover_cloud.R.id.image_avatar), entity.avatar) }
                                userView.findViewById<TextView>(com.calvotro.clover_cloud.R.id.text_logout)
                                    ?.setOnClickListener(ViewActionListener(0, userView))
                                userView.findViewById<View>(com.calvotro.clover_cloud.R.id.button_edit)
                                    ?.setOnClickListener(ActionClickListener2(0, userView))
                                userView.findViewById<View>(com.calvotro.clover_cloud.R.id.button_security)
                                    ?.setOnClickListener { userView.listener?.onSyncClick() }
                            }
                        } else {
                            // Signed-out state: clears the user and inflates the sign-in prompt,
                            // whose click handler is ClickHandlerListener.
                            userView.currentUser = null
                            LayoutInflater.from(userView.context)
                                .inflate(
                                    com.calvotro.clover_cloud.R.layout.cs_include_user_info_logout_view,
                                    userView
                                )
                            userView.findViewById<View>(com.calvotro.clover_cloud.R.id.view_logout)
                                ?.setOnClickListener(ClickHandlerListener(userView))
                        }
                        // Assigned after both layouts are inflated; the posted avatar load and the
                        // click lambdas read it later.
                        userView.listener = listener
                        userView
                    }

                    5 -> inflater.inflate(2131558710, null)

                    else -> inflater.inflate(2131558709, null)
                }


            // Looked up for every view type; any id missing from the chosen layout leaves the
            // matching holder field null.
            settingItemViewHolder.iconView = localConvertView.findViewById(R.id.icon)
            settingItemViewHolder.titleView = localConvertView.findViewById(R.id.title)
            settingItemViewHolder.subtitleView = localConvertView.findViewById(R.id.subtitle)
            settingItemViewHolder.summaryView = localConvertView.findViewById(R.id.summary)
            settingItemViewHolder.containerLayout =
                localConvertView.findViewById(R.id.layout_container)
            settingItemViewHolder.editView = localConvertView.findViewById(R.id.edit)
            settingItemViewHolder.arrowView = localConvertView.findViewById(R.id.arrow)

            // The tag is what lets the recycled branch below skip these lookups.
            localConvertView.tag = settingItemViewHolder
        } else {
            localConvertView = convertView
            // A recycled view can lack a tag. The spacer returned for key 11 is a plain View with
            // no holder, yet it has view type 0, so ListView may hand it back for another type-0
            // row. In that case a fresh generic row is inflated, tagged and used in place of the
            // spacer.
            settingItemViewHolder = localConvertView.tag as ViewHolder? ?: run {
                val newV = ViewHolder().apply {
                    localConvertView = inflater.inflate(2131558709, null).apply {
                        iconView = findViewById<View>(R.id.icon) as ImageView
                        titleView = findViewById<View>(R.id.title) as TextView
                        summaryView = findViewById<View>(R.id.summary) as TextView
                        arrowView = findViewById(R.id.arrow)
                        containerLayout = findViewById<View>(R.id.layout_container) as LinearLayout
                    }
                }
                localConvertView.tag = newV
                newV
            }
        }
        val key = itemTypes[position]
        // Recycled rows keep whatever the previous key added. Emptying the container stops a
        // second switch or image from being stacked, and clearing the icon and click listener
        // keeps the old row's image and action from carrying over.
        settingItemViewHolder.containerLayout?.removeAllViews()
        settingItemViewHolder.iconView?.setImageDrawable(null)

        localConvertView.setOnClickListener(null)
        // The arrow starts hidden on every bind; only the rows that want it set it back to
        // VISIBLE.
        if (settingItemViewHolder.arrowView != null) {
            settingItemViewHolder.arrowView!!.visibility = View.GONE
        }

        // Keys with no branch here, such as 0, whose header was filled at creation, get only the
        // reset above.
        when (key) {
            // Keys 108 and 23 bind the same title, an empty summary and the same
            // BottomItemClickListener.
            108 -> {
                settingItemViewHolder.titleView!!.setText(2131886893)
                settingItemViewHolder.summaryView!!.text = ""
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    BottomItemClickListener(1, this)
                )
            }

            1 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689526)
                settingItemViewHolder.titleView!!.text =
                    context.getString(2131886654)
                settingItemViewHolder.summaryView!!.text = dateFormatNames[dateFormatIndex]

                // Picking an entry saves the key at the chosen position, shows the matching name,
                // updates dateFormatIndex and closes the dialog. For example, which = 2 stores
                // dateFormatKeys[2] and shows dateFormatNames[2]. Cancel closes the dialog without
                // saving.
                localConvertView.setOnClickListener {
                    val holder = settingItemViewHolder
                    val index = dateFormatIndex
                    AlertDialog.Builder(context)
                        .setSingleChoiceItems(dateFormatNames, index) { dialog, which ->
                            preferences
                                .edit()
                                .putString(
                                    context.getString(2131886640),
                                    dateFormatKeys[which]
                                )
                                .apply()
                            holder.summaryView!!.text = dateFormatNames[which]
                            dateFormatIndex = which
                            dialog.dismiss()
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                }
            }

            // Bottom-style row: the summary shows the name at bottomStyleIndex, and the selection
            // is handled by ClickHandler, which is given this row's holder.
            2 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689527)
                settingItemViewHolder.titleView!!.text = context.getString(2131886661)
                settingItemViewHolder.summaryView!!.text = bottomStyleNames[bottomStyleIndex]
                localConvertView.setOnClickListener(
                    ClickHandler(
                        this,
                        1,
                        settingItemViewHolder
                    )
                )
            }

            // Switch rows (3, 4, 24, 25 and 26) inflate a new SwitchCompat on every bind into the
            // container that was just emptied. A tap anywhere on the row toggles the switch, so
            // both kinds of tap reach the same change listener.
            3 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689522)
                settingItemViewHolder.titleView!!.text = context.getString(2131886655)
                settingItemViewHolder.summaryView!!.text = ""
                val switchCompat =
                    inflater.inflate(2131558670, null) as SwitchCompat
                settingItemViewHolder.containerLayout!!.addView(switchCompat)
                val privacyEnabled =
                    preferences.getBoolean(context.getString(2131886641), false)

                localConvertView.setOnClickListener {
                    switchCompat.toggle()
                }
                // The saved state is applied before the listener is attached, so restoring it does
                // not fire the listener and write the preference again.
                switchCompat.isChecked = privacyEnabled
                switchCompat.setOnCheckedChangeListener(PrivacySwitchListener(this))
            }

            4 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689528)
                settingItemViewHolder.titleView!!.text = context.getString(2131886650)
                settingItemViewHolder.summaryView!!.text = ""
                val switchCompat =
                    inflater.inflate(2131558670, null) as SwitchCompat
                settingItemViewHolder.containerLayout!!.addView(switchCompat)
                // Unlike the other switches, this preference defaults to true when it was never
                // saved.
                val registered = preferences.getBoolean(
                    context.getString(2131886638),
                    true
                )
                localConvertView.setOnClickListener {
                    switchCompat.toggle()
                }
                switchCompat.isChecked = registered
                switchCompat.setOnCheckedChangeListener(
                    PrefCheckListener(this)
                )
            }

            // Navigation rows like this one show the arrow, and their click behaviour lives
            // entirely in the listener class.
            5 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689517)
                settingItemViewHolder.titleView!!.text = context.getString(2131886647)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                localConvertView.setOnClickListener(HelpClickListener(1, this))
            }

            6 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689509)
                settingItemViewHolder.titleView!!.text =
                    context.getString(2131886657)
                // The summary shows whether a password is set, checked again on every bind; the
                // same PasswordLockManager instance and this row's view are passed to the click
                // listener.
                val lock = PasswordLockManager(context)
                if (lock.isPasswordSet()) {
                    settingItemViewHolder.summaryView!!.text =
                        context.getString(2131886711)
                } else {
                    settingItemViewHolder.summaryView!!.text =
                        context.getString(2131886858)
                }
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    DurationLabelOrAppLockClickListener(lock, this, localConvertView, 1)
                )
            }

            7 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689532)
                settingItemViewHolder.titleView!!.text = context.getString(2131886830)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    MultiActionClickListener(3, this)
                )
            }

            8 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689521)
                settingItemViewHolder.titleView!!.text = context.getString(2131886653)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    OpenWebPageClickListener(this)
                )
            }

            9 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689515)
                settingItemViewHolder.titleView!!.text = context.getString(2131886652)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                // The same listener class and argument are used by key 22.
                localConvertView.setOnClickListener(DateCalculatorOrSettingsPageClickListener(1, this))
            }

            10 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689531)
                settingItemViewHolder.titleView!!.text = context.getString(2131886626)
                settingItemViewHolder.summaryView!!.text = "2.0.57-1HM"
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    SettingsClickListener(2, this)
                )
            }

            // Spacer row: a 6dp-high, non-clickable strip with a background colour is returned at
            // once. The view obtained above is dropped, and the spacer carries no ViewHolder tag,
            // which the recycled path handles by rebuilding.
            11 -> {
                val variant = View(context)

                val height = ViewHelper.dp2px(6f)

                // AbsListView.LayoutParams are used because this view is handed straight to the
                // ListView as a row.
                val layoutParams =
                    AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height
                    )
                variant.setLayoutParams(layoutParams)
                variant.setBackgroundColor(context.getResources().getColor(2131100395))
                variant.isClickable = false
                return variant
            }

            12 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689518)
                settingItemViewHolder.titleView!!.text = context.getString(2131886629)
                settingItemViewHolder.summaryView!!.text = ""
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    ContextClickListener(1, this)
                )
            }

            13 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689520)
                settingItemViewHolder.titleView!!.text = context.getString(2131886630)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    ClearDataClickListener(1, this)
                )
            }

            14 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689519)
                settingItemViewHolder.titleView!!.text = context.getString(2131886631)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                localConvertView.setOnClickListener(ProHintUpgradeOrAlarmClickListener(2, this))
            }

            15 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689516)
                settingItemViewHolder.titleView!!.setText(2131886336)
                settingItemViewHolder.summaryView?.text = null
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    WebLinkClickListener(1, this)
                )
            }

            16 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689524)
                settingItemViewHolder.titleView!!.setText(2131886333)
                settingItemViewHolder.summaryView?.text = null
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    MenuClickListener(1, this)
                )
            }

            17 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131231388)
                settingItemViewHolder.titleView!!.setText(2131886633)
                settingItemViewHolder.summaryView?.text = null
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    ProGuideUpgradeOrWearPushClickListener(2, this)
                )
            }

            18 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689530)
                settingItemViewHolder.titleView!!.setText(2131886337)
                settingItemViewHolder.summaryView?.text = null
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    CategoryImportOrSdkPrivacyClickListener(1, this)
                )
            }

            19 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689525)
                settingItemViewHolder.titleView!!.setText(2131886334)
                settingItemViewHolder.summaryView?.text = null
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    NewCategoryEventOrPrivacyReportClickListener(1, this)
                )
            }

            20 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131231389)
                settingItemViewHolder.titleView!!.text = context.getString(2131886645)
                settingItemViewHolder.summaryView!!.text = ""
                settingItemViewHolder.arrowView?.visibility = View.VISIBLE
                localConvertView.setOnClickListener(SettingsDefaultClickListener(1, this))
            }

            // Profile row: with a cached user, the title, a now visible subtitle and the avatar
            // come from that user; with none, only the summary and click handler are set.
            21 -> {
                CloudUserStore.getCachedUser(context)?.let {
                    settingItemViewHolder.titleView!!.text = it.nickname
                    settingItemViewHolder.subtitleView!!.visibility = View.VISIBLE
                    settingItemViewHolder.subtitleView!!.text = it.username
                    UniversalImageLoaderFacade.displayImage(settingItemViewHolder.iconView!!, it.avatar)
                }
                settingItemViewHolder.summaryView!!.setText(2131886420)
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    MilestoneOrEditProfileClickListener(1, this)
                )
            }

            // Same listener class and argument as key 9, but with no icon.
            22 -> {
                settingItemViewHolder.titleView!!.setText(2131886898)
                settingItemViewHolder.iconView!!.setImageDrawable(null)
                settingItemViewHolder.summaryView!!.text = ""
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    DateCalculatorOrSettingsPageClickListener(1, this)
                )
            }

            // Same binding as key 108.
            23 -> {
                settingItemViewHolder.titleView!!.setText(2131886893)
                settingItemViewHolder.iconView!!.setImageDrawable(null)
                settingItemViewHolder.summaryView!!.text = ""
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    BottomItemClickListener(1, this)
                )
            }

            24 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689510)
                settingItemViewHolder.titleView!!.text = context.getString(2131886658)
                settingItemViewHolder.summaryView!!.text = ""
                val switchCompat =
                    inflater.inflate(2131558670, null) as SwitchCompat
                settingItemViewHolder.containerLayout!!.addView(switchCompat)
                // Reads a literal preference key instead of a string resource.
                val enabled = preferences.getBoolean(
                    "PreferenceLockEnabled",
                    false
                )
                val _switch = switchCompat
                localConvertView.setOnClickListener {
                    _switch.toggle()
                }
                _switch.isChecked = enabled
                _switch.setOnCheckedChangeListener(
                    CheckedChangeDispatcher(1, this)
                )
            }

            25 -> {
                // The biometric state is read every time this row is bound, not only once.
                val currentDeviceSup = androidx.biometric.BiometricManager.from(context)
                currentDeviceSup.canAuthenticate()
                settingItemViewHolder.iconView!!.setImageResource(2131231387)
                settingItemViewHolder.titleView!!.text = context.getString(2131886663)
                settingItemViewHolder.summaryView!!.text = ""
                val switchCompat =
                    inflater.inflate(2131558670, null) as SwitchCompat
                settingItemViewHolder.containerLayout!!.addView(switchCompat)
                // This switch's state comes from CSPreferenceStore instead of the preferences
                // field.
                val enabled = CSPreferenceStore.isFingerprintEnabled(context)
                val _switch = switchCompat
                localConvertView.setOnClickListener {
                    _switch.toggle()
                }
                _switch.isChecked = enabled
                _switch.setOnCheckedChangeListener(
                    OnSwitchCheckedListener(this)
                )
            }

            26 -> {
                settingItemViewHolder.iconView!!.setImageResource(2131689511)
                settingItemViewHolder.titleView!!.text =
                    context.getString(2131886635)
                settingItemViewHolder.summaryView!!.text = ""
                val switchCompat =
                    inflater.inflate(2131558670, null) as SwitchCompat
                settingItemViewHolder.containerLayout!!.addView(switchCompat)
                val enabled = preferences.getBoolean(
                    "PreferenceLockWidgetEnabled",
                    false
                )
                val _switch = switchCompat
                localConvertView.setOnClickListener {
                    _switch.toggle()
                }
                _switch.isChecked = enabled
                _switch.setOnCheckedChangeListener(
                    PreferenceLockListener(this)
                )
            }

            // Warning row with a highlighted title. The span is set on the title alone before it
            // is appended after the prefix, so its offsets count from the start of the title. For
            // example, a 20-character title outside Chinese locales gets a yellow background on
            // characters 8 to 19. setSpan rejects a start beyond the title's length.
            27 -> {
                val titleView = settingItemViewHolder.titleView!!
                val builder = SpannableStringBuilder("\u26a0\ufe0f  ")
                val title = context.resources
                    .getString(com.calvotro.clover_cloud.R.string.cs_confirm_setting_title)
                // the highlighted part of the title starts at a different offset depending on the language
                val range = if (LocaleHelper.isChinese(context)) {
                    Pair(5, title.length)
                } else {
                    Pair(8, title.length)
                }
                val highlighted = SpannableString(title)
                highlighted.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    range.first,
                    range.second,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                titleView.text = builder.append(highlighted)
                // Clicks are limited to one per 2000 ms; the handler is a function, so it is
                // wrapped in an OnClickListener that passes the clicked view on.
                ClickHelper.setOnClickListenerWithInterval(
                    localConvertView,
                    2000L,
                    ShareCategoryOrConfirmCodeAction(1, this).let { handler -> View.OnClickListener { handler(it) } }
                )
            }

            // Avatar row: a square image, sized by a dimension resource and given an 8dp right
            // margin, is added to the container only when a cached user exists. The container was
            // emptied above, so binding again does not stack images.
            100 -> {
                settingItemViewHolder.titleView!!.setText(2131886891)
                ViewHelper.setOnClickListenerWithoutDuplicate(
                    localConvertView,
                    ImagePickClickListener(this)
                )

                val userIconSize = context.getResources()
                    .getDimension(2131165866)
                    .toInt()
                val user = CloudUserStore.getCachedUser(context)
                user?.let {
                    ImageView(context).run {
                        UniversalImageLoaderFacade.displayImage(this, it.avatar)
                        val imageLp = LinearLayout.LayoutParams(userIconSize, userIconSize)
                        imageLp.rightMargin = ViewHelper.dp2px(8f)
                        settingItemViewHolder.containerLayout!!.addView(this, imageLp)
                    }
                }
            }

            // Works like the avatar row, but shows the user's cover image and uses a plain click
            // listener.
            101 -> {
                settingItemViewHolder.titleView!!.setText(2131886892)
                localConvertView.setOnClickListener(SettingPopupClickListener(1, this))
                val userIconSize = context.getResources()
                    .getDimension(2131165866)
                    .toInt()
                val user = CloudUserStore.getCachedUser(context)
                user?.let {
                    ImageView(context).run {
                        UniversalImageLoaderFacade.displayImage(this, user.cover)
                        val imageLp = LinearLayout.LayoutParams(userIconSize, userIconSize)
                        imageLp.rightMargin = ViewHelper.dp2px(8f)
                        settingItemViewHolder.containerLayout!!.addView(this, imageLp)
                    }
                }
            }

            102 -> {
                settingItemViewHolder.titleView!!.setText(2131886896)
                settingItemViewHolder.editView!!.setHint(2131886897)
                // The watcher goes through replaceEditWatcher so that binding this recycled field
                // again does not stack watchers from earlier binds.
                replaceEditWatcher(settingItemViewHolder, object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // no target for the entered text exists, so editing always fails
                        throw NullPointerException()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }
                })
            }

            // Fixed literal title; no summary and no click handler are set for this row.
            103 -> {
                settingItemViewHolder.titleView!!.text = "iCity ID"
            }

            104 -> {
                settingItemViewHolder.titleView!!.setText(2131886894)
                settingItemViewHolder.editView!!.setHint(2131886895)
                replaceEditWatcher(settingItemViewHolder, object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // no target for the entered text exists, so editing always fails
                        throw NullPointerException()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }
                })
            }

            105 -> {
                settingItemViewHolder.titleView!!.setText(2131886889)
                settingItemViewHolder.editView!!.setHint(2131886890)
                // Limits the field to five lines.
                settingItemViewHolder.editView!!.maxLines = 5
                replaceEditWatcher(settingItemViewHolder, object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // no target for the entered text exists, so editing always fails
                        throw NullPointerException()
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }
                })
            }

            else -> {}
        }
        return localConvertView
    }

    /**
     * Detaches the watcher from the previous bind, if any, then attaches the new one and remembers
     * it in the holder. Without this, each bind of a recycled EditText would add another watcher
     * and every keystroke would run all of them. editView must be non-null, so only layouts with
     * an edit field may use this.
     */
    private fun replaceEditWatcher(holder: ViewHolder, watcher: TextWatcher) {
        val edit = holder.editView!!
        holder.editWatcher?.let { edit.removeTextChangedListener(it) }
        holder.editWatcher = watcher
        edit.addTextChangedListener(watcher)
    }
}
