// JVM stand-in for Realm Java (its native library cannot load here): the marker of a model class.
package io.realm;

public interface RealmModel {
}
