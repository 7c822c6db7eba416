/*
 * Orders either timestamped keyed entries or map entries by Integer value, depending on the mode
 * passed at construction.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator {

    public final int mode;

    public SortingComparator(int n) {
        this.mode = n;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (this.mode) {
            case 0:
                VersionedEntry k = (VersionedEntry) obj1;
                VersionedEntry k2 = (VersionedEntry) obj2;
                if (k.key.equals(k2.key)) {
                    return 0;
                }
                // Equal timestamps with different keys yield 1, so such entries are not treated as
                // equal.
                return k.timestamp < k2.timestamp ? -1 : 1;
            // Every mode except 0 lands here.
            default:
                // Map entries by descending Integer value
                return CompareUtils.compareValues((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj1).getValue());
        }
    }
}
