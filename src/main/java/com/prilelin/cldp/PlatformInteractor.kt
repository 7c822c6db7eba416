/*
 * Declares what the engine may ask of the app and dispatches the engine's calls to the app's
 * implementation. The native side names an implementation by a handle from
 * FfiConverterTypePlatformInteractor, and a method by its index, which is its position in the
 * interface counting from 1. ForeignCallbackTypePlatformInteractor.invoke looks the implementation
 * up and reads the arguments from the buffer in declaration order. It then writes any result to
 * outBuf and returns 1, or writes the exception text and returns -1.
 */
package com.prilelin.cldp

/**
 * What the engine asks of the app: navigation, network responses, storage, MQTT, sharing,
 * purchases and the like. The app's implementation is CSAndroidCldpPlatform.
 */
interface PlatformInteractor {
    /**
     * Index 1; every index other than 0, 4, 37 and 48 reaches the else branch of invoke and is
     * answered with -1 and the exception text.
     */
    fun getMemoryStoreValue(key: String): ExternalValue?

    fun setMemoryStoreValue(key: String, value: ExternalValue?)

    fun notifyStoreChanged(key: String, value: String?)

    /**
     * Index 4: invoke reads one string and answers with an empty buffer.
     */
    fun segueRouter(url: String)

    fun segueTab(name: String)

    fun canSegueTab(name: String): Boolean

    fun getTabPageId(name: String): String?

    fun cellAppendInput(pageId: String, cellId: String, text: String, suppressAlert: Boolean)

    fun cellBecomeFocus(pageId: String, cellId: String)

    fun scrollToBodyCellInPage(pageId: String, identifier: String, shouldAnimated: Boolean)

    fun getParentPageId(pageId: String): String?

    fun getPresentingPageId(pageId: String): String?

    fun getCurrentPageId(): String?

    fun getReachabilityStatus(): ReachabilityStatus

    fun saveShare(url: String)

    fun updateSessionWithCurrentUser()

    /**
     * Index 17; read in invoke's manner, its arguments are a length-prefixed string followed by an
     * eight-byte long.
     */
    fun purchaseIapProduct(productId: String, parameters: Long): PurchaseResult

    fun finishTransaction(transactionId: String)

    fun sendReceipt()

    fun hasUnfinishedTransaction(): Boolean

    fun mqttConnect(host: String, port: UShort, will: ExternalValue?, key: ExternalValue?)

    fun mqttDisconnect()

    fun mqttReconnect()

    fun mqttSend(data: List<UByte>, topic: String)

    fun mqttSubscribe(topic: String)

    fun mqttUnsubscribe(topic: String)

    fun canShareTo(to: ShareTo): Boolean

    fun shareTo(pageId: String?, cellId: String?, description: String?, content: String?, to: ShareTo)

    fun showStatusNotification(style: String, info: ExternalValue)

    fun dismissStatusNotification(style: String, identifier: String)

    fun dismissStatusNotificationView(identifier: String)

    fun signOutCurrentSeesion(clearStore: Boolean)

    fun viewPlayFeedbackStyle(id: Long)

    fun viewPlayFeedback(feedbackId: String)

    fun viewPlaySound(soundId: String)

    fun viewResignFocus()

    /**
     * Index 37: it takes no arguments, so invoke reads nothing and answers with an empty buffer.
     */
    fun viewUpdateFixture()

    fun printDebugString(tag: String?)

    fun getLocation(accurate: Boolean, acceptableLocationAccuracy: Double, shouldContinue: Boolean, background: Boolean, bypass: Boolean, authTitle: String, authContent: String, timeout: Double, callback: MudLambda?)

    fun getLocationDistance(lat: Double, lng: Double, toLat: Double, toLng: Double): Double

    fun registerRemoteNotification(requestAuthorization: Boolean, showDeniedAlert: Boolean)

    fun unwindPage(pageId: String, forceClose: Boolean, viewCacheEnabled: Boolean)

    fun invokePageDelegate(pageId: String, parameters: ExternalValue)

    fun changeTheme(theme: String)

    fun getTimeAgoString(timestamp: Double, showTime: Boolean, format: UByte): String

    fun isAppSchemeInstalled(scheme: String): Boolean

    fun getDateFormattedString(timestamp: Double, format: String, useAbsoluteTime: Boolean, timeZone: String?): String

    /**
     * Index 48: invoke reads url and method as strings, then the optional parameters, then the
     * ignoreCache byte; a null result goes back as a one-byte buffer holding 0.
     */
    fun getResponse(url: String, method: String, parameters: ExternalValue?, ignoreCache: Boolean): ExternalValue?

