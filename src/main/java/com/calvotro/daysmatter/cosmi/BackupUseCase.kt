package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.cldb_android.CldbManager
import com.calvotro.cldb_android.model.ClCommitEntity
import com.calvotro.cldb_android.model.ClDataModel
import com.calvotro.cldb_android.model.ClModel
import com.calvotro.cldb_android.model.ClVirtualSchema
import com.calvotro.cldb_android.toVirtualRelation
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmObject
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes and reads the v3 backup (.idmbaks): a zip holding the CLDB commits of every local model
 * (metadata.json), the backup info (info.json) and the event background images (images/).
 */
class BackupUseCase(val context: Context, val cldbManager: CldbManager) {

    /** Builds the backup file in the cache; null when none could be made. */
    suspend fun generateBackupDirectoryAwait(): File? = GenerateBackupContinuation(this).generateBackup()

    /**
     * Every local model in its synced form (CloudPresenter.toSyncAttribute), under the schema model
     * named by that form's @ClDataModel; models without one are left out. Then each event's link to
     * its own (not built-in, still existing) category, as the relation record cldb keeps
     * (CldbDataSource.saveCategoryRelations): the synced event holds only its built-in id.
     */
    suspend fun allDataToCommits(schema: ClVirtualSchema): Map<ClModel, List<Any>> {
        JobLogger.log(TAG) { "allDataToCommits start schema:$schema" }
        val realm = Realm.getDefaultInstance()
        val allModels = ArrayList<RealmObject>()
        try {
            allModels.addAll(realm.copyFromRealm(RealmDateCateModel.getAllModels(realm)))
            allModels.addAll(realm.copyFromRealm(RealmDateContentModel.getAllModels(realm)))
            allModels.addAll(realm.copyFromRealm(RealmEntriesRelationModel.getAllModels(realm)))
            allModels.addAll(realm.copyFromRealm(realm.where(RealmDefaultEntriesRelationModel::class.java).findAll()))
            allModels.addAll(realm.copyFromRealm(RealmBackgroundImageModel.getAllModels(realm)))
        } finally {
            realm.close()
        }
        val result = LinkedHashMap<ClModel, MutableList<Any>>()
        for (model in allModels) {
            val syncModel = CloudPresenter.toSyncAttribute(context, model) ?: continue
            val name = syncModel.javaClass.getAnnotation(ClDataModel::class.java)?.customName ?: continue
            val modelSchema = schema.model.firstOrNull { it.name == name } ?: continue
            result.getOrPut(modelSchema) { ArrayList() }.add(syncModel)
        }
        val ownCategoryIds = allModels.mapNotNullTo(HashSet()) { (it as? RealmDateCateModel)?.takeIf { c -> c.buildInCateId == 0 }?.categoryId }
        for (event in allModels) {
            if (event !is RealmDateContentModel || event.categoryId !in ownCategoryIds || event.eventId.isNullOrBlank()) continue
            val relation = CldbDataSource.LocalRelationFactory.createCategoryMatterRelation(event.categoryId, event.eventId, false)
            result.getOrPut(cldbManager.virtualLayer.relationSchema) { ArrayList() }.add(relation.toVirtualRelation(schema) ?: continue)
        }
        JobLogger.log(TAG) { "allDataToCommits result size:${result.size}" }
        return result
    }

    /**
     * The V3 migration: the current Realm data goes into cldb as new commits, each event's link to
     * its own category among them (allDataToCommits). The local data stays, so the events keep their
     * categories. It runs off the main thread: cldb's Room store refuses main-thread queries.
     */
    suspend fun migrateCurrentRealmSnapshotToCldb() = withContext(Dispatchers.IO) {
        val commits = cldbManager.generateAllCommit(::allDataToCommits)
        cldbManager.restoreBackupData(Gson().toJson(commits), false, keepLocalData = true)
    }

