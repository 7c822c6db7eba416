// JVM stand-in for Realm Java (its native library cannot load here): thrown when a Realm file cannot
// be read or written; the message carries the file system's reason (e.g. "Permission denied").
package io.realm.exceptions;

public class RealmError extends Error {

    public RealmError(String message) {
        super(message);
    }
}
