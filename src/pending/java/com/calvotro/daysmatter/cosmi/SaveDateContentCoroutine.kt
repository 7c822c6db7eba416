package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel

suspend fun ModelPresenter.saveDateContentCoroutine(context: Context?, bean: RealmDateContentModel, backgroundId: String, onSaved: (() -> Unit)?) {
    saveDateContent(bean, backgroundId)

    // onSaved fires on the main thread only after saveDateContent returns; a throw skips it.
    withContext(Dispatchers.Main) {
        saveDateContentCallbackCoroutine(onSaved)
    }

}
