/*
 * Base for tasks registered in a client's shared container. cancel first drops the held object
 * under this task's lock, then removes the task from the container under the container's own lock.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class CancellableTask2 {
    public final com.google.android.gms.common.internal.OooO00o client;
    public boolean value;
    public Object obj;

    public CancellableTask2(com.google.android.gms.common.internal.OooO00o owner) {
        // The object starts as TRUE, and clearValue sets it to null.
        this.obj = Boolean.TRUE;
        this.client = owner;
        this.value = false;
    }

    public abstract void execute();

    public final void cancel() {
        clearValue();
        // The lock taken here is the client's container, not this task.
        synchronized (this.client.OooOO0O) {
            this.client.OooOO0O.remove(this);
        }
    }

    public final void clearValue() {
        synchronized (this) {
            this.obj = null;
        }
    }
}
