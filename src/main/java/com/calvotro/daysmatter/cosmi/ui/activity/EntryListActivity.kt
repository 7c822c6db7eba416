/*
 * Shows one category's date cards in a swipe-back screen with a custom title bar, and can render
 * that list into a decorated share image. onCreate binds the inflated views, takes the category id
 * and name from the saved state or the launching intent, registers with the event bus and queues
 * an idle handler; each cache-invalidation event queues that handler again. refreshTitle looks up
 * the category name and writes it to the action bar and the custom title bar, and
 * createShareBitmap and onSaveInstanceState reuse that name. onResume and onActivityResult work
 * with a lock screen, and a picked image is scaled and passed, with the category id, to a saving
 * coroutine.
 */
package com.calvotro.daysmatter.cosmi.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.calvotro.clhaze.R
import com.calvotro.clover_common.ViewHelper
import com.calvotro.daysmatter.cosmi.CoroutineDispatchers
import androidx.transition.TransitionSet
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.EventBusHolder
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.ListItemBinding
import com.calvotro.daysmatter.cosmi.CoroutineHelper
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.CategoryClickListener
import com.calvotro.daysmatter.cosmi.MultiActionClickListener
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.TransactionEndLogLambda
import com.calvotro.daysmatter.cosmi.LockState
import com.calvotro.daysmatter.cosmi.SaveBitmapToImageModelCoroutine2
import com.calvotro.daysmatter.cosmi.SwipeBackActivity
import com.calvotro.daysmatter.cosmi.DateCardAdapter
import com.calvotro.daysmatter.cosmi.BackgroundImageLoadAction
import com.calvotro.daysmatter.cosmi.EntryListIdleHandler
import com.calvotro.daysmatter.cosmi.HistoryImageBuilder
import com.calvotro.daysmatter.cosmi.ToolbarBinding
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import androidx.core.view.ViewCompat
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventBusMessageInvalidateCache
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel

