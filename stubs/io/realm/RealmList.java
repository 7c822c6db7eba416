// JVM stand-in for Realm Java (its native library cannot load here): a list field of a model. The
// store keeps it as a plain list and copies it with the object.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public RealmList(Collection<? extends E> items) {
        super(items);
    }
}
