/*
 * Builds a WeChat pay log line with the response, its prepayId, the cached record's JSON and the
 * response bundle.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Bundle
import com.calvotro.clover_cloud.models.CSWechatPaySuccessModel
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

class WechatPayRespLogger(private val resp: BaseResp, private val payCache: CldbManager2): Function0<String> {
    override fun invoke(): String {
        var bundle = Bundle()
        resp.toBundle(bundle)
        // The cast throws ClassCastException unless resp is a PayResp; if the cache has no entry,
        // json is logged as null.
        var prepayId = (resp as PayResp).prepayId
        var trackLastModel = payCache.cache[prepayId]
        var json = trackLastModel?.toJson()
        return "onResp : " + resp + ", prepayId:" + prepayId + " json:" + json + " bundle: " + bundle
    }
}
