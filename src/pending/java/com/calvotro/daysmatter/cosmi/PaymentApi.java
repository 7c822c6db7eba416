package com.calvotro.daysmatter.cosmi;

import java.util.Map;

public interface PaymentApi {

    @GetCall
    ApiCall<ResponseData> getRequest(@TargetUrl final String path, @HeaderValues Map<String, String> header);

    @FormEncodedBody
    @PostCall
    ApiCall<ResponseData> postRequest(@TargetUrl final String path, @EncodedParam2 Map<String, String> params, @HeaderValues Map<String, String> header);
}
