/*
 * Starts CldbManager initialization in a coroutine and supplies two app-side collaborators. One is
 * a user-data controller that reports the stored user token as the user id. The other is a log
 * recorder that separates network errors from real failures. invoke builds both, casts the context
 * to Application and passes everything to manager.init, using appId as the database name and
 * appSecret as the definitions JSON.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Application
import android.content.Context
import com.calvotro.cldb_android.CldbManager
import com.calvotro.cldb_android.LocalLogRecorder
import com.calvotro.cldb_android.UserDataController
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

// 初始化CldbManager的协程，提供用户数据控制器与本地日志记录器
class ProvideCldbManagerCoroutine(
    @JvmField val manager: CldbManager,
    @JvmField val context: Context,
    @JvmField val appId: String,
    @JvmField val appSecret: String,
    @JvmField val controller: CldbLocalDbController,
    @JvmField val schemaConfig: DmtrNetworkController,
    @JvmField val syncConfig: NoOpSyncStateListener,
    continuation: Continuation<Any?>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * The block starts without interception on the given continuation, so the call may return the
     * suspension marker instead of a result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend {
            // The context must be an Application, or this cast throws.
            val app = context as Application
            val userDataController: UserDataController = CldbUserDataController()
            val localLogRecorder: LocalLogRecorder = CldbLogRecorder()
            // 第二个参数取默认值
            manager.init(app, dbName = appId, definitionsJson = appSecret, localDbController = controller,
                cldbNetWorkController = schemaConfig, userDataController = userDataController,
                syncStateListener = syncConfig, logRecorder = localLogRecorder)
        }).startCoroutineUninterceptedOrReturn(continuation)

    // UserDataController实现类
    class CldbUserDataController : UserDataController {
        override fun getUserId(): String? {
            return AppApplication.userToken
        }

        override fun applyUserSlotId(userId: String, slotId: String?) {
        }
    }

    // LocalLogRecorder实现类（区分网络异常与真实错误）
    class CldbLogRecorder : LocalLogRecorder {
        override fun recordError(tag: String, message: String, throwable: Throwable?) {
            var isNetworkError = false
            var errStack = throwable
            // Walks the cause chain outward-in and stops at the first socket, timeout,
            // unknown-host, connect or interrupted-IO exception; for example, an IOException
            // caused by UnknownHostException counts as a network error.
            while (errStack != null) {
                if (errStack is SocketException || errStack is SocketTimeoutException || errStack is UnknownHostException || errStack is ConnectException || errStack is InterruptedIOException) {
                    isNetworkError = true
                    break
                }
                errStack = errStack.cause
            }
            // A null throwable skips the loop and is treated as a real error; real errors go to
            // both the error log and a Sentry event as "tag|message:…", while network errors go
            // only to the job log.
            if (!isNetworkError) {
                AnalyticsLogger.logError("CldbError", tag + "|message:" + message, throwable)
                AnalyticsLogger.logEventWithSentry("CldbError", tag + "|message:" + message, "throwable:" + throwable?.message)
            } else {
                JobLogger.log("CldbModule", TransientNetworkErrorMessage(tag, message, throwable))
            }
        }
    }
}
