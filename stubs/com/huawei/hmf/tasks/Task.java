/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It reports one paired, connected watch with the watch app: the permission is granted once the
 * app asks for it, a ping finds the watch app, and what the app sends is kept in P2pClient.sent.
 */
package com.huawei.hmf.tasks;

/** A result that is already there; listeners run as they are added. */
public final class Task<T> {
    private final T result;

    private Task(T result) {
        this.result = result;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        listener.onSuccess(result);
        return this;
    }

    /** Nothing the watch does fails. */
    public Task<T> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
