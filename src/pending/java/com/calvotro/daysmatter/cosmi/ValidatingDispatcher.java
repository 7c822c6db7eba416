/*
 * While the map is mutable, the validation hook validates the first array entry's key, or else the
 * first overflow entry's key, as an ExtensionDescriptor. Immutable or empty maps go straight to
 * the superclass hook.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Iterator;
import java.util.Map;

public final class ValidatingDispatcher extends SmallSortedMap {
    @Override
    public final void onValidate() {
        if (!super.immutable) {
            if (super.arrayEntryCount > 0) {
                ((ExtensionDescriptor) super.getArrayEntry(0).key).validate();
                throw null;
            }
            Iterator iterator = super.getOverflowEntries().iterator();
            if (iterator.hasNext()) {
                ((ExtensionDescriptor) ((Map.Entry) iterator.next()).getKey()).validate();
                throw null;
            }
        }
        super.onValidate();
    }
}
