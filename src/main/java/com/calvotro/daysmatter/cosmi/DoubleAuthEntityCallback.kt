/*
 * Parses a double-auth response into a CSDoubleAuthEntity and hands it to the caller's function.
 * An error body takes precedence and is delivered at once on the calling thread. Otherwise the
 * success body is parsed and delivered through DoubleAuthResultRunnable on a shared cached thread
 * pool.
 */
package com.calvotro.daysmatter.cosmi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity
import java.io.IOException
import java.util.concurrent.Executors

internal class DoubleAuthEntityCallback(
    private val controller: CloudNetController,
    private val result: (CSDoubleAuthEntity?) -> Unit
) : Callback<String> {

    /**
     * A transport failure reports null.
     */
    override fun onFailure(call: Call<String>, t: Throwable) {
        result.invoke(null)
    }

    override fun onResponse(call: Call<String>, response: Response<String>) {
        val callback = result
        // The error body is tried first; the regular body is used when there is none or it can't be read
        val errorBody = response.errorBody()
        if (errorBody != null) {
            try {
                // If reading the error body throws IOException, the regular body path below runs
                // instead.
                val responseBody = errorBody.string()
                var entity: CSDoubleAuthEntity?
                try {
                    entity = controller.gson?.fromJson(responseBody, CSDoubleAuthEntity::class.java)
                } catch (e: Exception) {
                    entity = null
                }
                callback.invoke(entity)
                return
            } catch (io: IOException) {
                io.printStackTrace()
            }
        }
        val raw = response.body()
        var entity: CSDoubleAuthEntity? = null
        if (raw != null) {
            try {
                entity = controller.gson?.fromJson(raw, CSDoubleAuthEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val runnable = DoubleAuthResultRunnable(callback, entity)
        // Creates the shared pool on first use when nothing has set it yet.
        if (MainExecutors.executorService == null) {
            MainExecutors.executorService = Executors.newCachedThreadPool()
        }
        MainExecutors.executorService!!.execute(runnable)
    }
}
