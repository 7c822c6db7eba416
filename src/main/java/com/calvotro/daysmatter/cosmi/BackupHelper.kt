/*
 * Backs up and restores data as files in shared storage, with subclasses supplying the data,
 * cipher and key. Export takes bytes or a stream from the subclass, encrypts it when
 * isEncryptedFile says so, writes it through openOutputFile and then offers a share dialog. Import
 * resolves a Uri from an Intent, reads its display name, may copy it into the backup folder, and
 * hands decrypted bytes or a stream back to the subclass. usesDocumentPicker picks the byte-array
 * or stream path on both sides. The fields context, file and fileUri are shared state: context
 * must be set before importing or showing the dialog, and each openOutputFile or exportFile call
 * overwrites file and fileUri.
 */
package com.calvotro.daysmatter.cosmi

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.format.DateFormat
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.calvotro.clover_app.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.MessageFormat
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 备份/导入辅助类
 */
abstract class BackupHelper {
    
    /**
     * Must be non-null before importFromUri or handleImportIntent do anything, and the share
     * dialog after a successful backup dereferences it with !!; it is also the source of the
     * FileProvider and ContentResolver calls.
     */
    @JvmField var context: Context? = null
    
    /** 备份文件 */
    @JvmField var file: File? = null
    /**
     * Points at the last written backup: a FileProvider content Uri below API 29, the inserted
     * MediaStore Uri from API 29 on (file is then set to null), or whatever exportFile was given.
     */
    @JvmField var fileUri: Uri? = null
    /**
     * Set only when importFromUri has to request the storage permission first, and holds the Uri
     * that was about to be imported.
     */
    var importUri: Uri? = null
    
    // ==================== 抽象，由子类实现 ====================
    
    /**
     * 读取备份数据，返回字节数组
     */
    abstract fun readBackupBytes(): ByteArray?

    /**
     * 挂起版本：打开备份输入流
     */
    abstract suspend fun openBackupStream(): InputStream?

    /**
     * 从输入流恢复数据
     */
    abstract fun restoreFromStream(context: Context, fileName: String, inputStream: InputStream)
    
    /**
     * 从导入的完整字节数据恢复
     */
    abstract fun restoreFromBytes(context: Context, fileName: String, data: ByteArray)

    /** 备份文件名后缀 */
    abstract fun getBackupFileSuffix(): String
    
    /** 分享对话框的提示信息 */
    abstract fun getBackupMessage(): String
    
    /** 导入时是否先将文件复制到备份目录 */
    abstract fun needsCopyToStorage(fileName: String): Boolean

    abstract fun onFileResolved(fileName: String)

    /** 为 true 时走流式备份/导入，否则走字节数组方式 */
    abstract fun usesDocumentPicker(): Boolean
    
    /** 检查文件是否为支持的备份格式 */
    abstract fun isSupportedFile(fileName: String): Boolean
    
    /** 检查文件是否加密 */
    abstract fun isEncryptedFile(fileName: String): Boolean
    
    /** 以实例方式调用 [saveBackupToStorage] */
    suspend fun saveBackupToStorage(activity: Activity, fileName: String, showMessage: Boolean) =
        saveBackupToStorage(this, activity, fileName, showMessage)

