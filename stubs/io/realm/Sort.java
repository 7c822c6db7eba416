// JVM stand-in for Realm Java (its native library cannot load here): the sort orders of a query.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
