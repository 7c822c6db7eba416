// JVM stand-in for Realm Java (its native library cannot load here): the interface of the proxy
// classes Realm's annotation processor generates for managed objects. The stand-in stores the model
// objects themselves and generates no proxies, so no model implements it.
package io.realm.internal;

import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {

    /** Binds a new proxy to the Realm that is creating it. */
    void realm$injectObjectContext();
}