import java.text.DateFormat
import java.util.Calendar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EntryListActivity : SwipeBackActivity() {
    
    /**
     * Set only once every required view in onCreate is found; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListItemBinding

    @JvmField
    var mViewList: View? = null
    var headerTitle: TextView? = null


    var listView: ListView? = null



    @JvmField
    var mViewEmpty: View? = null

    var subtitle: TextView? = null
    @JvmField
    var mImageShare: View? = null

    var emptyImage: ImageView? = null
    var emptyText: TextView? = null

    /**
     * Passed to the adapter in onCreate while this field still holds whatever it had, which is
     * null unless assigned earlier.
     */
    var dateCards: List<DateCardItem>? = null
    /**
     * createShareBitmap returns null unless this adapter exists and reports at least one item.
     */
    var adapter: DateCardAdapter? = null


    @JvmField var pendingTitle: String? = null
    /**
     * Key of the category shown. Read from the intent or the saved state in onCreate, and required
     * by refreshTitle (which returns early when it is null) and by the image result in
     * onActivityResult (which uses !! on it).
     */
    @JvmField
    var categoryId: String? = null
    /**
     * Updated by refreshTitle and saved across recreation; createShareBitmap uses it as the share
     * title, falling back to the app name.
     */
    var categoryName: String? = null
    /**
     * When non-null, createShareBitmap loads this image and tiles it as the background, switching
     * to the shadowed text colors; when null, the bundled drawable and gradient are used.
     */
    @JvmField
    var backgroundImageUri: String? = null
    var coverLoader: TransitionSet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required child is looked up in turn, and missingId or missingChildId holds the id
        // being checked, so the exception after the nested ifs names the first view that was
        // absent.
        val view = layoutInflater.inflate(2131558440, null, false)
        var missingId = 2131362626
        val emptyStub = ViewBindingHelper.findChildViewById(2131362626, view) as ViewStub?
        if (emptyStub != null) {
            missingId = 2131362627
            val listStub = ViewBindingHelper.findChildViewById(2131362627, view) as ViewStub?
            if (listStub != null) {
                missingId = 2131362822
                val toolbarView = ViewBindingHelper.findChildViewById<View>(2131362822, view)
                if (toolbarView != null) {
                    toolbarView as Toolbar
                    missingId = 2131362825
                    val titleBarView = ViewBindingHelper.findChildViewById<View>(2131362825, view)
                    if (titleBarView != null) {
                        var missingChildId = 2131362281
                        val backButton = ViewBindingHelper.findChildViewById(2131362281, titleBarView) as ImageView?
                        if (backButton != null) {
                            missingChildId = 2131362287
                            val shareButton = ViewBindingHelper.findChildViewById(2131362287, titleBarView) as ImageView?
                            if (shareButton != null) {
                                missingChildId = 2131362792
                                val titleText = ViewBindingHelper.findChildViewById(2131362792, titleBarView) as AppCompatTextView?
                                if (titleText != null) {
                                    val titleBar = titleBarView as Toolbar
                                    // This child is only checked for presence and not kept; if it
                                    // is missing, missingChildId is set to its id just before the
                                    // throw.
                                    if (ViewBindingHelper.findChildViewById<View>(2131362823, titleBarView) as LinearLayout? != null) {
                                        val toolbarBinding = ToolbarBinding(titleBar, backButton, shareButton, titleText)
                                        val layout = view as ConstraintLayout
                                        binding = ListItemBinding(layout, emptyStub, listStub, toolbarBinding, layout)
                                        // setContentView has to run before setupToolbar and
                                        // getSupportActionBar, which need the toolbar to be
                                        // attached to the window.
                                        setContentView(layout)
                                        setupToolbar()
                                        // Clearing the default title leaves the text to
                                        // refreshTitle and the custom title bar.
                                        getSupportActionBar()!!.setTitle(null as String?)
                                        // Registering here pairs with unregistering in onDestroy;
                                        // the subscriber method below only receives events between
                                        // the two.
                                        EventBusHolder.bus().register(this)

                                        // A recreated activity takes the id and name it saved in
                                        // onSaveInstanceState, so a name changed by refreshTitle
                                        // survives rotation instead of reverting to the intent
                                        // extra.
                                        if (savedInstanceState == null) {
                                            categoryId = intent.getStringExtra("ARG_CATEGORY_Id")
                                            categoryName = intent.getStringExtra("ARG_CATEGORY_NAME")
                                        } else {
                                            categoryId = savedInstanceState.getString("ARG_CATEGORY_Id")
                                            categoryName = savedInstanceState.getString("ARG_CATEGORY_NAME")
                                        }
                                        adapter = DateCardAdapter(this, dateCards, "StyleList")

                                        JobLogger.log("EntryListActivity", TransactionEndLogLambda(1))
                                        // The handler is an idle handler on this thread's message
                                        // queue, so its work runs only once the queue has no
                                        // pending messages, after the first layout and drawing.
                                        Looper.myQueue().addIdleHandler(EntryListIdleHandler(this))
                                        // The screen starts in the empty-state look; the idle
                                        // handler's later work is what runs after it.
                                        showEmptyState()
                                        ViewCompat.setOnApplyWindowInsetsListener(
                                            mToolbar,
                                            EntryListWindowInsetsListener(this)
                                        )
                                        mToolbar.setLogo(2131231668)

                                        ViewHelper.setOnClickListenerWithoutDuplicate((binding.textTitle as ToolbarBinding).shareButton,
                                            CategoryClickListener(2, this)
                                        )
                                        ViewHelper.setOnClickListenerWithoutDuplicate((binding.textTitle as ToolbarBinding).backButton,
                                            MultiActionClickListener(1, this)
                                        )
                                        return
                                    }
                                    missingChildId = 2131362823
                                }
                            }
                        }
                        val resourceName = titleBarView.resources.getResourceName(missingChildId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs on the decor view after a delay to turn a menu item back on; see onOptionsItemSelected.
     */
    private class MenuItemEnabler(private val item: MenuItem) : Runnable {
        override fun run() {
            item.setEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131623939, menu)
        return true
    }




    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values may be null; putString stores the null and getString returns null on
        // restore.
        outState.putString("ARG_CATEGORY_Id", categoryId)
        outState.putString("ARG_CATEGORY_NAME", categoryName)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.bus().unregister(this)
    }

    /**
     * Delivery on the main thread matters: Looper.myQueue() then returns the main queue, the same
     * one used in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(cache: EventBusMessageInvalidateCache) {
        JobLogger.log("EntryListActivity", TransactionEndLogLambda(1))
        Looper.myQueue().addIdleHandler(EntryListIdleHandler(this))
    }

    /**
     * Suspends while the name is looked up. It works on the activity passed in, not necessarily on
     * this instance. A null name gives the app name, otherwise the name with a " · " prefix; e.g.
     * "Work" becomes " · Work".
     */
    suspend fun refreshTitle(activity: EntryListActivity) {
        val catId = activity.categoryId ?: return

        val model = ModelPresenter.parseCategoryId(catId)

        val name = DateEventHelper.getCategoryName(activity, model)
        // Stored before the UI is updated, so a later share image or saved state uses the
        // looked-up name even when the action bar is absent.
        activity.categoryName = name

        val titleText: String = if (name == null) {
            activity.resources.getString(R.string.app_name)
        } else {
            " · " + name
        }

        if (activity.supportActionBar != null) {
            activity.supportActionBar!!.setTitle(titleText)
        }

        val toolbarBinding = activity.binding.textTitle
        // The title bar is updated only when the binding holds a ToolbarBinding; the drawable call
        // sets a left drawable and clears the other three sides.
        if (toolbarBinding is ToolbarBinding) {
            toolbarBinding.titleText.text = (titleText)
            toolbarBinding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                2131231668,
                0, 0, 0
            )
        }
    }

    /**
     * Sets the root and toolbar colors and the empty image, when that view exists. The custom
     * title bar is set INVISIBLE, not GONE, so it keeps its space while mToolbar is shown.
     */
    fun showEmptyState() {
        val bgColor = this.getResources().getColor(2131100410)
        binding.rootView.setBackgroundColor(bgColor)
        mToolbar.setBackgroundColor(this.getResources().getColor(2131100339))
        emptyImage?.setImageResource(2131231542)
        (binding.textTitle as ToolbarBinding).toolbar.setVisibility(View.INVISIBLE)
        mToolbar.setVisibility(View.VISIBLE)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == 2131361874) {
            // The item is disabled and re-enabled 500 ms later by MenuItemEnabler, so repeated
            // taps in that window cannot start the edit screen twice.
            item.setEnabled(false)
            this.window.decorView.postDelayed(MenuItemEnabler(item), 500)
            EditActivity.startCategoryEdit(this, categoryId)
            return true
        } else if (id == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not only on first start, so coming back to the foreground with
        // the lock enabled opens the lock screen again.
        if (passwordVerifyController.isLockEnabled()) {
            LockActivity2.launchDefault(this)
        }
    }


    /**
     * Builds the share image: list capture plus title, then a background, a banner and decorations
     * around it. Returns null when there is no list or no entries. A null categoryName falls back
     * to the app name.
     */
    fun createShareBitmap(): Bitmap? {
        // Also requires listView, since the capture below reads it with !!.
        if (adapter == null || adapter!!.getCount() <= 0 || listView == null) {
            return null
        }
        val screenWidth = ViewHelper.getScreenWidth(this)
        val margin = ViewHelper.dp2px(12f)

        //1. screen capture
        val listImageWidth = (screenWidth * 0.9).toInt()
        // The list is captured at 90% of the screen width, e.g. 1080 px gives 972. Later widths
        // use the bitmap's actual width, in case the capture differs.
        val eventListBitmap = HistoryImageBuilder.captureList(listView!!, listImageWidth)
        val listImageHeight = eventListBitmap.getHeight()
        val capturedWidth = eventListBitmap.getWidth()

        val dateString = DateFormat.getDateInstance(DateFormat.FULL)
            .format(Calendar.getInstance().getTime())
        val rect = Rect()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.setTextSize(ViewHelper.dp2px(24f).toFloat())

        // Only the vertical text heights are used for layout, while rect.right and dateRect.right
        // are used to center the text horizontally.
        val shareTitle = categoryName ?: getString(R.string.app_name)
        paint.getTextBounds(shareTitle, 0, shareTitle.length, rect)
        val titleTextHeight = rect.bottom - rect.top
        val dateRect = Rect()
        paint.setTextSize(ViewHelper.dp2px(13f).toFloat())
        paint.getTextBounds(dateString, 0, dateString.length, dateRect)
        val dateTextHeight = dateRect.bottom - dateRect.top

        //2. create title bitmap
        val titleHeight = 4 * margin + listImageHeight + titleTextHeight + dateTextHeight
        // Leaves a margin above the title, between title and date, between date and list, and
        // below the list, with a floor of 400 dp. E.g. margin 36, list 900, title 60, date 30
        // gives 144 + 990 = 1134.
        val titleBitmapHeight = maxOf(titleHeight, ViewHelper.dp2px(400f))
        var bkgndBitmap: Bitmap? = null
        if (backgroundImageUri != null) {
            bkgndBitmap = UniversalImageLoaderFacade.getInstance().loadImage(backgroundImageUri!!, null, null)
        }
        val textColor: Int
        val dateTextColor: Int
        // A null result, whether from no URI or a failed load, picks the plain colors; a loaded
        // image picks one color for both lines and adds the shadows below.
        if (bkgndBitmap == null) {
            textColor = this.getResources().getColor(2131100339)
            dateTextColor = this.getResources().getColor(2131100378)
        } else {
            textColor = this.getResources().getColor(2131100383)
            dateTextColor = this.getResources().getColor(2131100383)
        }

        val titleBitmap =
            Bitmap.createBitmap(capturedWidth, titleBitmapHeight, Bitmap.Config.ARGB_8888)
        val titleCanvas = Canvas(titleBitmap)


        paint.setColor(textColor)
        paint.setTextSize(ViewHelper.dp2px(24f).toFloat())
        if (bkgndBitmap != null) {
            paint.setShadowLayer(
                ViewHelper.dp2px(2f).toFloat(), 0f, ViewHelper.dp2px(2f).toFloat(),
                Color.parseColor("#50000000")
            )
        }
        // x centers the measured text, e.g. width 972 and rect.right 300 gives 336. The baseline
        // at margin plus text height puts the top of the text about one margin down.
        titleCanvas.drawText(
            shareTitle,
            ((capturedWidth - rect.right) / 2).toFloat(),
            (margin + titleTextHeight).toFloat(),
            paint
        )
        paint.setColor(dateTextColor)
        if (bkgndBitmap != null) {
            paint.setShadowLayer(
                ViewHelper.dp2px(1f).toFloat(), 0f, ViewHelper.dp2px(1f).toFloat(),
                Color.parseColor("#30000000")
            )
        }
        paint.setTextSize(ViewHelper.dp2px(13f).toFloat())
        titleCanvas.drawText(
            dateString,
            ((capturedWidth - dateRect.right) / 2).toFloat(),
            (margin * 2 + titleTextHeight + dateTextHeight).toFloat(),
            paint
        )
        // Shadows are cleared so the divider lines are drawn flat in the date color.
        paint.setShadowLayer(0f, 0f, 0f, 0)
        //title underline
        val padding = ViewHelper.dp2px(6f)
        // Both lines sit at the same height near the date, which is centered. This left line runs
        // from the padding up to the date's left edge minus the padding, and the line below runs
        // from the date's right edge plus the padding to the right edge minus the padding.
        titleCanvas.drawLine(
            padding.toFloat(), (dateTextHeight / 2 + titleTextHeight + dateRect.bottom + margin * 2).toFloat(),
            ((capturedWidth - dateRect.right) / 2 - padding).toFloat(),
            (dateTextHeight / 2 + titleTextHeight + dateRect.bottom + margin * 2).toFloat(), paint
        )
        titleCanvas.drawLine(
            (capturedWidth - (capturedWidth - dateRect.right) / 2 + padding).toFloat(),
            (dateTextHeight / 2 + titleTextHeight + dateRect.bottom + margin * 2).toFloat(),
            (capturedWidth - padding).toFloat(),
            (dateTextHeight / 2 + titleTextHeight + dateRect.bottom + margin * 2).toFloat(), paint
        )
        // The list sits below three margins and both text heights, which leaves the fourth margin
        // of titleHeight under it.
        titleCanvas.drawBitmap(eventListBitmap, 0f, (3 * margin + titleTextHeight + dateTextHeight).toFloat(), null)

        //3. draw bkgnd
        val totalHeightPadding = ViewHelper.dp2px(10f)
        val widthMargin = ViewHelper.dp2px(10f)
        val decorA = BitmapFactory.decodeResource(
            this.getResources(), 2131231650
        )
        val decorB = BitmapFactory.decodeResource(
            this.getResources(), 2131231648
        )
        val decorC = BitmapFactory.decodeResource(
            this.getResources(), 2131231644
        )
        val decorD = BitmapFactory.decodeResource(
            this.getResources(), 2131231643
        )
        val decorRow = BitmapFactory.decodeResource(
            this.getResources(), 2131231653
        )
        // Vertical stack, top to bottom: padding, the row banner, padding, the title bitmap,
        // padding, the bottom decorations (sized by decorA's height), then padding. The width adds
        // one margin on each side of the title bitmap.
        val totalHeight =
            totalHeightPadding * 4 + decorA.getHeight() + decorRow.getHeight() + titleBitmap.getHeight()
        val totalWidth = widthMargin * 2 + titleBitmap.getWidth()
        val shareBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(shareBitmap)
        if (bkgndBitmap != null) {
            //tile the loaded background image vertically
            val tilePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            val ratio = bkgndBitmap.getWidth().toFloat() / bkgndBitmap.getHeight()
            // Tiles keep the image's aspect ratio at full width. E.g. 1000×500 and width 1012 give
            // tiles 506 tall drawn at 0, 506, 1012 and so on; the last tile may extend past the
            // bitmap and is clipped.
            val tileHeight = (totalWidth.toFloat() / ratio).toInt()
            var i = 0
            while (i < totalHeight) {
                val sourceRect = Rect(0, 0, bkgndBitmap.getWidth(), bkgndBitmap.getHeight())
                val destRect =
                    Rect(0, i, totalWidth, i + tileHeight)
                canvas.drawBitmap(bkgndBitmap, sourceRect, destRect, tilePaint)
                i += tileHeight
            }
            // Darkens the band from the top through the banner and its two paddings, where the
            // title bitmap begins.
            val shadePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            shadePaint.setColor(Color.parseColor("#30000000"))
            canvas.drawRect(
                0f, 0f, totalWidth.toFloat(),
                (totalHeightPadding * 2 + decorRow.getHeight()).toFloat(), shadePaint
            )
        } else {
            val bkgndDrawable =
                this.getResources().getDrawable(2131231013) as BitmapDrawable
            bkgndDrawable.setBounds(0, 0, totalWidth, totalHeight)
            // The tint drawable covers from below the banner down to above the bottom decorations,
            // and is drawn after the gradient so it sits on top of it.
            val tintDrawable =
                this.getResources().getDrawable(2131230873)
            tintDrawable.setBounds(
                0, decorRow.getHeight() + totalHeightPadding, totalWidth,
                totalHeight - decorB.getHeight() - totalHeightPadding * 2
            )
            bkgndDrawable.draw(canvas)
            val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Radial gradient centered at 82% of the width on the top edge, with a radius of 1.4
            // times the width, fading from the given color to transparent (color 0).
            gradientPaint.setShader(
                RadialGradient(
                    canvas.getWidth() * 0.82f, 0f, canvas.getWidth() * 1.4f, Color.parseColor(
                        "#C0A49279"
                    ),
                    0, Shader.TileMode.CLAMP
                )
            )
            canvas.drawRect(0f, 0f, canvas.getWidth().toFloat(), canvas.getHeight().toFloat(), gradientPaint)
            tintDrawable.draw(canvas)
        }

        //4. draw banner, title & decor
        canvas.drawBitmap(
            decorRow,
            (totalWidth / 2 - decorRow.getWidth() / 2).toFloat(),
            totalHeightPadding.toFloat(),
            null
        )
        // Placed at the same y where the shaded or tinted band ends, so the title block starts
        // right under the banner area.
        canvas.drawBitmap(
            titleBitmap, widthMargin.toFloat(),
            (totalHeightPadding * 2 + decorRow.getHeight()).toFloat(), null
        )
        canvas.drawBitmap(
            decorB, widthMargin.toFloat(),
            (totalHeightPadding * 3 + decorRow.getHeight() + titleBitmap.getHeight()).toFloat(), null
        )
        // decorC and decorD share one column right of decorB, 4 dp apart, with decorD stacked 4 dp
        // under decorC; decorA is aligned to the right margin.
        canvas.drawBitmap(
            decorC,
            (widthMargin + decorB.getWidth() + ViewHelper.dp2px(4f)).toFloat(),
            (totalHeightPadding * 3 + decorRow.getHeight() + titleBitmap.getHeight()).toFloat(),
            null
        )
        canvas.drawBitmap(
            decorD,
            (widthMargin + decorB.getWidth() + ViewHelper.dp2px(4f)).toFloat(),
            (totalHeightPadding * 3 + decorRow.getHeight() + titleBitmap.getHeight() + decorC.getHeight() + ViewHelper.dp2px(
                4f
            )).toFloat(), null
        )
        canvas.drawBitmap(
            decorA,
            (totalWidth - widthMargin - decorA.getWidth()).toFloat(),
            (totalHeightPadding * 3 + decorRow.getHeight() + titleBitmap.getHeight()).toFloat(),
            null
        )

        canvas.save()
        canvas.restore()

        //recycle image to save memory
        titleBitmap.recycle()
        // The returned shareBitmap is owned by the caller.
        decorA.recycle()
        decorB.recycle()
        decorRow.recycle()

        return shareBitmap
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lock screen result: RESULT_OK clears the lock. Any other result closes this screen, so
        // its content is not shown while locked.
        if (requestCode == 1000) {
            // Both lock flags are cleared together, so this screen is shown without locking again
            // right away.
            if (resultCode == Activity.RESULT_OK) {
                LockState.locked = false
                LockState.needLock = false
            } else {
                finish()
            }
        } else if (requestCode == 2002) {
            // Image-pick result. The image is loaded to fit within 70% of the screen, e.g.
            // 1080×1920 gives 756×1344 at most; a missing intent or a failed load leaves things
            // unchanged.
            if (data == null) return

            val imageUri = data.getData().toString()
            val maxWidth = (ViewHelper.getScreenWidth(this) * 0.7).toInt()
            val maxHeight = (ViewHelper.getScreenHeight(this) * 0.7).toInt()
            val bitmap = HistoryImageBuilder.loadBitmap(maxWidth, maxHeight, imageUri)
            if (bitmap == null) return

            // Throws if the activity has no category id, since the image is saved against it.
            val modelId = categoryId!!
            val done = BackgroundImageLoadAction()
            // Runs SaveBitmapToImageModelCoroutine2 with the main dispatcher and the presenter's
            // IO context, passing the scaled bitmap and the completion action.
            CoroutineHelper.launch(
                CoroutineDispatchers.main,
                ModelPresenter.ioContext,
                SaveBitmapToImageModelCoroutine2(
                    this,
                    modelId,
                    bitmap,
                    null,
                    done,
                    null
                ),
                2
            )

        }
    }

    /**
     * Each of these setters only replaces the stored view reference.
     */
    fun setMImageShare(view: View) {
        mImageShare = view
    }

    fun setMViewEmpty(view: View) {
        mViewEmpty = view
    }

    fun setMViewList(view: View) {
        mViewList = view
    }

    companion object {
        @JvmField
        val NONE = 0

        /**
         * Adds the top inset to the toolbar's base height from the dimension resource and pads its
         * content down by the same amount, e.g. 168 + 63 gives a height of 231 with 63 top
         * padding. A zero inset leaves the toolbar unchanged.
         */
        @JvmStatic
        fun applyToolbarTopInset(context: Activity, toolbar: Toolbar, top: Int) {
            if (top != 0) {
                toolbar.getLayoutParams().height = (context.getResources().getDimension(2131165854) + top).toInt()
                toolbar.setPadding(0, top, 0, 0)
            }
        }
    }
}
