/*
 * Turns local Realm models into sync attributes and relation records and passes each batch to
 * CldbManager.saveModel. Attributes are built by CloudPresenter.toSyncAttribute, and models that
 * convert to null are skipped without error. Each category-to-matter link first goes through
 * resolveCategoryMatterRelationAction, which uses isBuildInCategory (a Realm lookup) to choose
 * between writing a link, writing a deletion, or doing nothing. LocalRelationFactory then builds
 * the LocalRelation. Deletions use the same saveModel call with isDeleted = true, not a separate
 * API.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.cldb_android.CldbManager
import com.calvotro.cldb_android.LocalRelation
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import io.realm.RealmObject

class CldbDataSource(private val context: Context, val cldbManager: CldbManager) {
    /**
     * 保存一组AttributeModel
     */
    suspend fun saveAttributes(models: List<RealmObject>) {
        JobLogger.log("CldbDataSource") {
            "saveAttribute: $models"
        }
        // Models that fail conversion are dropped, so this list can be shorter than models or
        // empty; saveModel is still called when it is empty.
        val attributeCollections: MutableCollection<CSBaseSyncAttribute> = mutableListOf()
        models.forEach { model ->
            CloudPresenter.toSyncAttribute(context, model)?.let {
                attributeCollections.add(it)
            }
        }
        cldbManager.saveModel(attributes = attributeCollections)
    }

    /**
     * 删除一个attribute model
     */
    suspend fun deleteAttribute(model: RealmObject) {
        // If the model does not convert, nothing is logged and nothing is deleted.
        CloudPresenter.toSyncAttribute(context, model)?.let { attribute ->
            JobLogger.log("CldbDataSource") {
                "deleteAttribute: $attribute"
            }
            val collection: List<CSBaseSyncAttribute> =
                CollectionUtils.listOf(attribute)
            cldbManager.saveModel(attributes = collection, isDeleted = true)
        }

    }

    /**
     * 保存ImageRelation信息
     */
    suspend fun saveImageRelation(matterId: String, picture: String?, displayType: Int = 0, isDeleted: Boolean = false) {
        JobLogger.log("CldbDataSource") {
            "resolveImageRelationChanges matterID=$matterId picture=$picture displayType=$displayType isDeleted=$isDeleted"
        }
        // A null picture or a displayType outside 0 to 3 makes the factory return null, and no
        // relation is saved.
        LocalRelationFactory.createImageRelation(
            matterId, picture, displayType, isDeleted
        )?.let {
            CollectionUtils.listOf(it).let { result ->
                cldbManager.saveModel(relations = result)
            }
        }
    }

    /**
     * A category id that Realm does not find counts as not built-in, because the missing
     * buildInCateId falls back to 0.
     */
    suspend fun isBuildInCategory(categoryId: String): Boolean {
        val categoryModel: RealmDateCateModel? = ContextHelper.getRealm().queryByTag(categoryId)
        val buildInCateId = categoryModel?.buildInCateId ?: 0
        return buildInCateId != 0
    }

    /**
     * 保存一组日期与分类的关联关系
     */
    suspend fun saveCategoryRelations(models: List<RealmDateContentModel>, isCategoryRemoved: Boolean, categoryChangeMap: Map<String, String>) {
        val relations: MutableCollection<LocalRelation> = mutableListOf()
        models.forEach { model ->
            val dateMatterId = model.eventId
            // 关联关系的 matterId 不存在
            if (dateMatterId.isNullOrBlank()) {
                JobLogger.log("CldbDataSource") {
                    "NOT save CategoryRelation dateMatter:$model"
                }
                return@forEach
            }
            // 分类变更表中记录的分类优先，否则使用日期自身的分类
            val oldCategoryId = categoryChangeMap[dateMatterId] ?: model.categoryId
            // When isCategoryRemoved is true, the new category is treated as absent. The resolver
            // can then only delete the old link or do nothing.
            val newCategoryId = if (!isCategoryRemoved && model.categoryId != null) {
                model.categoryId
            } else {
                null
            }
            // A null action means this model needs no relation record. It is skipped, and the rest
            // of the batch still goes ahead.
            val action = resolveCategoryMatterRelationAction(oldCategoryId, newCategoryId)
            if (action == null) {
                JobLogger.log("CldbDataSource") {
                    "saveCategoryRelations resolve action is null dateMatterId:$dateMatterId"
                }
                return@forEach
            }
            LocalRelationFactory.createCategoryMatterRelation(
                action.categoryId, dateMatterId, action.isDelete
            ).let {
                JobLogger.log("CldbDataSource") {
                    "saveCategoryRelations relation:$it categoryId:${model.categoryId} eventId:${model.eventId}"
                }
                relations.add(it)
            }
        }
        JobLogger.log("CldbDataSource") {
            "saveCategoryRelations relations:$relations"
        }
        // One saveModel call covers the whole batch, even when every model was skipped.
        cldbManager.saveModel(relations = relations)
    }

    /**
     * 保存单个日期与分类的关联关系
     */
    suspend fun saveCategoryMatterRelation(oldCategoryId: String?, newCategoryId: String?, matterId: String) {
        // A blank matterId is rejected before the resolver runs, so no Realm lookup happens.
        if (matterId.isBlank()) {
            JobLogger.log("CldbDataSource") {
                "matterId is blank, newCategoryId=$newCategoryId, return"
            }
            return
        }
        val action = resolveCategoryMatterRelationAction(oldCategoryId, newCategoryId)
        if (action == null) {
            JobLogger.log("CldbDataSource") {
                "resolveCategoryMatterRelationAction return null, matterId=$matterId, return"
            }
            return
        }
        val relation = LocalRelationFactory.createCategoryMatterRelation(action.categoryId, matterId, action.isDelete)
        cldbManager.saveModel(relations = CollectionUtils.listOf(relation))
    }

    /**
     * Every action the resolver returns sets isBuildInCategory to false, because built-in
     * categories never produce an action.
     */
    internal data class CategoryMatterRelationAction(
        val categoryId: String, val isBuildInCategory: Boolean, val isDelete: Boolean
    )

    /**
     * Decision table: new blank and old blank gives null; new blank and old built-in gives null;
     * new blank and old custom deletes the old link. New built-in deletes the old link only when
     * the old category is non-blank and custom. New custom always links the new category and
     * leaves any old link alone. For example, old "c1" and new "c2", both custom, give only an add
     * for "c2".
     */
    private suspend fun resolveCategoryMatterRelationAction(oldCategoryId: String?, newCategoryId: String?): CategoryMatterRelationAction? {
        return when {
            // 假如新分类为空，以旧分类的状态为准
            newCategoryId.isNullOrBlank() -> when {
                // 假如新旧分类都为空则不处理
                oldCategoryId.isNullOrBlank() -> null
                else -> when {
                    isBuildInCategory(oldCategoryId) -> null
                    else -> CategoryMatterRelationAction(
                        oldCategoryId,
                        isBuildInCategory = false,
                        isDelete = true
                    )
                }
            }
            // 新分类不为空的话，以新分类为准
            else -> when {
                // Moving into a built-in category writes no link for it. At most, the link to the
                // previous custom category is removed.
                isBuildInCategory(newCategoryId) -> when {
                    // 假如旧分类不为空且不是内置分类，则删除旧分类的关联
                    oldCategoryId.isNullOrBlank() -> null
                    isBuildInCategory(oldCategoryId) -> null
                    else -> CategoryMatterRelationAction(
                        oldCategoryId,
                        isBuildInCategory = false,
                        isDelete = true
                    )
                }
                else -> {
                    // Only the new link is written here, and no deletion is issued for the old
                    // category. It also runs when old and new are the same custom id.
                    CategoryMatterRelationAction(
                        newCategoryId,
                        isBuildInCategory = false,
                        isDelete = false
                    )
                }
            }
        }
    }

    /**
     * 保存一个AttributeModel
     */
    suspend fun saveAttribute(model: RealmObject) {
        JobLogger.log("CldbDataSource") {
            "saveAttribute: $model"
        }
        // Same flow as saveAttributes for a single model. If conversion returns null, nothing is
        // saved.
        val attribute = CloudPresenter.toSyncAttribute(context, model)
        attribute?.let {
            JobLogger.log("CldbDataSource") {
                "saveAttribute attribute: $attribute"
            }
            val collection: List<CSBaseSyncAttribute> = CollectionUtils.listOf(attribute)
            cldbManager.saveModel(attributes = collection)
        }
    }


    /**
     * 用来创建关联关系工具类
     */
    object LocalRelationFactory {
        /**
         * The relation type code is passed through as-is, and the category is the first endpoint
         * and the matter the second.
         */
        fun createCategoryMatterRelation(categoryId: String, eventId: String, isDelete: Boolean): LocalRelation {
            return LocalRelation("MatterCategory", categoryId, "Matter", eventId, "11004", isDelete)
        }

        fun createImageRelation(modelId: String, picture: String?, displayType: Int, isDelete: Boolean): LocalRelation? {
            // A null picture returns before getImagePath is called.
            val imageType = CloudPresenter.getImagePath(displayType, picture ?: return null)
            JobLogger.log("CldbDataSource") {
                "createLocalRelation imageType=$imageType"
            }
            // imageType is computed before displayType is checked, so getImagePath also runs for
            // unsupported display types that end up returning null.
            return when (displayType) {
                0 -> {
                    // 日期模型和图片模型的关系
                    return LocalRelation("Matter", modelId, "MatterImage", imageType, "11002", isDelete)
                }
                1 -> {
                    // 分类模型和图片模型的关系
                    return LocalRelation("MatterCategory", modelId, "MatterImage", imageType, "11003", isDelete)
                }
                2 -> {
                    // 分类模型和图片模型的关系
                    return LocalRelation("MatterCategory", modelId, "MatterImage", imageType, "11005", isDelete)
                }
                3 -> {
                    // 日期模型和图片模型的关系，与11002做了区分
                    return LocalRelation("Matter", modelId, "MatterImage", imageType, "11006", isDelete)
                }
                else -> {
                    null
                }
            }
        }
    }
}
