// Stand-in for Realm Java (its native core has no desktop build): an in-memory store per
// configuration that keeps the stored instances themselves, one table per model class, with real
// queries, primary keys (@PrimaryKey), links between stored objects and write transactions that
// roll back on failure.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

public class Realm implements java.io.Closeable {
    private static final Map<String, Store> stores = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    final Store store;

    private Realm(Store store) {
        this.store = store;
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

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    /** The context given to init, or null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** An in-memory Realm holds no file or native handle: closing it releases nothing. */
    public void close() {
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(stores.computeIfAbsent(defaultConfiguration.realmFileName, name -> new Store()));
    }

    /**
     * A Realm here can be used from any thread. Realm itself throws IllegalStateException when an
     * instance is used on a thread other than the one that opened it.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Runs the transaction on this thread; if it throws, every change it made is undone. */
    public void executeTransaction(Transaction transaction) {
        store.begin();
        try {
            transaction.execute(this);
            store.commit();
        } catch (Throwable e) {
            store.cancel();
            throw e;
        }
    }

    /** Runs the transaction later on this thread's looper, then reports to onSuccess or onError there. */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                       final Transaction.OnError onError) {
        // Realm runs an async transaction on a background thread and only posts the callbacks back
        // to the caller's looper. Here the transaction also runs on this looper, so the thread is
        // held up while it runs.
        new Handler(Looper.myLooper()).post(() -> {
            try {
                executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError != null) onError.onError(e);
                return;
            }
            if (onSuccess != null) onSuccess.onSuccess();
        });
    }

    /** Stores the object itself (and the objects it links to); a primary key already stored is an error. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store.copy(object, false);
    }

    /** Like copyToRealm, but an object whose primary key is stored updates the stored one, which is returned. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (Store.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copy(object, true);
    }

    /** Detached deep copies of stored objects: changing them changes nothing stored. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        ArrayList<E> copies = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        // Any object is copied here, whether it is stored or not. Realm throws
        // IllegalArgumentException when an object that is not managed is passed to copyFromRealm.
        for (E object : realmObjects) {
            copies.add(Store.detach(object, done));
        }
        return copies;
    }

    static void deleteFromRealm(RealmModel object) {
        List<Store> all;
        synchronized (Realm.class) {
            all = new ArrayList<>(stores.values());
        }
        for (Store store : all) {
            if (store.contains(object)) {
                store.delete(List.of(object));
                return;
            }
        }
        throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
    }

    /** One realm's contents and its write lock; a thread holds the lock for the whole of a transaction. */
    static final class Store {
        private static final Map<Class<?>, List<Field>> fieldsByClass = new ConcurrentHashMap<>();

        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmModel>> tables = new HashMap<>();
        /** Bumped by every change, so live results know when to look again. */
        volatile int version;
        private Map<Class<?>, List<RealmModel>> savedTables;
        private Map<Object, Object[]> savedValues;
        private Map<RealmList<Object>, List<Object>> savedLists;

        void begin() {
            if (lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            lock.lock();
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            savedLists = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel row : table.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = get(fields.get(i), row);
                        if (values[i] instanceof RealmList) {
                            savedLists.put(list(values[i]), new ArrayList<>(list(values[i])));
                        }
                    }
                    savedValues.put(row, values);
                }
            }
        }

        void commit() {
            savedTables = null;
            version++;
            lock.unlock();
        }

        void cancel() {
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<Object, Object[]> row : savedValues.entrySet()) {
                List<Field> fields = fields(row.getKey().getClass());
                for (int i = 0; i < fields.size(); i++) {
                    set(fields.get(i), row.getKey(), row.getValue()[i]);
                }
            }
            for (Map.Entry<RealmList<Object>, List<Object>> list : savedLists.entrySet()) {
                list.getKey().clear();
                list.getKey().addAll(list.getValue());
            }
            savedTables = null;
            version++;
            lock.unlock();
        }

        private void checkInTransaction() {
            if (!lock.isHeldByCurrentThread() || savedTables == null) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        @SuppressWarnings("unchecked")
        <E extends RealmModel> E copy(E object, boolean update) {
            checkInTransaction();
            // The object returned is the stored instance itself, a plain object. Setting its
            // fields outside a transaction changes the store without the IllegalStateException
            // that Realm throws for a managed object.
            return (E) store(object, update, new IdentityHashMap<>());
        }

        private RealmModel store(RealmModel object, boolean update, Map<RealmModel, RealmModel> done) {
            RealmModel stored = done.get(object);
            if (stored != null) return stored;
            List<RealmModel> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
            stored = object;
            boolean managed = containsInstance(table, object);
            if (!managed) {
                Field key = primaryKey(object.getClass());
                Object keyValue = key == null ? null : get(key, object);
                RealmModel existing = null;
                for (int i = 0; key != null && existing == null && i < table.size(); i++) {
                    if (Objects.equals(keyValue, get(key, table.get(i)))) existing = table.get(i);
                }
                if (existing == null) {
                    // Realm stores a copy: the object handed in stays unmanaged, so later changes to it
                    // change nothing stored.
                    stored = shallowCopy(object);
                    table.add(stored);
                } else if (!update) {
                    throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + keyValue);
                } else {
                    for (Field field : fields(object.getClass())) set(field, existing, get(field, object));
                    stored = existing;
                }
            }
            done.put(object, stored);
            // Objects that it links to are stored along with it, as Realm does. Links set on an object
            // already stored are copied or updated, as Realm does when they are set.
            boolean linkUpdate = update || managed;
            for (Field field : fields(stored.getClass())) {
                Object value = get(field, stored);
                if (value instanceof RealmModel) {
                    set(field, stored, store((RealmModel) value, linkUpdate, done));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = list(value);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmModel) list.set(i, store((RealmModel) list.get(i), linkUpdate, done));
                    }
                }
            }
            version++;
            return stored;
        }

        /** Removes the objects, then clears every link and list entry of the stored objects that named them. */
        void delete(Collection<? extends RealmModel> objects) {
            checkInTransaction();
            Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
            doomed.addAll(objects);
            for (List<RealmModel> table : tables.values()) {
                table.removeIf(doomed::contains);
            }
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel row : table) {
                    for (Field field : fields(row.getClass())) {
                        Object value = get(field, row);
                        if (doomed.contains(value)) set(field, row, null);
                        else if (value instanceof RealmList) list(value).removeIf(doomed::contains);
                    }
                }
            }
            version++;
        }

        boolean contains(RealmModel object) {
            lock.lock();
            try {
                List<RealmModel> table = tables.get(object.getClass());
                return table != null && containsInstance(table, object);
            } finally {
                lock.unlock();
            }
        }

        @SuppressWarnings("unchecked")
        <E> List<E> find(Class<E> clazz, Predicate<Object> condition, long limit) {
            // A read waits for the write lock, so a query on another thread blocks for as long as
            // a transaction is open. Realm instead reads its last committed version without
            // waiting.
            lock.lock();
            try {
                List<E> rows = new ArrayList<>();
                for (RealmModel row : tables.getOrDefault(clazz, List.of())) {
                    if (rows.size() == limit) break;
                    if (condition.test(row)) rows.add((E) row);
                }
                return rows;
            } finally {
                lock.unlock();
            }
        }

        private static boolean containsInstance(List<RealmModel> table, Object object) {
            for (RealmModel row : table) {
                if (row == object) return true;
            }
            return false;
        }

        /** The stored fields of a model class: its own and its superclasses', less static and transient ones. */
        static List<Field> fields(Class<?> clazz) {
            return fieldsByClass.computeIfAbsent(clazz, c -> {
                List<Field> fields = new ArrayList<>();
                for (; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        // Fields marked @Ignore are not skipped here, so they are stored, copied,
                        // rolled back and detached like any other field. Realm leaves such fields
                        // out of its schema.
                        if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
                return fields;
            });
        }

        static Field field(Class<?> clazz, String fieldName) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(fieldName)) return field;
            }
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '"
                    + clazz.getSimpleName() + "'.");
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) return field;
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        /** A new object of the same class holding the same field values (its lists new, holding the same elements). */
        private static RealmModel shallowCopy(RealmModel object) {
            try {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                RealmModel copy = (RealmModel) constructor.newInstance();
                for (Field field : fields(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        list.addAll(list(value));
                        value = list;
                    }
                    set(field, copy, value);
                }
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        static <E> E detach(E object, Map<Object, Object> done) {
            if (done.containsKey(object)) return (E) done.get(object);
            try {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                E copy = (E) constructor.newInstance();
                done.put(object, copy);
                for (Field field : fields(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof RealmModel) {
                        value = detach(value, done);
                    } else if (value instanceof RealmList) {
                        RealmList<Object> list = new RealmList<>();
                        for (Object element : list(value)) {
                            list.add(element instanceof RealmModel ? detach(element, done) : element);
                        }
                        value = list;
                    }
                    set(field, copy, value);
                }
                return copy;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static RealmList<Object> list(Object value) {
            return (RealmList<Object>) value;
        }

        static Object get(Field field, Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object row, Object value) {
            try {
                field.set(row, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
