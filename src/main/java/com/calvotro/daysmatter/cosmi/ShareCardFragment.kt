/*
 * Builds a shareable card image for one date event. The event from the arguments is turned into a
 * single ItemData, a background image may be loaded, and a template parsed from assets is handed
 * to an executor that lays the card out into viewContainer. renderTemplate is the hub: reset, the
 * image loader callbacks and onActivityResult all re-enter it with currentTemplateId and
 * loadedBitmap. The first call builds shareInfo and, when the event has a background URL, waits
 * for the image load before rendering; later calls only refresh the bitmap, note and location and
 * render again. provideItems supplies the template picker list, which is rebuilt when a MessagePro
 * event arrives on the event bus registered in onCreate.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calvotro.clover_app.models.CLTemplateModel
import com.calvotro.clover_common.IOHelper
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.R
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.MessagePro
import com.google.gson.GsonBuilder
import io.realm.Realm
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.ImageSize
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import java.lang.ref.WeakReference
import java.util.Calendar

class ShareCardFragment : ShareImageFragment() {

    /**
     * Last background bitmap from the image loader. reset passes it to every later render, so
     * switching template or picking a location keeps the chosen background.
     */
    var loadedBitmap: Bitmap? = null
    /**
     * Event read from ARG_DATE_CARD in onCreate. It is read only the first time renderTemplate
     * builds shareInfo.
     */
    var cardData: DateCardItem? = null
    var viewRef: WeakReference<View>? = null

    /**
     * Copied from AppSettings.pipEnabled on each provideItems call; onMessagePro compares incoming
     * events against it.
     */
    var isPro = false
    // The rendered card (set by ScreenshotRunnable) is the image that is saved and shared.
    var defaultBitmap: Bitmap?
        get() = shareBitmap
        set(value) {
            shareBitmap = value
        }
    var statusText: TextView? = null
    var imageView: ImageView? = null
    var locationText: TextView? = null
    var actionView: View? = null
    var firstActionText: TextView? = null
    var secondActionText: TextView? = null
    var noteEdit: EditText? = null
    var popupController: KeyboardVisibilityHelper? = null
    var shareInfo: ItemData? = null
    /**
     * Read from ARG_STYLE. Values 0 and 1 decide which action text gets which listener in
     * setupViews; any other value leaves both texts unset.
     */
    var style = 0
    /**
     * Template id that reset passes to renderTemplate; "0" matches the first option in the picker
     * list.
     */
    var currentTemplateId: String = "0"
    /**
     * Set from the location picker result (request code 1) and copied into shareInfo on every
     * render.
     */
    var location: String? = null
    var activityRef: WeakReference<ShareImageItem>? = null

    fun renderTemplate(templateId: String, bitmap: Bitmap?) {
        // A detached fragment has no context, and the requireContext calls below would throw.
        if (context == null) {
            return
        }
        // shareInfo is built only once. With a null cardData it stays an empty ItemData(0).
        if (shareInfo == null) {
            val context = requireContext()
            val item = cardData
            val info = ItemData(0)
            if (item != null) {
                info.color = item.getDays()
                // The title alone (spaced for the locale); templates add the status text from subtitle.
                info.name = DateCardHelper.addLocaleSpacing(context, item.getTitle())
                val applicationContext = context.applicationContext
                PreferenceManager.getDefaultSharedPreferences(context)
                info.date = item.getDueDateString(applicationContext)
                info.pinned = item.isLunarCalendar()
                info.archived = item.isOutOfDate()
                info.orangeTitle = item.isOutOfDate()
                info.precise = item.isPreciseCanShow()
                // The status text is built from the today, out-of-date, end-date and
                // include-due-date flags, with an empty prefix.
                info.subtitle = DateCardHelper.formatStatusText(
                    "",
                    item.isToday(),
                    item.isOutOfDate(),
                    item.getHasEndDate(),
                    item.isIncludeDueDate(),
                    context
                )
                // createdAt holds the repeated due date in milliseconds, the same date used as the
                // target of the precise count below.
                info.createdAt = item.getRepeatedDueDate().time
                // The precise count starts at midnight today, moved to midnight tomorrow when the
                // event is not yet out of date. For example, for an upcoming event it runs from
                // tomorrow 00:00 to the repeated due date.
                if (item.isPreciseCanShow()) {
                    val now = Calendar.getInstance()
                    DateUtils2.clearTime(now)
                    if (!item.isOutOfDate()) {
                        now.add(Calendar.DAY_OF_YEAR, 1)
                    }
                    val due = Calendar.getInstance()
                    due.time = item.getRepeatedDueDate()
                    info.preciseTime = DateEventHelper.calcPreciseTime(now, due)
                }
                // Only events with an end date set updatedAt, to the end date in milliseconds;
                // otherwise it keeps its ItemData default.
                if (item.getHasEndDate()) {
                    info.updatedAt = item.getEndDate().time
                }
                // The background lookup runs while a Realm instance is held open
                val realm = Realm.getDefaultInstance()
                val model = DateEventHelper.findBackgroundImage(item.getEventId())
                if (model != null) {
                    info.defaultBackgroundImageUrl = ModelPresenter.getImageUrl(model)
                    val styleSheetModel: EventStyleSheetModel? = model.getStyleSheetModel()
                    if (styleSheetModel != null) {
                        info.tag = styleSheetModel.fontId
                        // A style sheet text color of 0 turns the default filter on.
                        info.defaultFilter = styleSheetModel.textColor == 0
                    }
                }
                realm.close()
            }
            // Stored before the image load starts, so the render triggered by the load skips this
            // block instead of building shareInfo again.
            shareInfo = info
            val url = info.defaultBackgroundImageUrl
            if (url != null) {
                // Rendering continues once the background image has been loaded
                loadBackgroundImage(url)
                return
            }
        }
        // Every render refreshes these three values, so a new background, an edited note or a
        // picked location shows up in the next card. With no note field the note is null.
        val data = shareInfo
        if (data != null) {
            data.backgroundBitmap = bitmap
            data.note = if (noteEdit?.text == null) null else noteEdit?.text.toString()
            data.location = location
        }
        val renderer = TemplateElementViewBuilder.getInstance()
        val context = requireContext()
        val container = viewContainer
        val info = shareInfo
        val callback = TemplateRenderHook(this)
        DateTextFormatter.getCache()
        // Templates are parsed once from assets and cached by id
        if (SingletonCache.cache == null) {
            // The cache map is shared process-wide and created on first use.
            SingletonCache.cache = HashMap<Any?, Any?>()
        }
        // The asset name comes straight from the id; for example "10" reads template_10.json. The
        // parsed model stays cached for later renders of the same id.
        if (SingletonCache.cache!![templateId] == null) {
            val json = IOHelper.loadStringFromAssets(
                context,
                "cl_assets_dmtr/config/share_templates/template_$templateId.json"
            )
            // One Gson instance is built lazily and shared through ElementViewBuilder.gson.
            // BooleanIntAdapter is registered for both boxed and primitive Boolean, so every
            // boolean field in a template goes through it.
            if (ElementViewBuilder.gson == null) {
                val builder = GsonBuilder()
                val booleanAdapter = BooleanIntAdapter()
                builder.registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
                    .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                ElementViewBuilder.gson = builder.create()
            }
            val model = ElementViewBuilder.gson!!.fromJson(json, CLTemplateModel::class.java)
            SingletonCache.cache!![templateId] = model
        }
        // A null model skips the render without reporting anything.
        val model = SingletonCache.cache!![templateId] as CLTemplateModel?
        if (context != null && model != null) {
            val renderCallback = RenderHolder(renderer, callback, container)
            // Rendering runs off the main thread. The result comes back through
            // the RenderHolder into viewContainer.
            AsyncExecutors.getIoExecutor().execute(TemplateLayoutTask(renderer, model, context, info, renderCallback))
        }
    }

    override fun setupViews(rootView: View) {
        // The inflater is given content_container as root, so the layout is attached and
        // contentView is that container; the lookups below search within it.
        val layout = rootView.findViewById<FrameLayout>(R.id.content_container)
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.image_card_preview, layout)
        actionView = contentView.findViewById(R.id.action_options)
        noteEdit = contentView.findViewById(R.id.edt_note)
        statusText = contentView.findViewById(R.id.txt_status_share)
        locationText = contentView.findViewById(R.id.txt_location)
        imageView = contentView.findViewById(R.id.image_cover)
        firstActionText = contentView.findViewById(R.id.txt_share_wait)
        secondActionText = contentView.findViewById(R.id.txt_share_send_to_me)
        scrollContainer.setBackgroundResource(R.drawable.bg_share_card)
        viewContainer.setBackgroundColor(this.requireContext().resources.getColor(R.color.color_transparent))
        locationText?.let {
            ClickHelper.setDebouncedClickListener(it, LocationClickListener(this))
        }
        val activity = requireActivity()
        val keyboardListener = FocusClearListener(this)
        // The helper gets a FocusClearListener as its callback; onDestroy removes the helper's
        // global layout listener and clears that callback.
        val helper = KeyboardVisibilityHelper(activity)
        helper.callback = keyboardListener
        popupController = helper
        noteEdit?.setOnEditorActionListener(NoteEditorActionListener(this))

        actionView?.setOnClickListener(OptionsClickListener(this, 0))
        viewContainer.post(PostedTask(2, this))
        val saveListener = SettingsClickListener2(this, 1)
        val templatesListener = MenuSwitcherClickListener(this, 1)

        // Style 0 shows other templates first and save/export second, and style 1 swaps them. The
        // same two listeners are used either way; only their positions change.
        when (style) {
            0 -> {
                firstActionText?.let {
                    it.setText(R.string.share_other_templates)
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        it,
                        templatesListener
                    )
                }
                secondActionText?.let {
                    it.setText(R.string.share_save_export)
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        it,
                        saveListener
                    )
                }
            }
            1 -> {
                firstActionText?.let {
                    it.setText(R.string.share_save_export)
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        it,
                        saveListener
                    )
                }
                secondActionText?.let {
                    it.setText(R.string.share_other_templates)
                    ViewHelper.setOnClickListenerWithoutDuplicate(
                        it,
                        templatesListener
                    )
                }
            }
        }
    }

    /**
     * Builds a new picker list on every call, so onMessagePro can replace the adapter's items
     * wholesale. Each ShareOption gets a template id, a localized name and a flag that is !isPro
     * for 11, 12, 20, 5, 6, 7 and 8 and false for the rest. It also gets a second flag, false only
     * for 9 and 5, and the shared SelectionListener.
     */
    override fun provideItems(): ArrayList<GenericRecyclerAdapter.ListItem> {
        val arrayList = ArrayList<GenericRecyclerAdapter.ListItem>()
        val onClickListener = SelectionListener(this)
        val context = requireContext()
        // Settings are loaded on first use so that pipEnabled (Pro) is current before isPro is copied
        // from it.
        if (!AppSettings.settingsLoaded) {
            AppSettings.loadPreferences(context)
        }
        isPro = AppSettings.pipEnabled
        arrayList.add(
            ShareOption(
                requireContext(),
                "0",
                requireContext().getString(R.string.share_card_template_default),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "10",
                requireContext().getString(R.string.share_card_template_minimal),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "9",
                requireContext().getString(R.string.share_card_template_bold),
                false,
                false,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "19",
                requireContext().getString(R.string.share_card_template_gradient),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "18",
                requireContext().getString(R.string.share_card_template_note),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "17",
                requireContext().getString(R.string.share_card_template_month_countdown),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "21",
                requireContext().getString(R.string.share_card_template_system_font),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "13",
                requireContext().getString(R.string.share_card_template_day_alone),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "14",
                requireContext().getString(R.string.share_card_template_date_only),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "15",
                requireContext().getString(R.string.share_card_template_template_name_only),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "16",
                requireContext().getString(R.string.share_card_template_titles_only),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "11",
                requireContext().getString(R.string.share_card_template_pro_name),
                !isPro,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "12",
                requireContext().getString(R.string.share_card_template_pro_days_alone),
                !isPro,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "1",
                requireContext().getString(R.string.share_card_template_bubble),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "20",
                requireContext().getString(R.string.share_card_template_desktop_countdown),
                !isPro,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "2",
                requireContext().getString(R.string.share_card_template_pinterest),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "3",
                requireContext().getString(R.string.share_card_template_mini),
                false,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "5",
                requireContext().getString(R.string.share_card_template_blur),
                !isPro,
                false,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "6",
                requireContext().getString(R.string.share_card_template_blur_inset),
                !isPro,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "7",
                requireContext().getString(R.string.share_card_template_blur_inset_list),
                !isPro,
                true,
                onClickListener
            )
        )
        arrayList.add(
            ShareOption(
                requireContext(),
                "8",
                requireContext().getString(R.string.share_card_template_blur_inset_list_days),
                !isPro,
                true,
                onClickListener
            )
        )
        return arrayList
    }

    /**
     * Loads a background at 1125×2250 into memory only, never to disk. A completed or failed load
     * leads to a render. Start and cancel do nothing.
     */
    fun loadBackgroundImage(url: String) {
        val builder = DisplayImageOptions.Builder()
        // Disk caching is off, so the image is held only in memory. EXACTLY scaling with ARGB_8888
        // scales it down toward the 1125×2250 target at full color depth.
        builder.cacheOnDisk(false)
        builder.considerExifParams(true)
        builder.cacheInMemory(true)
        builder.bitmapConfig(Bitmap.Config.ARGB_8888)
        builder.imageScaleType(ImageScaleType.EXACTLY)
        val options = builder.build()
        ImageLoader.getInstance().loadImage(url, ImageSize(1125, 2250), options, object : ImageLoadingListener {
            override fun onLoadingStarted(imageUri: String?, view: View?) {
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
            }

            // A failed load still renders, using whatever loadedBitmap already held, which is null
            // on the first attempt.
            override fun onLoadingFailed(imageUri: String?, view: View?, failure: FailReason?) {
                reset()
            }

            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap) {
                // Stored before reset so the render uses the new image; the preview ImageView then
                // shows it as well.
                loadedBitmap = loadedImage
                reset()
                statusText!!.setText(R.string.share_card_waiting_cover)
                imageView!!.visibility = View.VISIBLE
                imageView!!.setImageBitmap(loadedImage)
            }
        })
    }

    /**
     * Re-renders with the current template and the last loaded background; called after image
     * loads and location changes.
     */
    fun reset() {
        renderTemplate(currentTemplateId, loadedBitmap)
    }

    /**
     * Request code 1 carries a location string in the "location" extra and re-renders at once.
     * Request code 2 carries an image URI that goes through loadBackgroundImage, which renders
     * when the load ends. Unsuccessful results and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (1 != requestCode) {
            if (2 != requestCode) return
            if (data == null) return
            loadBackgroundImage(data.data.toString())
        } else {
            if (data == null) return
            location = data.getStringExtra("location")
            locationText!!.text = location
            reset()
        }
    }

    /**
     * Reads the style and the event before views are set up, and registers on the event bus so
     * onMessagePro receives MessagePro events until onDestroy unregisters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            style = arguments.getInt("ARG_STYLE", 0)
            cardData = arguments.getParcelable("ARG_DATE_CARD")
        }
        EventBusHolder.getBusInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getBusInstance().unregister(this)
        // The helper's global layout listener is removed from its decor view, and its callback is
        // cleared so it no longer reaches this fragment.
        val helper = popupController
        if (helper != null) {
            val view = helper.decorView
            if (view != null) {
                val listener = helper.globalLayoutListener
                if (listener != null) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
            helper.callback = null
            popupController = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagePro(message: MessagePro) {
        // Acts only on a switch to Pro: events that match the current state or report non-Pro
        // return early. provideItems copies isPro again from AppSettings while rebuilding the
        // list.
        if (message.isPro == isPro) return
        if (!message.isPro) return
        if (context == null) return
        mAdapterType.items = provideItems()
        mAdapterType.notifyDataSetChanged()
    }
}
