/*
 * Hands the holder's image model to the callback; nothing happens when the callback is null.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

suspend fun saveColorToImageModel(
    callback: ((RealmBackgroundImageModel) -> Unit)?,
    holder: ValueHolder<RealmBackgroundImageModel>
) {
    callback?.invoke(holder.value)
}
