/*
 * Null-tolerant equality, plus a builder that renders an object as its simple class name followed
 * by braced, comma-separated name=value pairs in insertion order.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Objects2 {
    public static boolean equal(Object obj, Object obj2) {
        // Identity covers the both-null case; otherwise a null first argument gives false and a
        // non-null one defers to its own equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static final class ToStringHelper {
        public final Object instance;
        public final ArrayList fields;

        public ToStringHelper(Object instance) {
            Intrinsics.checkNotNull(instance);
            this.instance = instance;
            this.fields = new ArrayList();
        }

        public final void add(Object value, String name) {
            // Note the parameter order is value then name; null values render as the text null
            // through String.valueOf, and duplicate names are kept.
            final String str = TextJoiner.concat3(name, "=", String.valueOf(value));
            this.fields.add(str);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder(100);
            sb.append(this.instance.getClass().getSimpleName());
            sb.append('{');
            ArrayList arrayList = this.fields;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                sb.append((String) arrayList.get(i));
                // The separator goes only between entries, so two fields give Foo{a=1, b=2} and
                // none gives Foo{}.
                if (i < size - 1) {
                    sb.append(", ");
                }
            }
            sb.append('}');
            return sb.toString();
        }
    }
}
