/*
 * Decides whether an edited date model must be treated as changed compared with its earlier
 * version. A background image stored under the new model's eventId makes it count as modified at
 * once. Otherwise the two models are compared field by field, and a null old model counts as
 * modified. Each input and the result are logged under the ModelPresenter tag.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel

suspend fun checkIsModifiedAwait(newModel: RealmDateContentModel, oldModel: RealmDateContentModel?): Boolean {
    JobLogger.log("ModelPresenter") { "checkIsModifiedAwait newModel: $newModel" }
    JobLogger.log("ModelPresenter") { "checkIsModifiedAwait oldModel: $oldModel" }
    // This lookup comes first, so a model with a stored background image is reported as modified
    // even when every field matches.
    val local: RealmBackgroundImageModel? = ModelPresenter.BackgroundImages.findById(newModel.eventId)
    if (local != null) {
        return true
    }
    // The models count as the same when every stored field matches
    val isSame = newModel === oldModel || (oldModel != null && newModel.javaClass == oldModel.javaClass &&
        newModel.name == oldModel.name &&
        newModel.buildInCategoryId == oldModel.buildInCategoryId &&
        newModel.deletedAt == oldModel.deletedAt && newModel.dueDate == oldModel.dueDate &&
        newModel.endDate == oldModel.endDate && newModel.isLunarCalendar == oldModel.isLunarCalendar &&
        newModel.isAlwaysOnTop == oldModel.isAlwaysOnTop && newModel.isHasEndDate == oldModel.isHasEndDate &&
        newModel.isInTrash == oldModel.isInTrash && newModel.isUnStar == oldModel.isUnStar &&
        newModel.repeatType == oldModel.repeatType && newModel.interval == oldModel.interval &&
        newModel.isIncludeDueDate == oldModel.isIncludeDueDate && newModel.isPrecise == oldModel.isPrecise &&
        newModel.preciseTimeOffset == oldModel.preciseTimeOffset &&
        newModel.status == oldModel.status && newModel.isAccurateDate == oldModel.isAccurateDate &&
        newModel.isCloudData == oldModel.isCloudData &&
        newModel.eventId == oldModel.eventId &&
        newModel.categoryId == oldModel.categoryId &&
        newModel.dueDateString == oldModel.dueDateString &&
        newModel.endDateString == oldModel.endDateString)
    // Identity skips the field checks, so the same instance passed twice is never modified unless
    // it has a background image.
    val isModified = !isSame
    JobLogger.log("ModelPresenter") { "checkIsModifiedAwait isModified: $isModified" }
    return isModified
}
