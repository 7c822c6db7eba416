// JVM stand-in for Realm Java (its native library cannot load here): the app's migration, called when
// a file older than the configuration's schema version is opened.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
