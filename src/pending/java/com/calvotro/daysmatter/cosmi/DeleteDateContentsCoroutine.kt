package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun deleteDateContentsCoroutine(context: Context, idsList: ArrayList<String>, onComplete: (() -> Unit)?) {
    ModelPresenter.deleteDateContentsByIds(idsList)
    // Deletion runs on the caller's context; only the callback moves to main.
    withContext(Dispatchers.Main) {
        onComplete?.invoke()
    }
}
