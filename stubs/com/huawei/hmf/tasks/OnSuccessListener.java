/*
 * Stand-in for the Huawei Wear Engine SDK (com.huawei.wearengine), which is not served.
 * It finds no watch: device checks answer "none", and calls that need a watch fail.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
