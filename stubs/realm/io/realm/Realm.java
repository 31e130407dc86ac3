// Stand-in for Realm Java's Realm (its native library runs only on Android): a cheap handle on the process-wide in-memory RealmStore.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every handle reads and writes the same store. A write transaction belongs to the thread that
 * began it, as with Realm's per-thread instances; another thread's beginTransaction waits for it.
 */
public class Realm implements java.io.Closeable {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    private Realm() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
        RealmStore.seed(new java.io.File(applicationContext.getFilesDir(), configuration.getRealmFileName()));
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        RealmStore.checkInTransaction();
        if (RealmStore.primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = RealmStore.newObject(clazz);
        RealmStore.add(object);
        return object;
    }

    /** Upserts one object per element of the array by its primary key. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        if (clazz == null || json == null) {
            return;
        }
        RealmStore.checkInTransaction();
        if (RealmStore.primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        for (int i = 0; i < json.length(); i++) {
            try {
                RealmStore.createOrUpdate(clazz, json.getJSONObject(i));
            } catch (JSONException | IllegalAccessException e) {
                throw new RuntimeException("Could not map JSON", e);
            }
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (RealmStore.WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        RealmStore.WRITE.lock();
    }

    public void commitTransaction() {
        if (!RealmStore.WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        RealmStore.WRITE.unlock();
    }

    /**
     * Runs the transaction and commits it. If it throws, the write lock is released and the
     * exception passed on; unlike Realm, the changes made before the throw are not rolled back.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (RealmStore.WRITE.isHeldByCurrentThread()) {
                RealmStore.WRITE.unlock();
            }
            throw e;
        }
        commitTransaction();
    }

    public boolean isInTransaction() {
        return RealmStore.WRITE.isHeldByCurrentThread();
    }

    /** Ends the write transaction; unlike Realm, the changes made in it are not rolled back. */
    public void cancelTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        RealmStore.WRITE.unlock();
    }

    /** A detached copy: setters on it leave the stored object alone. */
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        @SuppressWarnings("unchecked")
        E copy = (E) RealmStore.newObject(object.getClass());
        try {
            for (java.lang.reflect.Field f : RealmStore.fields(object.getClass())) {
                f.set(copy, f.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return copy;
    }

    public <E extends RealmObject> java.util.List<E> copyFromRealm(Iterable<E> objects) {
        java.util.List<E> copies = new java.util.ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    /** This handle can't be used after it is closed; the store and other handles stay. */
    @Override
    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
