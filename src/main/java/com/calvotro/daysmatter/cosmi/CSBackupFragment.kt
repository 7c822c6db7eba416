/*
 * Lists backup files that end in the presenter's backup suffix and shows them in a RecyclerView.
 * The files come from the public "DaysMatter" directory, and on Android Q and later also from
 * MediaStore and from the tree URIs saved in PopupPrefs.customBackupDirs. loadBackupFiles gathers
 * these in that order and hands them to GenericRecyclerAdapter, diffing against the previous list
 * when there is one. onCreateView needs presenter to be set, builds the adapter, does a first load
 * and wires the two buttons. CSBackupFragmentCallback calls loadBackupFiles again after a
 * deletion.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_app.R
import com.calvotro.clover_app.models.CSBackupListItem
import java.text.MessageFormat
import java.util.Arrays

class CSBackupFragment : Fragment() {
    /**
     * Must be assigned before onCreateView, which dereferences it with !!. loadBackupFiles simply
     * returns while it is null.
     */
    var presenter: BackupHelper? = null

    lateinit var mRVAdapter: GenericRecyclerAdapter

    fun loadBackupFiles() {
        val presenter = presenter ?: return
        val items = ArrayList<CSBackupListItem>()
        val externalFiles = ArrayList<CSBackupListItem>()
        val dir = Environment.getExternalStoragePublicDirectory("DaysMatter")
        dir.listFiles()?.let { array ->
            if (array.isEmpty()) return@let
            // Sorts the listed files in place with FileLastModifiedComparator.instance before they
            // are filtered.
            Arrays.sort(array, Comparator(FileLastModifiedComparator.instance))
            for (file in array) {
                if (file.name.endsWith(presenter.getBackupFileSuffix())) {
                    val context = presenter.context
                    // With no context, uri stays null and the stored string becomes "null".
                    val uri = context?.let {
                        FileProvider.getUriForFile(it, "com.calvotro.daysmatter.cosmi.fileProvider", file)
                    }
                    externalFiles.add(CSBackupListItem(file.name, file.path, uri.toString()))
                }
            }
        }
        items.addAll(externalFiles)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val mediaStoreUris = ArrayList<CSBackupListItem>()
            val projection = arrayOf(
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME
            )
            // Queries every external file, newest date_added first, and leaves the suffix
            // filtering to the loop. A null cursor skips this source, and use closes the cursor.
            presenter.context!!.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                projection,
                null,
                null,
                "date_added DESC"
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    val name = cursor.getString(nameColumn)
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Files.getContentUri("external"),
                        id
                    )
                    if (name != null) {
                        if (name.endsWith(presenter.getBackupFileSuffix())) {
                            mediaStoreUris += CSBackupListItem(name, null, contentUri.toString())
                        }
                    }
                }
            }
            items.addAll(mediaStoreUris)
            // Preferences are loaded once, on first need.
            if (!PopupPrefs.isLoaded) {
                PopupPrefs.loadPreferences(presenter.context!!)
            }
            val dirs = PopupPrefs.customBackupDirs
            dirs?.forEach { stringUri ->
                val uri = Uri.parse(stringUri)
                presenter.context?.let { context ->
                    val documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
                    val resolver = context.contentResolver
                    val children = DocumentsContract.buildChildDocumentsUriUsingTree(documentUri, DocumentsContract.getDocumentId(documentUri))
                    val uris = ArrayList<Uri>()
                    var cursor: Cursor? = null
                    try {
                        cursor = resolver.query(children, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
                        // A null cursor or any query failure ends in the catch below and leaves
                        // uris empty for this directory.
                        while (cursor!!.moveToNext()) {
                            uris.add(DocumentsContract.buildDocumentUriUsingTree(documentUri, cursor.getString(0)))
                        }
                    } catch (e: Exception) {
                        e.toString()
                    } finally {
                        // Close quietly, but let runtime failures through
                        if (cursor != null) {
                            // Closes quietly: runtime exceptions from close are rethrown, while
                            // other exceptions are dropped.
                            try {
                                cursor.close()
                            } catch (e: RuntimeException) {
                                throw e
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // Each child URI is wrapped in a DisplayNameLoader, and only entries whose
                    // non-null key ends in the backup suffix are kept.
                    val resolved = Array<ImageSource>(uris.size) { DisplayNameLoader(context, uris[it]) }
                    val displayNames = ArrayList<ImageSource>()
                    for (i in 0 until resolved.size) {
                        if (resolved[i].key != null && resolved[i].key!!.endsWith(presenter.getBackupFileSuffix())) {
                            displayNames += resolved[i]
                        }
                    }
                    val backupFiles = displayNames.map { item ->
                        CSBackupListItem(item.key!!, null, item.uri.toString())
                    }
                    items.addAll(backupFiles)
                }
            }
        }
        val currentItems = mRVAdapter.items
        // On the first load the adapter has no items, so the list is assigned without a diff.
        // Later loads compute the diff against the old list before swapping it in.
        if (currentItems != null) {
            val diffCallback = CSBackupDiffCallback(currentItems as List<CSBackupListItem>, items)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            mRVAdapter.items = items
            diffResult.dispatchUpdatesTo(mRVAdapter)
        } else {
            mRVAdapter.items = items
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_csbackup, container, false)
        val rv: RecyclerView = view.findViewById(R.id.list_backup)
        val finish: Button = view.findViewById(R.id.button_backup)
        val import: Button = view.findViewById(R.id.button_import)
        val textHint: TextView = view.findViewById(R.id.text_hint)
        val presenter = presenter!!
        var hint: String? = null
        // The scoped-storage hint is shown only on Android Q and later; below that the hint view
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hint = MessageFormat.format(view.context.resources.getString(R.string.cs_backup_scoped_storage_hint), "DaysMatter")
        }
        if (hint != null) {
            textHint.visibility = View.VISIBLE
            textHint.text = hint
        }
        // The callback reloads this fragment's list after a backup is deleted.
        mRVAdapter = GenericRecyclerAdapter(CSBackupAdapterFactory(requireContext()).also {
            it.callback = CSBackupFragmentCallback(this)
            it.backupManager = presenter
        })
        // Runs after mRVAdapter is assigned, since the lateinit property is read inside
        // loadBackupFiles.
        loadBackupFiles()
        rv.adapter = mRVAdapter
        rv.layoutManager = LinearLayoutManager(context)
        rv.itemAnimator = DefaultItemAnimator()
        import.setOnClickListener(FragmentClickListener2(this, 0))
        finish.setOnClickListener(ScrollToTopClickListener(this, rv))
        return view
    }

    class CSBackupAdapterFactory(context: Context?) : GenericRecyclerAdapter.ViewHolderFactory(context) {
        var callback: BackupHelper.BackupDeletedCallback? = null
        var backupManager: BackupHelper? = null
        /**
         * Only CSBackupListItem.VIEW_TYPE gets a holder; any other type yields null.
         */
        override fun createViewHolder(itemView: View, viewType: Int): GenericRecyclerAdapter.BindingViewHolder<*>? {
            return when (viewType) {
                CSBackupListItem.VIEW_TYPE -> CSBackupListItem.BaseCategoryViewHolder(itemView, callback, backupManager)
                else -> null
            }
        }
    }

    class CSBackupDiffCallback(
        private val oldItems: List<CSBackupListItem>?,
        private val newItems: List<CSBackupListItem>?
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldItems?.size ?: 0
        override fun getNewListSize() = newItems?.size ?: 0
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Items are matched by title alone.
            return oldItems!![oldItemPosition].title == newItems!![newItemPosition].title
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always false, so every matched item is reported as changed and rebound on each
            // reload.
            return false
        }
    }
}
