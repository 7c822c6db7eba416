/*
 * Suspends for 100 ms, logs the raw response, converts it into an external value and hands that to
 * the container under the given path.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import kotlinx.coroutines.delay
import com.calvotro.daysmatter.cosmi.JobLogger

suspend fun CSCloudPageController.handleExternalResponseBody(responseString: String, path: String) {
    delay(100L)
    JobLogger.log(CSCloudPageController.TAG, HandleExternalResponseLogMessage(path = path, responseString = responseString))
    // When conversion yields null, the function returns after the first log, and the container is
    // never called.
    val valueObject = CldpExts.generateJsonByteExternalValue(responseString) ?: return
    JobLogger.log(CSCloudPageController.TAG, HandleExternalValueLogMessage(controller = this, path = path, value = valueObject))
    container.handleExternalResponse(path, valueObject)
}
