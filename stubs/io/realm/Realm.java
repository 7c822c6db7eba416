// JVM stand-in for Realm Java (its native library cannot load here). A Realm is one thread's
// handle on a store (RealmStore): the store keeps the model objects themselves and saves them to the
// Realm file on every commit, so the data outlives the process. As in Realm, getInstance hands the
// same instance back on the same thread until it is closed as often as it was opened.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmException;
import io.realm.log.RealmLog;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Realm implements Closeable {

    static final String DEFAULT_REALM_NAME = "default.realm";

    /** The single thread that runs coroutine writes (io.realm.kotlin.executeTransactionAwait). */
    public static final ThreadPoolExecutor WRITE_EXECUTOR = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), daemon("RealmWriter"));

    private static final ExecutorService ASYNC_EXECUTOR = Executors.newCachedThreadPool(daemon("RealmAsync"));

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Realm> INSTANCES = new HashMap<>();

    final RealmStore store;
    private final RealmConfiguration configuration;
    private final String instanceKey;
    private int openCount = 1;
    private boolean inTransaction;

    private static ThreadFactory daemon(String name) {
        return task -> {
            Thread thread = new Thread(task, name);
            thread.setDaemon(true);
            return thread;
        };
    }

    private Realm(RealmConfiguration configuration, String instanceKey) {
        this.configuration = configuration;
        this.instanceKey = instanceKey;
        this.store = RealmStore.open(configuration, this);
    }

    /**
     * Remembers the app's files folder, where the Realm files are kept, and sets the default
     * configuration. Each call takes the given context's folder, as a test starts a new app.
     */
    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized File filesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized void removeDefaultConfiguration() {
        defaultConfiguration = null;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        String key = configuration.getPath() + "@" + Thread.currentThread().getId();
        Realm realm = INSTANCES.get(key);
        if (realm != null) {
            realm.openCount++;
            return realm;
        }
        realm = new Realm(configuration, key);
        INSTANCES.put(key, realm);
        return realm;
    }

    /** Deletes the Realm file; every instance of it must be closed. True when no file is left. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        String path = configuration.getPath();
        if (RealmStore.isOpen(path)) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                    + "Remove all the open Realms before deleting the file.");
        }
        File file = new File(path);
        new File(path + ".tmp").delete();
        return !file.exists() || file.delete();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        synchronized (Realm.class) {
            return openCount <= 0;
        }
    }

    /** Closes one opening; the last close of the thread's instance ends it (cancelling an open transaction). */
    @Override
    public void close() {
        synchronized (Realm.class) {
            if (openCount <= 0) {
                return;
            }
            if (--openCount > 0) {
                return;
            }
            if (inTransaction) {
                inTransaction = false;
                store.cancel();
            }
            INSTANCES.remove(instanceKey);
            store.release();
        }
    }

    private void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    // ---- transactions ----

    /** Starts a write transaction, waiting while another thread holds one on the same file. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.begin();
        inTransaction = true;
    }

    /** Ends the write transaction and writes the store to its file. */
    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.commit();
    }

    /** Ends the write transaction and puts back every object as it was when it began. */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Runs the transaction and commits it; when it throws, the transaction is cancelled and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                commitTransaction();
            }
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /**
     * Runs the transaction on a background thread with its own instance, then calls onSuccess or
     * onError on the main thread. A failure without onError is thrown on the main thread.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        final RealmConfiguration config = configuration;
        ASYNC_EXECUTOR.execute(() -> {
            Throwable failure = null;
            try (Realm background = Realm.getInstance(config)) {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            }
            final Throwable error = failure;
            if (error == null && onSuccess == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (error == null) {
                    onSuccess.onSuccess();
                } else if (onError != null) {
                    onError.onError(error);
                } else {
                    throw new RealmException("Async transaction failed", error);
                }
            });
        });
    }

    // ---- objects ----

    /** Stores a copy of the object, or updates the stored object with its primary key; returns the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store.upsert(this, object);
    }

    /** A detached copy of a stored object, usable after the Realm is closed. The depth is moot: models hold no links. */
    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (realmObject == null || !isValidManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.copy(realmObject);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> ArrayList<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        ArrayList<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object, Integer.MAX_VALUE));
        }
        return copies;
    }

    private boolean isValidManaged(RealmModel object) {
        if (object instanceof RealmObject) {
            return ((RealmObject) object).isManaged() && ((RealmObject) object).isValid();
        }
        return store.contains(object);
    }

    /** Writes the store, as it is now, to a new file. */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file already exists: " + destination.getPath());
        }
        store.save(destination);
    }

    /** Every instance already sees the latest data: the objects are shared. */
    public void refresh() {
        checkIfValid();
    }

    /** The stand-in keeps no change listeners. */
    public void removeAllChangeListeners() {
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