    companion object {
        /**
         * 保存备份到存储（流方式）
         */
        @JvmStatic
        suspend fun saveBackupToStorage(backupHelper: BackupHelper, activity: Activity, fileName: String, showMessage: Boolean) {
            val permissionQuoteString = activity.getString(R.string.confirm_permission_to_backup)
            val requestCode = backupHelper.requestCodeBackupPermission

            // When the permission check fails, a rationale toast may show, the permission is
            // requested with requestCodeBackupPermission and the method returns without writing,
            // so the backup has to be started again once permission is granted.
            if (!activity.hasStoragePermission()) {
                if (PermissionRequestUtil.shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (permissionQuoteString != null) {
                        Toast.makeText(activity, permissionQuoteString, Toast.LENGTH_SHORT).show()
                    }
                }
                PermissionRequestUtil.requestPermissions(activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
                return
            }

            // 通过 openBackupStream 获取备份数据流
            val backupStream = backupHelper.openBackupStream()
            // A null stream from the subclass means there is nothing to back up; the toast appears
            // only when showMessage is set.
            if (backupStream == null) {
                if (showMessage) {
                    val msg = activity.getString(R.string.saved_null)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                }
                return
            }

            // If no output stream can be opened, the elvis branch closes the backup stream, which
            // would otherwise stay open; when the output does open, use closes it after the block.
            backupHelper.openOutputFile(fileName)?.use { fos ->
                val written = backupStream.use { backupHelper.copyStreamToFile(activity, backupStream, fos, fileName, showMessage) }
                // The dialog needs both showMessage and a true result from copyStreamToFile; a
                // silent backup with showMessage false only writes the file.
                if (showMessage && written) {
                    val context = backupHelper.context!!
                    val shareTitle = MessageFormat.format(
                        context.getString(R.string.share_bak_file_alert_title),
                        backupHelper.getDisplayPath(fileName)
                    )

                    AlertDialog.Builder(activity)
                        .setTitle(shareTitle)
                        .setMessage(backupHelper.getBackupMessage())
                        .setPositiveButton(context.getString(R.string.cs_share), DialogActionListener(0, backupHelper))
                        .setNeutralButton(context.getString(R.string.export_file), ExportFileDialogListener(backupHelper, activity, fileName))
                        .setNegativeButton(context.getString(R.string.confirm), DismissDialogListener(1))
                        .create()
                        .show()
                }
            } ?: backupStream.close()
        }

        /**
         * 加密输入流（AES/CBC，全零 IV）
         */
        @JvmStatic
        fun encryptStream(key: SecretKeySpec, inputStream: InputStream): CipherInputStream {
            // Encryption runs lazily as the returned stream is read, and PKCS5 padding makes the
            // output a multiple of 16 bytes that is always longer than the input: 100 plain bytes
            // become 112, and 32 become 48.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteArray(16)))
            return CipherInputStream(inputStream, cipher)
        }
        
        /**
         * 解密输入流（AES/CBC，全零 IV）
         */
        @JvmStatic
        fun decryptStream(key: SecretKeySpec, inputStream: InputStream): CipherInputStream {
            // Uses the same transformation and IV as encryptStream, so data encrypted there
            // decrypts here only when deriveKey yields the same key, which depends on the file
            // name passed at both ends.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(ByteArray(16)))
            return CipherInputStream(inputStream, cipher)
        }
    }

    /**
     * 二进制加密
     */
    abstract fun encryptBytes(key: SecretKeySpec, data: ByteArray): ByteArray
    
    /**
     * 二进制解密
     */
    abstract fun decryptBytes(key: SecretKeySpec, data: ByteArray): ByteArray

    /**
     * 根据文件名派生加密密钥
     */
    abstract fun deriveKey(fileName: String): SecretKeySpec
    
    // ==================== 公共导入流程 ====================
    
    /**
     * 导入备份流（可能加密）
     * [inputStream] 是原始输入流（如果是加密文件要根据 [isEncryptedFile] 进行解密）
     */
    open fun importBackupStream(context: Activity, fileName: String, inputStream: InputStream) {
        // On the byte path the whole file is read into memory, the input is closed in finally
        // whatever happens, and any failure, including decryption, only shows the import-failed
        // toast.
        if (!usesDocumentPicker()) {
            // 读取完整字节后通过 restoreFromBytes 恢复
            var backupBytes: ByteArray? = null
            try {
                backupBytes = inputStream.readBytes()
            } catch (e: IOException) {
                Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
                return
            } finally {
                try { inputStream.close() } catch (e: IOException) { e.printStackTrace() }
            }
            
            if (backupBytes == null) {
                Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
                return
            }
            
            try {
                val bytesToRestore = if (isEncryptedFile(fileName)) {
                    decryptBytes(deriveKey(fileName), backupBytes!!)
                } else {
                    backupBytes!!
                }
                restoreFromBytes(context, fileName, bytesToRestore)
            } catch (e: Exception) {
                // 恢复失败时提示导入失败
                Toast.makeText(context, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
            }
            return
        }

        // On the stream path nothing is caught here, and importFromUri closes the underlying
        // stream once this returns, so restoreFromStream has to finish reading before it returns.
        val resolvedStream = if (isEncryptedFile(fileName)) {
            decryptStream(deriveKey(fileName), inputStream)
        } else {
            inputStream
        }
        restoreFromStream(context, fileName, resolvedStream)
    }
    
    /**
     * 导入（从 Uri）
     */
    fun importFromUri(activity: Activity?, uri: Uri?) {
        // Returns silently without a uri, an activity or a context.
        if (uri == null || context == null || activity == null) return
        
        val ctx = context!!
        val permissionQuoteString = activity.getString(R.string.confirm_permission_to_backup)
        
        // As on the backup path, the import stops after requesting permission, and the Uri is kept
        // in importUri.
        if (!activity.hasStoragePermission()) {
            if (PermissionRequestUtil.shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (permissionQuoteString != null) {
                    Toast.makeText(activity, permissionQuoteString, Toast.LENGTH_SHORT).show()
                }
            }
            PermissionRequestUtil.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCodeImportPermission)
            importUri = uri
            return
        }
        
        var inputStream: FileInputStream? = null
        try {
            val pfd = ctx.contentResolver.openFileDescriptor(uri, "r")!!
            inputStream = ParcelFileDescriptor.AutoCloseInputStream(pfd)
            var displayName: String? = null
            
            // 获取文件名
            val cursor = ctx.contentResolver.query(uri, arrayOf(MediaStore.Files.FileColumns.DISPLAY_NAME), null, null, null, null)
            // The name comes from the provider's DISPLAY_NAME column; when there is no row, the
            // last segment of uri.path is used instead, e.g. a path ending in "/a/b.bak" gives
            // "b.bak".
            cursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    displayName = cursor.getString(index)
                }
            }
            if (displayName == null) {
                displayName = File(uri.path!!).name
            }
            
            // An unsupported name ends the import without any message; the finally block still
            // closes the stream.
            if (!isSupportedFile(displayName!!)) return
            
            // FileChannel.transferTo does not move the source channel's position, so after copying
            // from 0 to size() the same stream is still read from its start by importBackupStream.
            if (needsCopyToStorage(displayName!!)) {
                openOutputFile(displayName!!)?.use { fos ->
                    val channel = inputStream.channel
                    val outChannel = fos.channel
                    channel.transferTo(0, channel.size(), outChannel)
                }
            }
            
            importBackupStream(activity, displayName!!, inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(ctx, R.string.backup_import_failed, Toast.LENGTH_SHORT).show()
        } finally {
            try { inputStream?.close() } catch (e: IOException) { e.printStackTrace() }
        }
    }
    
