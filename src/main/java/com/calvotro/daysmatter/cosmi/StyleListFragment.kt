/*
 * Shows one style's list of date cards with an empty-state subtitle and add, manage and upgrade
 * buttons. onCreateView binds the layout, reads the lock and password flags from the arguments,
 * sets the initial view state and wires the list adapter and click actions. Loaded cards arrive
 * through StyleCardLoadCallback, which writes dateCards, styleKey and the adapter's items on this
 * fragment; it then either reveals the manage and add buttons or falls back to updateViewState.
 * EventBus cache-invalidation messages and onResume queue a RefreshIdleHandler on the main looper,
 * and EventBus registration is tied to onCreate and onDestroy.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import butterknife.R

import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache
import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StyleListFragment : VisibleFragment() {
    /**
     * Assigned in onCreateView only after every required view is found; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ArrowItemBinding
        private set
    /**
     * Written by StyleCardLoadCallback and handed to the adapter when the view is created.
     */
    var dateCards: List<DateCardItem?>? = null
    /**
     * Read from the VALUE_IS_LOCKED argument; when true, StyleCardLoadCallback replaces loaded
     * cards with null.
     */
    var isLocked = false
    var hasPassword = false
    var adapter: DateCardAdapter? = null
    /**
     * Set by StyleCardLoadCallback from the first delivered result and used to drop repeats of
     * that key.
     */
    var styleKey: String? = null
    var pendingCall: Function0<Unit>? = null
    /**
     * Shows the empty-state subtitle and hides the manage button, then chooses content by premium
     * status and password. Non-premium shows an upgrade prompt, premium with a password shows the
     * add button, and premium without one offers a set-password button.
     */
    fun updateViewState() {
        // requireContext throws when the fragment is not attached, so the method returns first.
        if (!isAdded) {
            return
        }
        binding.textSubTitle.rootLayout.visibility = View.VISIBLE
        binding.buttonManage.visibility = View.GONE
        if (!AppGlobals.isPremium(requireContext())) {
            // Three string resources are appended, each with its own foreground color span; the
            // first and third share one color resource and the middle one uses another.
            val sb = SpannableStringBuilder()
            sb.append(
                requireContext().getString(2131886881),
                ForegroundColorSpan(
                    ResourceColorResolver.getColor(
                        requireContext(),
                        2131100371
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(
                requireContext().getString(2131886877),
                ForegroundColorSpan(
                    ResourceColorResolver.getColor(
                        requireContext(),
                        2131100372
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(
                requireContext().getString(2131886882),
                ForegroundColorSpan(
                    ResourceColorResolver.getColor(
                        requireContext(),
                        2131100371
                    )
                ),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.textSubTitle.subtitleView.text = sb
            binding.textSubTitle.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            binding.buttonAdd.visibility = View.GONE
            binding.textSubTitle.buttonUpgrade.visibility = View.VISIBLE
            binding.textSubTitle.buttonSetPassword.visibility = View.GONE
        } else {
            binding.textSubTitle.buttonUpgrade.visibility = View.GONE
            if (hasPassword) {
                binding.buttonAdd.visibility = View.VISIBLE
                binding.textSubTitle.buttonSetPassword.visibility = View.GONE
                binding.textSubTitle.subtitleView.setText(2131886796)
            } else {
                binding.buttonAdd.visibility = View.GONE
                binding.textSubTitle.subtitleView.setText(2131886797)
                binding.textSubTitle.buttonSetPassword.visibility = View.VISIBLE
                ClickHelper.setOnClick(
                    binding.textSubTitle.buttonSetPassword,
                    SwitchingClickAction(2, this)
                )
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; EventBus needs the @Subscribe method below for this
        // registration to succeed.
        EventBusHolder.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root gets no layout params from container.
        val view = inflater.inflate(2131558623, null, false)
        // Bind the layout's views, failing with the resource name of the first missing one.
        var missingId = 2131361945
        val buttonAdd = ViewBindingHelper.findChildViewById(2131361945, view) as DrawableCenterButton?
        if (buttonAdd != null) {
            missingId = 2131361967
            val buttonManage = ViewBindingHelper.findChildViewById(2131361967, view) as DrawableCenterButton?
            if (buttonManage != null) {
                missingId = 2131362181
                val subTitleView = ViewBindingHelper.findChildViewById<View>(2131362181, view)
                if (subTitleView != null) {
                    // missingChildId tracks lookups inside the subtitle view, so the exception
                    // names the first absent child.
                    var missingChildId = 2131361974
                    val buttonSetPassword =
                        ViewBindingHelper.findChildViewById(2131361974, subTitleView) as TextView?
                    if (buttonSetPassword != null) {
                        missingChildId = 2131361977
                        val buttonUpgrade =
                            ViewBindingHelper.findChildViewById(2131361977, subTitleView) as DrawableCenterButton?
                        if (buttonUpgrade != null) {
                            missingChildId = 2131362288
                            // This image view is only checked for presence and is not kept in the
                            // binding.
                            if ((ViewBindingHelper.findChildViewById(2131362288, subTitleView) as ImageView?) != null) {
                                // R here is butterknife.R from the imports, so this id comes from
                                // that library's resources.
                                missingChildId = R.id.title
                                val title = ViewBindingHelper.findChildViewById(R.id.title, subTitleView) as TextView?
                                if (title != null) {
                                    val textSubTitle = EmptyViewBinding(
                                        subTitleView as LinearLayout,
                                        buttonSetPassword,
                                        buttonUpgrade,
                                        title
                                    )
                                    val listView = ViewBindingHelper.findChildViewById(2131362374, view) as ListView?
                                    if (listView != null) {
                                        binding = ArrowItemBinding(
                                            view as FrameLayout,
                                            buttonAdd,
                                            buttonManage,
                                            textSubTitle,
                                            listView
                                        )
                                        // Missing arguments or missing keys give false.
                                        isLocked = arguments?.getBoolean("VALUE_IS_LOCKED") ?: false
                                        hasPassword = arguments?.getBoolean("VALUE_HAS_PASSWORD") ?: false
                                        // Runs after binding and both flags are set, since it
                                        // reads hasPassword and touches binding's views.
                                        updateViewState()
                                        // The adapter starts with whatever dateCards holds now,
                                        // which may still be null; StyleCardLoadCallback later
                                        // calls setItems.
                                        adapter = DateCardAdapter(requireContext(), dateCards, "StyleList")
                                        binding.textTitle.adapter = adapter
                                        binding.textTitle.onItemClickListener = StyleItemClickListener(this)
                                        ClickHelper.setOnClick(binding.buttonManage, ArchiveLockAction(1, this))
                                        ClickHelper.setOnClick(binding.buttonAdd, LambdaFunction(1, this))
                                        ClickHelper.setOnClick(
                                            binding.textSubTitle.buttonUpgrade,
                                            BackgroundSelectAction(2, this)
                                        )
                                        return binding.root
                                    }
                                    // Only the list view is missing at this point, so missingId is
                                    // switched to its id before throwing.
                                    missingId = 2131362374
                                    throw NullPointerException(
                                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                                    )
                                }
                            }
                        }
                    }
                    // Reached when any child of the subtitle view is absent; the name is resolved
                    // through the subtitle view's resources.
                    throw NullPointerException(
                        "Missing required view with ID: " + subTitleView.resources.getResourceName(missingChildId)
                    )
                }
            }
        }
        // Reached when buttonAdd, buttonManage or the subtitle view is missing, and names the id
        // last stored in missingId.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so Looper.myQueue below is the main queue. The
     * refresh is queued only while the fragment is shown to the user and runs when that queue goes
     * idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(message: EventBusMessageInvalidateCache) {
        if (isShownToUser()) {
            Looper.myQueue().addIdleHandler(RefreshIdleHandler(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Unlike the event handler, onResume queues a refresh on every resume regardless of
        // visibility.
        Looper.myQueue().addIdleHandler(RefreshIdleHandler(this))
        if (isShownToUser()) {
            // Only hosts that are BaseActivity instances get the secure window flag.
            val hostActivity: Activity? = activity as? BaseActivity
            if (hostActivity != null) {
                // Keep the content out of screenshots and screen recordings.
                hostActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

}
