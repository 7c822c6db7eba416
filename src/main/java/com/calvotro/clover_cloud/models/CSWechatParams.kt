/*
 * Holds an optional ReqParamsEntity, which stays null until assigned.
 */
package com.calvotro.clover_cloud.models

class CSWechatParams {
    var req_params: ReqParamsEntity? = null
}
