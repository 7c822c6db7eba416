package com.calvotro.clover_app.models;

/**
 * The vendor market server's answer for a signed store link: req_params.url is the link to open
 * (null when the server gives none). Parsed with Gson.
 */
public class CSSignedMarketUrlModel {
    private ReqParams req_params;

    public ReqParams getReq_params() {
        return req_params;
    }

    public static class ReqParams {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
