/*
 * A debug screen that lets a tester fire PresentationManager triggers by hand and then see the
 * resulting state. onCreateView inflates the layout and wires each button either to an inline
 * lambda or to a handler object given the button and this fragment. It also fills the URL fields
 * from PopupPrefs. After each trigger, updateInfo re-reads currentAppStartInfo and
 * presentationQueue and renders them as styled JSON. onResume also runs updateInfo, so rootView
 * must already be set by onCreateView before either path can work.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvotro.clover_app.R
import com.google.gson.Gson
import org.json.JSONObject

class PresentationDebugFragment : Fragment() {

    /**
     * Assigned only in onCreateView; updateInfo and the URL button read it, so calling updateInfo
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("ARG_PARAM_AD_JSON")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_c_s_presentaiton_debug, container, false)

        rootView.findViewById<TextView>(R.id.text_package_name).apply {
            text = context.packageName
        }
        rootView.findViewById<Switch>(R.id.switch_is_debug).apply {
            // isChecked is set before the listener is attached, so putting in the initial value
            // from the callback does not fire DebugCheckListener.
            isChecked = PresentationManager.appIsDebugCallback.invoke(null)
            setOnCheckedChangeListener(DebugCheckListener())
        }
        rootView.findViewById<TextView>(R.id.trigger_launch).apply {
            setDebouncedClickListener {
                PresentationManager.onAppLaunch(requireActivity())
                updateInfo()
            }
        }
        // Calls onAppLaunch twice with nothing in between, then refreshes once, so the screen
        // shows the state after both launches.
        rootView.findViewById<TextView>(R.id.trigger_launch_double).apply {
            setDebouncedClickListener {
                PresentationManager.onAppLaunch(requireActivity())
                PresentationManager.onAppLaunch(requireActivity())
                updateInfo()
            }
        }

        rootView.findViewById<TextView>(R.id.trigger_foreground).apply {
            setDebouncedClickListener {
                // Order is reset, then record an app start from appContext and appStartSequence,
                // then fire the "app_foreground" trigger, then refresh the display.
                PresentationManager.resetState()
                PresentationManager.currentAppStartInfo.onAppStart(
                    PresentationManager.appContext,
                    PresentationManager.appStartSequence
                )
                PresentationManager.onTrigger(requireActivity(), "app_foreground")
                updateInfo()
            }
        }

        rootView.findViewById<TextView>(R.id.trigger_url).apply {
            // Inside apply, this is the TextView, so the fragment's rootView is captured
            // explicitly to find the URL field and a context.
            val view = this@PresentationDebugFragment.rootView
            setDebouncedClickListener {
                val url = view.findViewById<EditText>(R.id.text_url).text
                UrlOpener.openUrl(view.context, url.toString(), null)
            }
        }

        rootView.findViewById<TextView>(R.id.trigger_in_view).apply {
            // Here view is the button, so view.rootView below is View.getRootView(), the top of
            // the window's hierarchy, not the fragment field.
            val view = this
            setDebouncedClickListener {
                val editView = view.rootView.findViewById<EditText>(R.id.edit_trigger_inview_custom)
                // The local rootView shadows the field; the cast throws ClassCastException unless
                // the hierarchy's top view is a FrameLayout.
                val rootView = view.rootView as FrameLayout

                val name = editView.text.toString()
                PresentationManager.resetState()
                PresentationManager.showInLayout(rootView, name, false, true, null)
                updateInfo()
            }
        }

        rootView.findViewById<TextView>(R.id.trigger_pre_in_view).apply {
            setDebouncedClickListener(TriggerTestClickHandler(this, this@PresentationDebugFragment))
        }

        rootView.findViewById<TextView>(R.id.trigger_custom).apply {
            val view = this
            setDebouncedClickListener {
                // The search runs from the top of the window's hierarchy, so the field is found
                // wherever it sits in that tree.
                val editView = view.rootView.findViewById<EditText>(R.id.edit_trigger_custom)
                PresentationManager.onTrigger(requireActivity(), editView.text.toString())
                updateInfo()
            }
        }

        val clearAppStart = rootView.findViewById<TextView>(R.id.clear_app_start_info)
        clearAppStart.setDebouncedClickListener(ResetAppStartClickHandler(clearAppStart, this))

        val clearHistory = rootView.findViewById<TextView>(R.id.clear_history)
        clearHistory.setDebouncedClickListener(HistoryClearClickHandler(clearHistory, this))

        val addAdJson = rootView.findViewById<TextView>(R.id.add_ad_json)
        addAdJson.setDebouncedClickListener(AdJsonApplyClickHandler(addAdJson, this))

        val clearAdJson = rootView.findViewById<TextView>(R.id.clear_ad_json)
        clearAdJson.setDebouncedClickListener(AdJsonClearClickHandler(clearAdJson, this))

        val cloudPageUrlEdit = rootView.findViewById<TextView>(R.id.edit_cloud_page_url)
        // Each field makes sure checkIfAlreadySeen has run with a context before its PopupPrefs
        // URL value is read.
        if (!PopupPrefs.isInitialized) {
            PopupPrefs.checkIfAlreadySeen(cloudPageUrlEdit.context)
        }
        cloudPageUrlEdit.text = PopupPrefs.CLOUD_PAGE_URL

        val userUrlEdit = rootView.findViewById<TextView>(R.id.edit_user_url)
        if (!PopupPrefs.isInitialized) {
            PopupPrefs.checkIfAlreadySeen(userUrlEdit.context)
        }
        userUrlEdit.text = PopupPrefs.USER_URL

        val syncUrlEdit = rootView.findViewById<TextView>(R.id.edit_sync_url)
        if (!PopupPrefs.isInitialized) {
            PopupPrefs.checkIfAlreadySeen(syncUrlEdit.context)
        }
        syncUrlEdit.text = PopupPrefs.SYNC_URL

        val useCloudPageUrl = rootView.findViewById<TextView>(R.id.button_use_cloud_page_url)
        useCloudPageUrl.setDebouncedClickListener(CloudPageUrlSaveClickHandler(useCloudPageUrl, this))


        val useSyncUrl = rootView.findViewById<TextView>(R.id.button_use_sync_url)
        useSyncUrl.setDebouncedClickListener(SyncUrlSaveClickHandler(useSyncUrl, this))


        val useUserUrl = rootView.findViewById<TextView>(R.id.button_use_user_url)
        useUserUrl.setDebouncedClickListener(UserUrlSaveClickHandler(useUserUrl, this))

        // Fills the info views as soon as they exist, before the first onResume.
        updateInfo()

        return rootView
    }

    /**
     * Refreshes on every resume, so changes made while the screen was hidden are shown.
     */
    override fun onResume() {
        super.onResume()
        updateInfo()
    }

    /**
     * Rebuilds both info views from scratch on each call. It is called after every trigger, on
     * resume, and by the handler objects that receive this fragment.
     */
    fun updateInfo() {
        rootView.findViewById<TextView>(R.id.text_app_start_info).apply {
            text = PresentationManager.currentAppStartInfo.toString()
        }

        rootView.findViewById<TextView>(R.id.text_presentation).apply {

            val spannableBuilder = SpannableStringBuilder()

            // Each object is serialised by Gson and reparsed by JSONObject only so toString(4) can
            // pretty-print it with four-space indents. JSONObject needs a JSON object, so anything
            // Gson writes as null or an array throws JSONException.
            val gson = Gson()
            PresentationManager.presentationQueue.forEach {
                // The span start is the length before appending. With 120 characters already
                // present and a 6-letter name, the bold span covers 120 to 126.
                val nameStart = spannableBuilder.length
                // append returns the same builder, so setSpan is applied to it directly.
                spannableBuilder.append(it.presentationName)
                    .setSpan(
                        StyleSpan(Typeface.BOLD),
                        nameStart,
                        nameStart + it.presentationName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                spannableBuilder.append("\n")

                spannableBuilder.append(JSONObject(gson.toJson(it)).toString(4))
                spannableBuilder.append("\n\n")

                // History is looked up by the presentation's name and shown in red after its JSON.
                val historyJson = JSONObject(gson.toJson(PresentationManager.getPresentationHistory(it.presentationName))).toString(4)

                val historyStart = spannableBuilder.length
                spannableBuilder.append(historyJson)
                    .setSpan(
                        ForegroundColorSpan(Color.RED),
                        historyStart,
                        historyStart + historyJson.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                // A null groups list skips this block and its extra blank lines. Otherwise each
                // group name gets a bold red title followed by that name's history in red.
                if (it.groups != null) {
                    it.groups!!.forEach { group ->
                        spannableBuilder.append("\n\n")
                        val groupTitle = "Group History: ${group}"
                        spannableBuilder.append(groupTitle)
                        // The title is already appended, so its range runs back from the current
                        // end: length minus title length up to length.
                        spannableBuilder.setSpan(
                            StyleSpan(Typeface.BOLD),
                            spannableBuilder.length - groupTitle.length,
                            spannableBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableBuilder.setSpan(
                            ForegroundColorSpan(Color.RED),
                            spannableBuilder.length - groupTitle.length,
                            spannableBuilder.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannableBuilder.append("\n")
                        val groupHistoryJson = JSONObject(gson.toJson(PresentationManager.getPresentationHistory(group))).toString(4)

                        val groupHistoryStart = spannableBuilder.length
                        spannableBuilder.append(groupHistoryJson)
                            .setSpan(
                                ForegroundColorSpan(Color.RED),
                                groupHistoryStart,
                                groupHistoryStart + groupHistoryJson.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                    }
                    spannableBuilder.append("\n\n")
                }

                spannableBuilder.append("\n\n")
            }

            // Assigning the builder itself keeps the bold and colour spans on the shown text.
            text = spannableBuilder
        }
    }

}
