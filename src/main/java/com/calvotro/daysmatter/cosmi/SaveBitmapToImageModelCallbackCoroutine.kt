/*
 * Hands the saved background image model to the optional callback, skipping it when null.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

fun ModelPresenter.saveBitmapToImageModelCallbackCoroutine(onSaved: ((RealmBackgroundImageModel) -> Unit)?, realmModel: RealmBackgroundImageModel) {
    onSaved?.invoke(realmModel)
}
