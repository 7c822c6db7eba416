/*
 * Holds four optional payment-result strings with chaining setters and converts them to and from
 * JSON with Gson. toString serializes the whole object, while generateModelFromJson parses a
 * string, logs syntax errors and returns null unless a model with a non-null resultString comes
 * out.
 */
package com.calvotro.clover_cloud.models

import android.util.Log
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

class CSAlipaySuccessModel {
    private var sku: String? = null;
    private var bundleId: String? = null;
    private var resultString: String? = null;
    private var outTradeNumber: String? = null;

    fun getBundleId(): String? = bundleId;
    fun getOutTradeNumber(): String? = outTradeNumber;
    fun getResultString(): String? = resultString;
    fun getSku(): String? = sku;

    /**
     * Each setter returns this, so calls chain, e.g.
     * CSAlipaySuccessModel().setSku(a).setResultString(b).
     */
    fun setBundleId(bundleId: String?): CSAlipaySuccessModel {
        this.bundleId = bundleId
        return this;
    }

    fun setOutTradeNumber(outTradeNumber: String?): CSAlipaySuccessModel {
        this.outTradeNumber = outTradeNumber
        return this;
    }


    fun setResultString(resultString: String?): CSAlipaySuccessModel {
        this.resultString = resultString
        return this;
    }

    fun setSku(sku: String?): CSAlipaySuccessModel {
        this.sku = sku
        return this;
    }

    override fun toString(): String {
        // Gson reads the private fields by their own names, so the JSON keys are sku, bundleId,
        // resultString and outTradeNumber, and null fields are omitted.
        val model = Gson().toJson(this)
        return model;
    }

    companion object {
        fun generateModelFromJson(jsonString: String):CSAlipaySuccessModel? {
            val gson = Gson()
            val model: CSAlipaySuccessModel? = try {
                gson.fromJson<CSAlipaySuccessModel>(jsonString, object : TypeToken<CSAlipaySuccessModel>() {}.type)
            } catch (e: JsonSyntaxException) {
                // The stack trace is always printed, but Log.e only runs when JobLogger.enabled is
                // true.
                e.printStackTrace()
                if (JobLogger.enabled) {
                    Log.e("GsonHelper", "fromJson error", e)
                }
                null
            }
            // This covers a failed parse as well as JSON without resultString; an empty
            // resultString still passes.
            if (model?.resultString == null) {
                return null;
            }

            return model;
        }
    }

    constructor() {
    }

    constructor(sku: String?, bundleId: String?, resultString: String?, outTradeNumber: String?) {
        this.sku = sku
        this.bundleId = bundleId
        this.resultString = resultString
        this.outTradeNumber = outTradeNumber
    }
}
