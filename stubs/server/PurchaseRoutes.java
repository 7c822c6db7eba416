package server;

/**
 * The payment server's routes in the stand-in (POST /api/vendor/purchase/...): a billing
 * stand-in that answers unpaid. Filled by the payment work (hpay's file): register routes with
 * server.route(method, pattern, request -> AppServer.Response...); AppServer.start calls this.
 */
final class PurchaseRoutes {
    private PurchaseRoutes() {
    }

    static void register(AppServer server) {
    }
}
