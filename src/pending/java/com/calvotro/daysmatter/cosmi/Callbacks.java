/*
 * Interface extending MarkerB with getRenderer and refresh; its Holder wraps a RealmObject target,
 * cast unchecked to E, with a refCount starting at zero.
 */
package com.calvotro.daysmatter.cosmi;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public interface Callbacks extends MarkerB {
    final class Holder<E extends MarkerB> {

        @SuppressFBWarnings("URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD")
        public int refCount;
        public final E target;

        public Holder(RealmObject target) {
            this.refCount = 0;
            this.target = (E) target;
        }
    }

    ProxyState getRenderer();

    void refresh();
}
