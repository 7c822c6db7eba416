/*
 * Delivers a result that is already available to a ResultRegistry: run() maps the request code to
 * a key, then either invokes that key's callback or stores the value until a callback is
 * registered.
 */
package com.calvotro.daysmatter.cosmi;

public final class PendingResultDispatcher implements Runnable {
    public final HostActivity.Registry registry;
    public final int requestCode;
    public final ResultContract.SyncResult result;

    public PendingResultDispatcher(HostActivity.Registry registry, int i, ResultContract.SyncResult syncResult) {
        this.registry = registry;
        this.requestCode = i;
        this.result = syncResult;
    }

    @Override
    public final void run() {
        Object obj = this.result.value;
        ResultRegistry registry = this.registry;
        int i = this.requestCode;
        String str = (String) registry.rcToKey.get(i);
        // A request code with no registered key drops the result.
        if (str == null) {
            return;
        }
        ResultRegistry.CallbackEntry entry = (ResultRegistry.CallbackEntry) registry.keyToCallback.get(str);
        if (entry != null) {
            ResultCallback callback = entry.callback;
            if (callback != null) {
                // The callback runs only if the key was in launchedKeys; removing it means each
                // launch delivers at most one result, and a result for a key that was not launched
                // is discarded without being stored.
                if (registry.launchedKeys.remove(str)) {
                    callback.onResult(obj);
                    return;
                }
                return;
            }
        }
        // With no callback registered, the result waits in parsedPendingResults and replaces any raw
        // entry for the key.
        registry.pendingResults.remove(str);
        registry.parsedPendingResults.put(str, obj);
    }
}
