/*
 * Builds Handlers that post asynchronous messages, which sync barriers do not hold back. The API
 * used depends on SDK level.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * 创建异步Handler
 */
object AsyncHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds a dispatcher context on the main looper at object initialization. Any failure is
        // swallowed and the result is discarded.
        runCatching {
            HandlerDispatcherContext(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    /**
     * 建立异步Handler，优先使用 createAsync，否则反射调用带 async 参数的构造方法
     * @param looper Looper
     */
    fun createHandler(looper: Looper?): Handler {
        // API 28 and later expose the static createAsync, called here through reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
        }
        try {
            // Older releases use the hidden constructor with an async flag. If it is missing, a
            // plain synchronous Handler is returned. Only NoSuchMethodException is caught; other
            // reflection errors propagate.
            return Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            return Handler(looper)
        }
    }
}