    /**
     * 处理导入 Intent
     */
    fun handleImportIntent(activity: Activity?, intent: Intent?) {
        if (intent == null || context == null || activity == null) return
        
        // The Intent's data Uri wins; only without it is the first ClipData item used, and any
        // further items are ignored.
        var uri: Uri? = intent.data
        if (uri == null) {
            // 从 ClipData 中取第一个条目
            val clipData = intent.clipData
            if (clipData != null) {
                val item = clipData.getItemAt(0)
                if (item != null) {
                    uri = item.uri
                }
            }
        }
        if (uri == null) return
        
        importFromUri(activity, uri)
    }
    
    /**
     * 导出备份：流方式走 saveBackupToStorage，否则读取字节数组写入
     */
    suspend fun backupToFile(activity: Activity) {
        // The stream path reuses saveBackupToStorage, which does its own permission check and
        // shows its own dialog.
        if (usesDocumentPicker()) {
            saveBackupToStorage(this, activity, generateBackupFileName(), true)
            return
        }
        val fileName = generateBackupFileName()
        val permissionQuoteString = activity.getString(R.string.confirm_permission_to_backup)
        val requestCode = requestCodeBackupPermission

        if (!activity.hasStoragePermission()) {
            if (PermissionRequestUtil.shouldShowRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (permissionQuoteString != null) {
                    Toast.makeText(activity, permissionQuoteString, Toast.LENGTH_SHORT).show()
                }
            }
            PermissionRequestUtil.requestPermissions(activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), requestCode)
            return
        }

