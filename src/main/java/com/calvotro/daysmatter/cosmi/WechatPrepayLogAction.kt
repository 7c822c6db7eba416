/*
 * Builds a log message holding the request's prepay_id; the text is only built when invoked.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.models.ReqParamsEntity

class WechatPrepayLogAction(private  val entity: ReqParamsEntity): Function0<String> {
    override fun invoke(): String {
        return "dealWithWechatParams 保存 prepay_id : " + entity.prepay_id
    }
}
