/*
 * Edits a detached copy of a stored category, or a fresh one, so nothing reaches the database
 * until validateAndFinish writes it. onActivityResult decodes picked images and holds them as
 * bitmaps in memory, while backgroundUrl tracks whether the background is kept, replaced or
 * removed. validateAndFinish then saves the category, writes or deletes the image files on the IO
 * dispatcher, and finishes the host activity with the category id. The Realm opened in onCreate is
 * kept for the fragment's life and closed in onDestroy.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Toast
import butterknife.ButterKnife
import com.calvotro.clover_app.views.CSDrawableCenterButton
import com.calvotro.daysmatter.cosmi.CategoryEditorIdleHandler
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.ScrollToCoverRunnable
import com.calvotro.daysmatter.cosmi.VisibleFragment
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.saveBitmapToImageModelCoroutine
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Creates a category (no ARG_PARAM_CATEGORY_ID) or edits the one named: its name, icon, cover
 * (a built-in one or a picked image, request 2001) and background image (request 2002, or
 * "CUSTOM_BG_URL_DELETE" to remove it). The rows are filled by CategoryEditorIdleHandler once the
 * view is idle; the save and delete buttons and the menu's save run validateAndFinish.
 */
class EditCategoryFragment : VisibleFragment() {
    @JvmField var mScrollContainer: ScrollView? = null
    @JvmField var mTitle: EditText? = null
    @JvmField var mGridIcon: ScalableGridView? = null
    @JvmField var mGridCover: ScalableGridView? = null
    @JvmField var mViewBackGround: View? = null
    @JvmField var mViewIcon: View? = null
    @JvmField var mViewCover: View? = null
    @JvmField var mImagePreView: ImageView? = null
    @JvmField var mButtonSave: CSDrawableCenterButton? = null
    @JvmField var mButtonDelete: CSDrawableCenterButton? = null

    /**
     * Opened in onCreate and closed in onDestroy; null outside that span.
     */
    @JvmField var realm: Realm? = null
    @JvmField var category: RealmDateCateModel? = null
    /**
     * True when no id was passed or when no stored category has that id.
     */
    @JvmField var isNew = false

    /** The background's state: null (none), "CUSTOM_BG_URL_NOT_MODIFY", a picked image's uri, or "CUSTOM_BG_URL_DELETE". */
    @JvmField var backgroundUrl: String? = null
    /**
     * Set by scrollToCover.
     */
    @JvmField var coverHandled = false
    @JvmField var coverChanged = false
    /**
     * Set by markEdited whenever a picked image or another edit changes the category.
     */
    @JvmField var hasChanges = false

    /**
     * Decoded images awaiting save. They live only in this fragment, and only validateAndFinish
     * writes them to files.
     */
    private var coverBitmap: Bitmap? = null
    private var backgroundBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val openRealm = Realm.getDefaultInstance()
        realm = openRealm
        val categoryId = arguments?.getString("ARG_PARAM_CATEGORY_ID")
        val stored = categoryId?.let { RealmDateCateModel.getModelById(openRealm, it) }
        isNew = stored == null
        // The screen edits a detached copy; nothing is stored before validateAndFinish.
        category = if (stored != null) openRealm.copyFromRealm(stored) else RealmDateCateModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_edit_category, container, false)
        ButterKnife.bind(this, view)
        // The idle handler runs once the main queue has no pending messages, which is after this
        // view is laid out, so the rows it fills already exist.
        Looper.myQueue().addIdleHandler(CategoryEditorIdleHandler(this))
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        realm?.close()
        realm = null
    }

    fun markEdited() {
        hasChanges = true
    }

    fun scrollToCover() {
        coverHandled = true
        // Posted so the scroll runs after the layout pass already queued on the container.
        mScrollContainer?.post(ScrollToCoverRunnable(this))
    }

    fun hideKeyboard() {
        val title = mTitle ?: return
        val imm = title.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(title.windowToken, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or a result without a uri, changes nothing.
        if (resultCode != Activity.RESULT_OK || uri == null) return
        val bitmap = loadBitmap(uri) ?: return
        if (requestCode == 2001) {
            coverBitmap = bitmap
            // The cover id marks the category as using the picked image; the bitmap itself is
            // saved later.
            category?.setDefaultCover("ID_CUSTOM_COVER")
            markEdited()
        } else if (requestCode == 2002) {
            backgroundBitmap = bitmap
            backgroundUrl = uri.toString()
            mImagePreView?.setImageBitmap(bitmap)
            markEdited()
        }
    }

    /**
     * Returns null when the resolver gives no stream or the data cannot be decoded as an image;
     * use closes the stream in either case.
     */
    private fun loadBitmap(uri: Uri): Bitmap? =
        requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /**
     * Refuses an empty name for a user category. Otherwise stores the category (a new one after
     * the last), its picked cover and background images or the removal of its background, then
     * finishes with RESULT_OK and the category id.
     */
    suspend fun validateAndFinish() {
        val activity = activity ?: return
        val model = category ?: return
        // Input that is blank after trimming counts as empty.
        val name = mTitle?.text?.toString()?.trim().orEmpty()
        // Only categories whose buildInCateId is 0 need a name. For the others an empty field
        // keeps the stored name, since the next lines skip setCatName.
        if (name.isEmpty() && model.buildInCateId == 0) {
            Toast.makeText(activity, R.string.toast_title_is_empty, Toast.LENGTH_SHORT).show()
            return
        }
        hideKeyboard()
        if (name.isNotEmpty()) model.setCatName(name)
        model.setLastModified(System.currentTimeMillis())
        val appContext = activity.applicationContext
        // Copied to locals before switching threads, so the IO block works on a fixed snapshot. A
        // removal wins over a picked background, so a background picked and then deleted is not
        // written.
        val cover = coverBitmap
        val background = backgroundBitmap.takeIf { backgroundUrl != "CUSTOM_BG_URL_DELETE" }
        val removeBackground = backgroundUrl == "CUSTOM_BG_URL_DELETE"
        withContext(Dispatchers.IO) {
            // A negative displayOrder places the category after the current last one: with a
            // highest order of 4, it gets 5. The Realm opened here is closed when the block ends.
            Realm.getDefaultInstance().use { store ->
                if (model.displayOrder < 0) model.setDisplayOrder(RealmDateCateModel.getMaxCateOrder(store) + 1)
            }
            ModelPresenter.saveCategory(model)
            if (cover != null) saveBitmapToImageModelCoroutine(cover, model.categoryId, 1, appContext, null)
            // Writing a new background and deleting the old one never both happen; with neither,
            // the stored background is left as it was.
            if (background != null) {
                saveBitmapToImageModelCoroutine(background, model.categoryId, 2, appContext, null)
            } else if (removeBackground) {
                ModelPresenter.deleteImageFileAwait(model.categoryId, 2)
            }
        }
        // Runs back on the caller's dispatcher once all store and file work has finished, so the
        // result is set only after the category is saved.
        ModelPresenter.refreshDisplay(appContext)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("ResultCategoryId", model.categoryId))
        activity.finish()
    }
}
