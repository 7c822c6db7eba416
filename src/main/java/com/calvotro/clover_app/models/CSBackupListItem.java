/*
 * Represents one backup entry in a recycler list, holding a display title, an optional file path
 * and an optional content Uri string, and supplies the view holder that displays it. Tapping a row
 * opens a four-option dialog whose choices pass the item's path or Uri to BackupHelper to share,
 * export, delete or import it. Deletion first shows a confirmation dialog, and its positive button
 * is wired to DeleteFileDialogListener together with the holder's delete callback. Importing opens
 * an input stream first and calls the import only when a stream could be opened.
 */
package com.calvotro.clover_app.models;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.calvotro.clover_app.R;
import com.calvotro.daysmatter.cosmi.BackupHelper;
import com.calvotro.daysmatter.cosmi.DeleteFileDialogListener;
import com.calvotro.daysmatter.cosmi.BackupCancelDismissListener;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Each setter returns this, so an item can be filled in one chained expression after the
 * no-argument constructor.
 */
public class CSBackupListItem extends GenericRecyclerAdapter.ListItem{

    private String mTitle;
    private String mPath;
    private String mUri;
    /**
     * This layout resource id is used both as the layout to inflate and as the view type returned
     * by getLayoutId.
     */
    public static final int VIEW_TYPE = R.layout.cs_item_backup_text;

    public CSBackupListItem() {}

    @Override
    public int getLayoutId(){
        return VIEW_TYPE;
    }

    public String getPath() {
        return mPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUri() {
        return mUri;
    }

    public CSBackupListItem setPath(String path) {
        mPath = path;
        return this;
    }

    public CSBackupListItem setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CSBackupListItem setUri(String uri) {
        mUri = uri;
        return this;
    }

    /**
     * Any of the three values may be null. The holder tests the path and the Uri separately, so an
     * item can carry either one or both.
     */
    public CSBackupListItem(String title, String path, String uri) {
        this();
        this.mTitle = title;
        this.mPath = path;
        this.mUri = uri;
    }

    /**
     * The holder keeps the helper and the delete callback it was created with. The helper is
     * dereferenced for share, export and import, so it must be non-null before a row is tapped.
     */
    public static class BaseCategoryViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CSBackupListItem> {

        BackupHelper mBackUpHelper;
        BackupHelper.BackupDeletedCallback mOnDeleteSuccessListener;

        public BaseCategoryViewHolder(View itemView, BackupHelper.BackupDeletedCallback onDeleteSuccessListener, BackupHelper backUpHelper) {
            super(itemView);
            this.mOnDeleteSuccessListener = onDeleteSuccessListener;
            this.mBackUpHelper = backUpHelper;
        }

        /**
         * Returns null when neither a path nor a Uri is set, or when opening fails, in which case
         * a toast is shown first. Example: on API 28 with both values set, the Uri is ignored and
         * the file path is opened.
         */
        private InputStream getCurrentInputStream(Context context, CSBackupListItem backupItem){
            InputStream curInputStream = null;
            try {
                File selectedFile = null;
                Uri filePicked = null;
                if(backupItem.getPath() != null){
                    selectedFile = new File(backupItem.getPath());
                }
                if(backupItem.getUri() != null){
                    filePicked = Uri.parse(backupItem.getUri());
                }
                // From Android 10 on, the picked content Uri is preferred over the file path
                if (Build.VERSION.SDK_INT >= 29 && filePicked != null) {
                    curInputStream = (FileInputStream) context.getContentResolver().openInputStream(filePicked);
                } else if (selectedFile != null) {
                    curInputStream = new FileInputStream(selectedFile);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show();
            }
            return curInputStream;
        }


        @Override
        public void bindTo(com.calvotro.clover_app.models.CSBackupListItem item) {
            // The same context is later cast to Activity for export, delete and import, so this
            // row must be inflated with an Activity context.
            Context context = itemView.getContext();
            setText(R.id.title, item.getTitle());
            itemView.setOnClickListener(v -> {
                // The File and Uri are built once per tap and captured by the dialog lambda, so
                // every choice sees the same values.
                File selectedFile = item.getPath() != null ? new File(item.getPath()) : null;
                Uri filePicked = item.getUri() != null ? Uri.parse(item.getUri()) : null;

                // The order of these labels fixes the index passed as which: 0 share, 1 export, 2
                // delete, 3 use backup.
                String[] items = new String[]{context.getString(R.string.cs_share),
                        context.getString(R.string.export_file),
                        context.getString(R.string.delete),
                        context.getString(R.string.use_backup)};
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                String title = item.getTitle();
                builder.setTitle(title);
                builder.setItems(items,
                        (dialog, which) -> {
                            switch (which) {
                                case 0: // Share
                                    // Only the Uri string is shared. For an item that has only a
                                    // path, this passes null to the helper.
                                    mBackUpHelper.onFileResolved(item.getUri());
                                    break;
                                case 1: // Export
                                    mBackUpHelper.exportFile((Activity) context, selectedFile, filePicked, item.getTitle());
                                    break;
                                case 2: // Delete
                                    Activity activity = (Activity) context;
                                    // Nothing is deleted here. The file, Uri string, helper and
                                    // success callback are given to DeleteFileDialogListener,
                                    // which acts only on the positive button.
                                    new AlertDialog.Builder(activity).setTitle(R.string.delete_backup_title)
                                            .setPositiveButton(R.string.delete,
                                                    new DeleteFileDialogListener(selectedFile, item.getUri(), mBackUpHelper, mOnDeleteSuccessListener, activity))
                                            .setNegativeButton(R.string.cancel, new BackupCancelDismissListener()).show();
                                    break;
                                case 3: // Use backup
                                    // The stream is opened only when this option is chosen, and
                                    // ownership passes to importBackupStream.
                                    InputStream curInputStream = getCurrentInputStream(context,item);
                                    if (curInputStream != null) {
                                        mBackUpHelper.importBackupStream((Activity) context, item.getTitle(), curInputStream);
                                    }
                                    break;
                            }
                            // The list dialog is dismissed after every choice, including delete,
                            // whose confirmation dialog is a separate window.
                            dialog.dismiss();
                        });
                builder.show();
            });
        }
    }
}
