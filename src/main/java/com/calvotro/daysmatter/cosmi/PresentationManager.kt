/*
 * Keeps the app-wide queue of presentation items and picks which item to show for a trigger such
 * as app launch or a return to the foreground. refreshPresentations rebuilds the queue from the
 * host's providers and the built-in ones, then orders it by descending priority. presentForTrigger
 * walks the queue in order, starting after the last item it showed. showInLayout instead picks a
 * random eligible item and places it inside a given layout. The queue, the current index and the
 * set of shown groups all live in this singleton and are cleared by resetState, and the lateinit
 * fields must be assigned before any launch, trigger or refresh call runs.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.random.Random

@SuppressLint("StaticFieldLeak")
object PresentationManager {
    /**
     * Gives Java callers a static field, PresentationManager.instance, that points at this object.
     */
    @JvmField val instance: PresentationManager = this

    /**
     * Each of these four must be assigned before a method that reads it runs; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Application
    lateinit var defaultPresentationConfig: EntryListBackgroundListener
    lateinit var currentAppStartInfo: CSAppStartInfoModel
    lateinit var currentAdPresentationController: BannerPopupManager
    var appStartSequence = 1

    /**
     * loadAppStateInfo dereferences this with !!, so it must be set before conditions are
     * evaluated.
     */
    var appStateInfo: Function0<CSAppStateInfoModel>? = null
    /** Reads (null) or sets the app's debug flag; the debug screen's switch goes through it. */
    lateinit var appIsDebugCallback: (Boolean?) -> Boolean
    var presentationCounters: Function0<Map<String, Int>>? = null
    var presentationFilter: Function1<String, Unit>? = null
    var presentationProviders: List<PresentationProvider>? = null
    var currentTrigger: String? = null

    @JvmStatic
    val gson: Gson = GsonBuilder().apply {
        // One adapter instance serves both the primitive and the boxed type
        val booleanAdapter = StrictBooleanIntAdapter()
        val integerAdapter = IntegerTypeAdapter()
        registerTypeAdapter(Boolean::class.javaPrimitiveType!!, booleanAdapter)
        registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
        registerTypeAdapter(Int::class.javaPrimitiveType!!, integerAdapter)
        registerTypeAdapter(Int::class.javaObjectType, integerAdapter)
        // Ad items need custom decoding, so this deserializer is used for them instead of
        // reflection.
        registerTypeAdapter(CSAdItemModel::class.java, AdItemDeserializer())
    }.create()

    /** A presentation is showing; only items marked is_concurrent may show meanwhile. */
    var presentationsEnabled = false
    var appInForeground = false

    var currentActivity: Activity? = null

    var visibilityFilter: Function1<Boolean, Boolean>? = null
        set(value) {
            field = value
        }

    /**
     * Items that share any group with this set are skipped by both presentForTrigger and
     * showInLayout. resetState empties it.
     */
    val shownGroups = mutableSetOf<String>()
    /**
     * Holds the queue index of the item presentForTrigger last showed, or -1 if none. Scanning
     * resumes at the index after it.
     */
    @JvmField var currentIndex = -1

    // 队列
    @JvmField val presentationQueue: ArrayList<CSPresentationItemModel> = ArrayList()
    val pendingPresentations = ArrayList<android.animation.Animator>()
    val presentationLog = ArrayList<android.hardware.SensorEventListener>()

    @JvmStatic
    fun presentForTrigger(activity: Activity, trigger: String) {
        // Recording the trigger happens before any item is chosen, so it is stored even when
        // nothing gets shown.
        currentTrigger = trigger
        dismissPresentation(null, false, trigger)
        // This wraps the scan around. With 3 queued items and currentIndex 2, the state resets to
        // -1 and scanning restarts at 0. With an empty queue, -1 >= -1 also resets, and the loop
        // then does nothing.
        if (currentIndex >= presentationQueue.size - 1) {
            resetState()
        }
        presentationQueue.forEachIndexed { index, item ->
            if (currentIndex < index) {
                if (item.groups != null && item.groups!!.intersect(shownGroups)
                        .isNotEmpty()
                ) return@forEachIndexed // 跳过已展示过的组
                if (item.triggers == null) {
                    // The default is written into the item itself, so later calls, including
                    // showInLayout, see these two triggers rather than null.
                    item.triggers = listOf("app_launch", "app_foreground")
                }
                val triggers = item.triggers
                if (triggers == null || triggers.contains(trigger)) {
                    // Only an item that actually shows stops the scan. An item that declines lets
                    // the next eligible one try.
                    if (item.showPresentation(activity, trigger)) {
                        currentIndex = index
                        return // 跳出循环
                    }
                }
            }
        }
    }

    fun getPresentationHistory(name: String): CSPresentationHistoryModel {
        return CSPresentationHistoryModel.getModelByName(appContext, name)
    }

    @JvmStatic
    fun recordPresentation(presentationId: String, groupID: String?) {
        defaultPresentationConfig.logPresentation(presentationId, groupID)
    }

    private fun enqueuePresentation(item: CSPresentationItemModel) {
        // Names stay unique in the queue: a later item with the same name replaces the earlier one
        // and goes to the end.
        presentationQueue.firstOrNull { it.presentationName == item.presentationName }
            ?.let {
                presentationQueue.remove(it)
            }
        presentationQueue.add(item)

    }

    fun dismissPresentation(popup: View?, isBetween: Boolean, trigger: String?) {
        // When isBetween is true, popup must be a non-null FrameLayout, otherwise the cast throws.
        // The trigger is recorded unless a child tagged "CSTagInview" carries a non-null
        // cs_tag_onpresent tag.
        if (isBetween) {
            val target = (popup as FrameLayout).children.firstOrNull { it.tag == "CSTagInview" }
            target?.getTag(R.id.cs_tag_onpresent) ?: run {
                CSPreferenceStore.recordTrigger(appContext, trigger)
            }
        } else {
            CSPreferenceStore.recordTrigger(appContext, trigger)
        }
    }

    @JvmStatic
    fun resetState() {
        currentIndex = -1
        shownGroups.clear()
    }

    fun showInLayout(
        layout: FrameLayout,
        trigger: String?,
        autoRemove: Boolean,
        autoDismiss: Boolean,
        step: Function1<ParentProcessField, Boolean>?
    ): View? {
        currentTrigger = trigger
        if (autoDismiss) {
            dismissPresentation(layout, true, trigger)
        }

        val items: MutableList<CSPresentationItemModel> = mutableListOf()
        // This ignores currentIndex. An item whose triggers are null passes the trigger check
        // here, because null == false is false.
        presentationQueue.forEachIndexed { _, item ->
            if (item.groups != null && item.groups!!.intersect(shownGroups).isNotEmpty()) {
                return@forEachIndexed
            }
            if (item.triggers?.contains(
                    trigger
                ) == false
            ) return@forEachIndexed // 跳过没有匹配到触发时机的弹窗
            if (item.isPresentationValid(getPresentationHistory(item.presentationName))) {
                items.add(item)
            }
        }
        // Every valid candidate has the same chance. For example, with 4 candidates,
        // Random.nextInt(4) returns 0 to 3.
        val target = if (items.isEmpty()) null else items[Random.nextInt(items.size)]
        if (target != null) {
            // The parent flags are copied only when the item has hybrid settings; otherwise
            // ParentProcessField keeps its own defaults.
            val parentInView = ParentProcessField().apply {
                target.hybrid?.let {
                    isParentSkipLongContent = it.parent_skip_long_content
                    isParentIncludeBottomInset = it.parent_include_bottom_inset
                }
            }
            // A null step, or a step that returns true, lets the item show. Only an explicit false
            // cancels it, and then the method returns null.
            if (step?.invoke(parentInView) != false) {
                return target.showInView(layout, autoRemove)
            }
        }
        return null
    }

    @JvmStatic
    fun onAppLaunch(activity: Activity) {
        // The reset clears shownGroups and the index, so every launch scans the queue from its
        // first item.
        resetState()
        currentAppStartInfo.onAppStart(appContext, appStartSequence)
        presentForTrigger(activity, "app_launch")
    }

    @JvmStatic
    fun onTrigger(activity: Activity, triggerType: String) {
        resetState()

        presentForTrigger(activity, triggerType)
    }

    @Synchronized
    fun refreshPresentations() {
        resetState()
        presentationQueue.clear()

        val internalProviders = mutableListOf<PresentationProvider>().apply {
            add(defaultPresentationConfig.createSharingManager())
            add(defaultPresentationConfig.createAnalyticsManager())
            // The provider from createPresentationManager is added only on API 33 (Tiramisu) and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(defaultPresentationConfig.createPresentationManager())
            }
            add(currentAdPresentationController)
        }

        presentationProviders?.forEach { provider ->
            provider.prepareItems(currentAppStartInfo)
                .forEach { enqueuePresentation(it) }
        }

        if (presentationQueue.size > 1)
            presentationQueue.sortWith { a, b -> compareValues(b.priority, a.priority) }

        internalProviders.forEach { provider ->
            provider.prepareItems(currentAppStartInfo)
                .forEach { enqueuePresentation(it) }
        }

        // This sort compares b to a, so higher priority comes first. Java's list sort is stable,
        // so items with equal priority keep their enqueue order.
        if (presentationQueue.size > 1)
            presentationQueue.sortWith { a, b -> compareValues(b.priority, a.priority) }
    }


    /** The app state the conditions' global variables are matched against. */
    fun loadAppStateInfo(): CSAppStateInfoModel = appStateInfo!!.invoke()

    class AppLifecycleObserver :
        LifecycleObserver {

        // When the app returns to the foreground, this runs only if currentActivity is set. It
        // then resets the scan, records the app start and presents for "app_foreground".
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        private fun onAppStart() {
            if (currentActivity != null) {
                currentActivity?.let {
                    resetState()
                    currentAppStartInfo.onAppStart(appContext, appStartSequence)
                    presentForTrigger(it, "app_foreground")
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        private fun onAppBackground() {
        }

    }


}
