package server;

/**
 * The payment server's routes in the stand-in (POST /api/vendor/purchase/...): a billing
 * stand-in that answers unpaid. Filled by the payment work; AppServer.start registers it.
 */
final class PurchaseRoutes {
    private PurchaseRoutes() {
    }

    static void register(AppServer server) {
    }
}