    fun postItem(category: String, cellId: String?, content: ExternalValue)

    fun segueLocalPage(pageId: String?, style: String, presentation: PagePresentation, transition: PageTransition, params: ExternalValue?, transaction: Boolean)

    fun openWeb(pageId: String, url: String, presentation: PagePresentation, transition: ExternalValue?)

    fun seguePage(pageId: String?, toPageId: String, presentation: PagePresentation, transition: PageTransition, params: ExternalValue?)

    fun getEncodedUrlString(content: String): String

    fun getDecodedUrlString(content: String): String

    fun verifyAuth(pageId: String, message: String?): Boolean

    fun trackError(value: Long, type: String?, arguments: ExternalValue?)

    fun trackUrls(urls: List<String>, jsi: Boolean)

    fun getPasteboardString(): String

    fun setPasteboardString(value: String)

    fun optimizeCurrentThreadPriorityIfPossible()

    fun removePreservableRequest(groupId: String)

    fun retryFailedPreservableRequest(groupId: String)

    fun getContactInfo(keyword: String, requestAuthorization: Boolean): ContactInfo?

    fun getApplicationPreferredLanguage(): String

    fun showAlertFromPage(pageId: String, title: String?, message: String?, buttons: List<AlertButton?>, rawAlert: ExternalValue?)

    fun showShareSheet(pageId: String, cellId: String, key: String?, shareSheet: ShareSheet)

    fun showSelectionSheet(pageId: String, cellId: String, sessionId: String?, selectionSheet: SelectionSheet)

    fun getShareSheetStyle(key: String): UByte

    /**
     * Index 69, the last; invoke answers it with -1, like the other indices it does not dispatch.
     */
    fun addEvent(pageId: Long, itemId: Double, cellId: Double, source: Boolean, isImpression: Boolean, targetCldpId: String?, targetPageId: String?, targetCellId: String?, modifier: MudLambda?)
}

/**
 * Keeps implementations by handle: each lower stores the object under a new number, and lift finds
 * it again.
 */
object FfiConverterTypePlatformInteractor :
    FfiConverterCallbackInterface<PlatformInteractor>(ForeignCallbackTypePlatformInteractor()) {
    /**
     * Hands the dispatcher to the native library; a failing status throws InternalException.
     */
    override fun register(lib: _UniFFILib) {
        rustCall { status -> lib.ffi_CLDP_aa23_PlatformInteractor_init_callback(foreignCallback, status) }
    }
}

// Method index 0 releases the handle; the others are numbered in the interface's order. Of them
// the engine calls segueRouter (4), viewUpdateFixture (37) and getResponse (48); any other index is
// answered as invalid.
internal class ForeignCallbackTypePlatformInteractor : ForeignCallback {
    override fun invoke(handle: Handle, method: Int, args: RustBuffer.ByValue, outBuf: RustBufferByReference): Int {
        // Index 0 removes the handle and returns 0 without reading arguments; a later call with
        // that handle fails in lift.
        if (method == 0) {
            FfiConverterTypePlatformInteractor.drop(handle)
            return 0
        }
        return try {
            // An unknown handle throws InternalException here, which the catch turns into -1.
            val cb = FfiConverterTypePlatformInteractor.lift(handle)
            val buf = args.asByteBuffer() ?: throw InternalException("No ByteBuffer in RustBuffer; this is a Uniffi bug")
            when (method) {
                // segueRouter returns Unit, so let swaps it for an empty buffer with capacity 0,
                // len 0 and null data.
                4 -> outBuf.setValue(cb.segueRouter(FfiConverterString.read(buf)).let { RustBuffer.ByValue() })
                37 -> outBuf.setValue(cb.viewUpdateFixture().let { RustBuffer.ByValue() })
                // Reads must follow the native write order; for example, url, "GET", absent
                // parameters and true are read as a string, a string, one 0 byte and one 1 byte.
                48 -> outBuf.setValue(FfiConverterOptionalTypeExternalValue.lower(cb.getResponse(
                    FfiConverterString.read(buf), FfiConverterString.read(buf),
                    FfiConverterOptionalTypeExternalValue.read(buf), FfiConverterBoolean.read(buf))))
                else -> throw InternalException("Invalid Callback index")
            }
            1
        } catch (e: Throwable) {
            try {
                // If lowering the text fails as well, that error is dropped and -1 is still
                // returned.
                outBuf.setValue(FfiConverterString.lower(e.toString()))
            } catch (ignored: Throwable) {
            }
            -1
        } finally {
            // Frees the argument buffer once dispatch ends, whether it succeeded or failed.
            RustBuffer.free(args)
        }
    }
}
