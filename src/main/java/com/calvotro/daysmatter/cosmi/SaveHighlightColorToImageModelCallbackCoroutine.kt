/*
 * Notifies the optional highlight-color callback, always passing null instead of a model.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

fun ModelPresenter.saveHighlightColorToImageModelCallbackCoroutine(  onSaved: ((RealmBackgroundImageModel?) -> Unit)?) {

    onSaved?.invoke(null)
}
