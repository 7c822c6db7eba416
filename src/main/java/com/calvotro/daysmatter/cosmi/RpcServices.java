/*
 * Builds RPC client proxies for a bug-tracking message service and a data-report service against
 * one gateway URL, and keeps them as public fields. The static fields for a shared instance and a
 * last report result are not set here.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.aa;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class RpcServices{
    public static RpcServices instance=null;
    public BugTrackMessageService bugTrackService =null;
    public DataReportService dataReportService =null;
    public static DataReportResult lastReportResult;
    public RpcServices(Context context, String gateWayUrl) {
        aa config = new aa();
        config.a(gateWayUrl);
        h mh = new h(context);
        // Both proxies come from the same factory and config object, so they share one gateway
        // URL.
        bugTrackService = mh.a(BugTrackMessageService.class, config);
        dataReportService = mh.a(DataReportService.class, config);
    }
}