        val data = readBackupBytes()
        if (data == null) {
            val msg = activity.getString(R.string.saved_null)
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            return
        }

        // A false result from writeBytesToFile returns from the use block only, skipping the
        // dialog while the stream still gets closed.
        openOutputFile(fileName)?.use { fos ->
            if (!writeBytesToFile(activity, data, fos, fileName)) return@use
            // writeBytesToFile 内部已 Toast "保存成功"，这里不再重复
            val backupHelper = this
            val context = backupHelper.context!!
            val shareTitle = MessageFormat.format(
                context.getString(R.string.share_bak_file_alert_title),
                backupHelper.getDisplayPath(fileName)
            )

            AlertDialog.Builder(activity)
                .setTitle(shareTitle)
                .setMessage(backupHelper.getBackupMessage())
                .setPositiveButton(context.getString(R.string.cs_share), ShareUriDialogListener(backupHelper))
                .setNeutralButton(context.getString(R.string.export_file), ShareFileDialogListener(backupHelper, activity, fileName))
                .setNegativeButton(context.getString(R.string.confirm), DismissDialogListener2(0))
                .create()
                .show()
        }
    }

    /**
     * 将字节数据写入 FileOutputStream（加密+写入）
     * Returns false when the write threw anything but an IOException; the share dialog then stays away.
     */
    fun writeBytesToFile(activity: Activity?, data: ByteArray, fos: FileOutputStream, fileName: String): Boolean {
        // Without an activity nothing is written and true is returned.
        if (activity == null) return true
        try {
            // For encrypted names the whole array is encrypted in memory with the key derived from
            // fileName before a single write.
            val output = if (isEncryptedFile(fileName)) {
                encryptBytes(deriveKey(fileName), data)
            } else {
                data
            }
            fos.write(output)
            Toast.makeText(activity, activity.getString(R.string.saved_to) + fileName, Toast.LENGTH_SHORT).show()
        } catch (e: IOException) {
            Toast.makeText(activity, R.string.saved_failed, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(activity, R.string.saved_failed, Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /** Returns false as writeBytesToFile does. */
    fun copyStreamToFile(activity: Activity?, inputStream: InputStream, outputStream: FileOutputStream, fileName: String, showMessage: Boolean): Boolean {
        // Same rule as writeBytesToFile: without an activity nothing is copied and true is
        // returned.
        if (activity == null) return true
        try {
            val stream = if (isEncryptedFile(fileName)) {
                encryptStream(deriveKey(fileName), inputStream)
            } else {
                inputStream
            }
            // Copies in 8 KiB chunks until the source ends; for encrypted names the cipher adds
            // the final padded block during this copy.
            stream.copyTo(outputStream, 8 * 1024)
            if (showMessage) {
                Toast.makeText(activity, activity.getString(R.string.saved_to) + fileName, Toast.LENGTH_SHORT).show()
            }
        } catch (e: IOException) {
            if (showMessage) {
                Toast.makeText(activity, R.string.saved_failed, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (showMessage) {
                Toast.makeText(activity, R.string.saved_failed, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        return true
    }
    
    /**
     * 生成备份文件名
     */
    fun generateBackupFileName(): String {
        // The pattern gives a 17-character timestamp of year, month and day, then hour, minute and
        // second, which is joined to the subclass suffix through MessageHelper.concat; two backups
        // made within the same second get the same name.
        var time = DateFormat.format("yyyy_MM_dd_HHmmss", Calendar.getInstance().time).toString()
        return MessageHelper.concat(time, getBackupFileSuffix())
    }
    
    /**
     * 使用存储路径 or MediaStore 打开写文件的流
     */
    fun openOutputFile(fileName: String): FileOutputStream? {
        var output: FileOutputStream? = null
        try {
            // Below API 29 the file goes into a "DaysMatter" folder at the root of shared external
            // storage, and from API 29 on MediaStore is used; any exception on either path is
            // printed and turns into a null result.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
                val downloadsDir = Environment.getExternalStoragePublicDirectory("DaysMatter")
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs()
                }
                val file = File(downloadsDir, fileName)
                // Rejects names that resolve outside the folder: for "../x.bak" the canonical
                // parent differs from the folder, so null is returned before file or fileUri
                // change.
                if (file.canonicalFile.parent != downloadsDir.canonicalPath) {
                    return null
                }
                // A null context leaves fileUri null, but the file is still created.
                fileUri = if (context != null) {
                    FileProvider.getUriForFile(context!!, "com.calvotro.daysmatter.cosmi.fileProvider", file)
                } else {
                    null
                }
                this.file = file
                try {
                    output = file.outputStream() as FileOutputStream
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                output = openMediaStoreOutputStream(fileName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return output
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun openMediaStoreOutputStream(fileName: String): FileOutputStream? {
        val resolver = context!!.contentResolver
        val projection = arrayOf(MediaStore.Files.FileColumns._ID)
        resolver.query(
            MediaStore.Files.getContentUri("external"), projection,
            MediaStore.Files.FileColumns.DISPLAY_NAME + "=?", arrayOf(fileName), null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // 仅遍历同名记录，不做处理
            }
        }

        // Each call inserts a new row under Documents/DaysMatter; with IS_PENDING set to 0 the
        // entry is not held back as pending while it is written.
        val values = ContentValues()
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/octet-stream") // any byte stream
        values.put(
            MediaStore.Files.FileColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOCUMENTS + File.separator + "DaysMatter"
        )
        values.put(MediaStore.Files.FileColumns.IS_PENDING, 0)
        val uri = resolver.insert(MediaStore.Files.getContentUri("external"), values)
        fileUri = uri
        this.file = null
        return uri?.let {
            // The cast throws if the resolver returns another stream type, and openOutputFile's
            // catch then turns that into null.
            resolver.openOutputStream(uri) as FileOutputStream
        }
    }
    
    /**
     * 获取显示路径
     */
    fun getDisplayPath(fileName: String): String {
        // These strings mirror the folders openOutputFile writes to, so the dialog title names the
        // real location.
        return if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            "/DaysMatter/$fileName"
        } else {
            "/Documents(文档)/DaysMatter/$fileName"
        }
    }
    
    // ==================== Request Codes ====================
    
    val requestCodeBackupPermission: Int = 10201
    val requestCodeReserved1: Int = 10202
    val requestCodeImportPermission: Int = 10203
    /**
     * The request code under which exportFile launches the create-document picker.
     */
    val exportRequestCode: Int = 10301
    val importRequestCode: Int = 10302
    /**
     * Shared by both branches of ensureStoragePermission, so a handler sees it as a permission
     * result below API 29 and as an activity result from API 29 on.
     */
    val pickBackupDirRequestCode: Int = 10303
    
    /**
     * Storage access for the backup list, under request 10303: up to API 28 the write permission
     * (BaseActivity answers a refusal), from API 29 a picked backup folder (SettingActivity keeps it).
     */
    fun ensureStoragePermission(activity: Activity) {
        // From API 29 on, the folder picker opens on every call, even when a folder was picked
        // before; below that, nothing happens when permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), pickBackupDirRequestCode)
        } else if (!activity.hasStoragePermission()) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), pickBackupDirRequestCode)
        }
    }

    /**
     * 启动 SAF 创建文档
     */
    fun exportFile(activity: Activity, file: File?, fileUri: Uri?, fileName: String) {
        // Overwrites file and fileUri with the given values before launching, replacing what
        // openOutputFile last stored.
        this.file = file
        this.fileUri = fileUri
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_TITLE, fileName)
        // The initial-location extra exists only from API 26, so older pickers open where they
        // choose and just get the suggested title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse("content://com.android.externalstorage.documents/document/primary:Download"))
        }
        activity.startActivityForResult(intent, exportRequestCode)
    }
    
    // ==================== 内部接口 ====================
    
    interface BackupDeletedCallback {
        fun onComplete()
    }
}
