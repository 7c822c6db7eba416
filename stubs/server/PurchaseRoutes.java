package server;

import com.calvotro.clhaze.CLHaze;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * The payment server's routes in the stand-in (setting PAY_URL_KEY): an order for Alipay or WeChat
 * Pay (POST /api/vendor/purchase/{alipay|wechatpay}/{productId}, or its /api/v2 form with an
 * encoded body) and the report of a finished payment (.../{productId}/success). A billing
 * stand-in: it takes no money, so no order is ever paid here and the report answers unsuccessful,
 * unless a test sets {@link #paid}.
 */
public final class PurchaseRoutes {
    /** Set by test code alone: then a reported order counts as paid. */
    public static volatile boolean paid;

    private PurchaseRoutes() {
    }

    static void register(AppServer server) {
        for (String channel : new String[] {"alipay", "wechatpay"}) {
            for (String prefix : new String[] {"/api/vendor/purchase/", "/api/v2/vendor/purchase/"}) {
                server.route("POST", prefix + channel + "/{productId}", request -> order(channel, request));
                server.route("POST", prefix + channel + "/{productId}/success", PurchaseRoutes::success);
            }
        }
    }

    /** The form the app sent: plain, or in the /api/v2 form deflated and encoded with "icty" and IC-Post-At. */
    private static Map<String, String> form(AppServer.Request request) throws Exception {
        if (!request.path.startsWith("/api/v2/")) {
            return request.form();
        }
        byte[] json = CLHaze.Inflate(CLHaze.decode("icty", request.body, request.query.get("IC-Post-At")));
        return new com.google.gson.Gson().fromJson(new String(json, StandardCharsets.UTF_8),
                new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType());
    }

    private static AppServer.Response order(String channel, AppServer.Request request) throws Exception {
        String productId = request.params.get("productId");
        String bundle = form(request).get("android_bundle");
        String srcId = UUID.randomUUID().toString().replace("-", "");
        if (channel.equals("alipay")) {
            // The order string the Alipay SDK takes; the stand-in has no merchant key, so it is unsigned.
            String biz = "{\"out_trade_no\":\"" + srcId + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"subject\":\""
                    + productId + "\",\"body\":\"" + bundle + "\"}";
            String order = "app_id=0&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            return AppServer.Response.json(200, "{\"req_params\":" + quote(order) + ",\"src_id\":\"" + srcId + "\"}");
        }
        long now = System.currentTimeMillis() / 1000;
        return AppServer.Response.json(200, "{\"req_params\":{\"app_id\":\"wx0\",\"partner_id\":0,\"prepay_id\":\"wx"
                + srcId + "\",\"package_value\":\"Sign=WXPay\",\"nonce\":\"" + srcId.substring(0, 16)
                + "\",\"timestamp\":\"" + now + "\",\"sign\":\"\",\"src_id\":\"" + srcId + "\"}}");
    }

    private static AppServer.Response success(AppServer.Request request) throws Exception {
        String productId = request.params.get("productId");
        if (!paid || form(request).get("src_id") == null) {
            return AppServer.Response.json(200, "{\"success\":false}");
        }
        // The product a sku buys: "dmtr_pro_1" is a sku of "dmtr_pro".
        String product = productId.replaceAll("_\\d+$", "");
        return AppServer.Response.json(200, "{\"success\":true,\"products_info\":{\"" + product + "\":1},"
                + "\"unified_receipts_info\":[{\"product_type\":\"" + productId + "\"}]}");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