    /** Zips the commits, the info and the images into [backupFile], staging them in [commitCacheFolder]. */
    fun exportBackupZip(backupFile: File, allCommits: List<ClCommitEntity>, schema: ClVirtualSchema, commitCacheFolder: File) {
        JobLogger.log(TAG) { "generateBackupFile start allCommits size:${allCommits.size} outZipFile:$backupFile" }
        commitCacheFolder.mkdirs()
        val metaData = File(commitCacheFolder, META_DATA_FILE).apply { writeText(Gson().toJson(allCommits)) }
        val info = File(commitCacheFolder, INFO_FILE).apply { writeText(Gson().toJson(AppInitializer())) }
        val realm = Realm.getDefaultInstance()
        val imagePaths = try {
            RealmBackgroundImageModel.getAllModelPathList(realm).orEmpty()
        } finally {
            realm.close()
        }
        ZipOutputStream(FileOutputStream(backupFile)).use { zip ->
            zip.putFile(META_DATA_FILE, metaData)
            zip.putFile(INFO_FILE, info)
            for (path in imagePaths) {
                JobLogger.log(TAG) { "generateBackupFile allMatterImagePath path:$path" }
                val image = File(path)
                if (image.isFile) zip.putFile(IMAGES_DIR + image.name, image)
            }
        }
    }

    /**
     * Restores a backup made by [exportBackupZip]: the commits replace the local data, the images
     * go back into the files folder. Returns false when the zip holds no commits. The zip is
     * written without a password, so [password] is not needed to read it.
     */
    suspend fun importBackupZip(context: Context, inputStream: InputStream, password: String): Boolean {
        JobLogger.log(TAG) { "importBackupZip start  thread:${Thread.currentThread().name}" }
        val unzipFolder = File(context.cacheDir, "backupImport_${System.currentTimeMillis()}")
        try {
            unzip(inputStream, unzipFolder)
            val infoFile = File(unzipFolder, INFO_FILE)
            if (infoFile.exists()) {
                val infoJsonString = infoFile.readText()
                JobLogger.log(TAG) { "importBackupZip infoJsonString:$infoJsonString" }
                val info: AppInitializer? = Gson().fromJson(infoJsonString, BackupTypeToken().type)
                JobLogger.log(TAG) { "importBackupZip info:$info" }
            }
            val metaDataFile = File(unzipFolder, META_DATA_FILE)
            JobLogger.log(TAG) { "importBackupZip metaDataFile exists:${metaDataFile.exists()}" }
            val commitsJson = if (metaDataFile.exists()) metaDataFile.readText() else ""
            if (commitsJson.isEmpty()) {
                JobLogger.log(TAG) { "importBackupZip metaDataFile isEmpty" }
                return false
            }
            cldbManager.restoreBackupData(commitsJson, false)
            val imagesDirFile = File(unzipFolder, IMAGES_DIR)
            val allImagePath = imagesDirFile.listFiles()?.map { it.path }.orEmpty()
            JobLogger.log(TAG) { "importBackupZip imagesDirFile $imagesDirFile allImagePath:$allImagePath" }
            for (path in allImagePath) {
                File(path).copyTo(File(context.filesDir, File(path).name), overwrite = true)
            }
            return true
        } finally {
            unzipFolder.deleteRecursively()
        }
    }

    private fun ZipOutputStream.putFile(name: String, file: File) {
        putNextEntry(ZipEntry(name))
        file.inputStream().use { it.copyTo(this) }
        closeEntry()
    }

    private fun unzip(inputStream: InputStream, folder: File) {
        folder.mkdirs()
        ZipInputStream(inputStream).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val target = File(folder, entry.name)
                if (!target.canonicalPath.startsWith(folder.canonicalPath + File.separator)) continue
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    FileOutputStream(target).use { zip.copyTo(it) }
                }
            }
        }
    }

    companion object {
        private const val TAG = "BackupUseCase"
        private const val META_DATA_FILE = "metadata.json"
        private const val INFO_FILE = "info.json"
        private const val IMAGES_DIR = "images/"
    }
}
