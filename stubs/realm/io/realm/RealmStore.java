// Stand-in for Realm's native storage core: one process-wide in-memory store of model objects, per class, keyed by @PrimaryKey.
package io.realm;

import io.realm.annotations.PrimaryKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared by every Realm handle of the process. Stored objects are the model instances themselves, so
 * a setter on a queried object changes the stored data. The write lock is held for a whole write
 * transaction (one writer at a time); readers only take the monitor for a short copy.
 */
final class RealmStore {

    static final ReentrantLock WRITE = new ReentrantLock();

    /** Per class: primary key value (or the object itself when the class has none) to object, in insertion order. */
    private static final Map<Class<?>, LinkedHashMap<Object, RealmObject>> TABLES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static final java.util.Set<String> SEEDED = new java.util.HashSet<>();

    private RealmStore() {
    }

    /** The persisted fields of a model class: every instance field that is not static or transient. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Field f : clazz.getDeclaredFields()) {
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    /** Resolves a field name, or a dotted path through to-one links such as "rankEcr.POS_ALL". */
    static Field[] path(Class<?> clazz, String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> c = clazz;
        for (int i = 0; i < names.length; i++) {
            for (Field f : fields(c)) {
                if (f.getName().equals(names[i])) path[i] = f;
            }
            if (path[i] == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '" + c.getSimpleName() + "'.");
            }
            c = path[i].getType();
        }
        return path;
    }

    /** The value at the end of the path, or null when a link on the way is null. */
    static Object read(Object object, Field[] path) {
        try {
            for (Field f : path) {
                if (object == null) return null;
                object = f.get(object);
            }
            return object;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void checkInTransaction() {
        if (!WRITE.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    static synchronized List<RealmObject> all(Class<?> clazz) {
        LinkedHashMap<Object, RealmObject> table = TABLES.get(clazz);
        return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table.values());
    }

    private static Object key(RealmObject object) {
        Field pk = primaryKey(object.getClass());
        return pk == null ? object : read(object, new Field[]{pk});
    }

    /** Makes the object managed: its list fields become non-null and it joins its class's table. */
    static synchronized void add(RealmObject object) {
        try {
            for (Field f : fields(object.getClass())) {
                if (RealmList.class.isAssignableFrom(f.getType()) && f.get(object) == null) {
                    f.set(object, new RealmList<>());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        LinkedHashMap<Object, RealmObject> table = TABLES.get(object.getClass());
        if (table == null) {
            table = new LinkedHashMap<>();
            TABLES.put(object.getClass(), table);
        }
        table.put(key(object), object);
    }

    /** Removes the object, then clears every stored link to it and drops it from every stored list. */
    static synchronized void delete(RealmObject object) {
        LinkedHashMap<Object, RealmObject> table = TABLES.get(object.getClass());
        Object key = key(object);
        if (table == null || table.get(key) != object) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        table.remove(key);
        try {
            for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> holders : TABLES.entrySet()) {
                for (Field f : fields(holders.getKey())) {
                    boolean link = f.getType().isInstance(object);
                    boolean list = RealmList.class.isAssignableFrom(f.getType()) && elementType(f).isInstance(object);
                    if (!link && !list) continue;
                    for (RealmObject holder : holders.getValue().values()) {
                        Object value = f.get(holder);
                        if (link && value == object) {
                            f.set(holder, null);
                        } else if (list && value != null) {
                            List<?> elements = (List<?>) value;
                            for (int i = elements.size() - 1; i >= 0; i--) {
                                if (elements.get(i) == object) elements.remove(i);
                            }
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> elementType(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    static <E extends RealmObject> E newObject(Class<E> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /**
     * Loads a bundled database copy once per file: this stand-in's file is JSON, each key a model class
     * name and its value the objects' JSON, as createOrUpdateAllFromJson takes them. An empty file adds nothing.
     */
    @SuppressWarnings("unchecked")
    static void seed(java.io.File file) {
        if (!file.exists() || !SEEDED.add(file.getAbsolutePath())) return;
        WRITE.lock();
        try {
            JSONObject json = new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
            for (java.util.Iterator<String> names = json.keys(); names.hasNext(); ) {
                String name = names.next();
                JSONArray objects = json.getJSONArray(name);
                for (int i = 0; i < objects.length(); i++) {
                    createOrUpdate((Class<? extends RealmObject>) Class.forName(name), objects.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read the database file " + file, e);
        } finally {
            WRITE.unlock();
        }
    }

    /**
     * Updates the stored object with the same primary key, or creates one, from the JSON keys that
     * name its fields. Keys the JSON lacks leave the field as it is; other keys are ignored.
     */
    @SuppressWarnings("unchecked")
    static RealmObject createOrUpdate(Class<? extends RealmObject> clazz, JSONObject json) throws JSONException, IllegalAccessException {
        Field pk = primaryKey(clazz);
        RealmObject object = null;
        if (pk != null) {
            if (!json.has(pk.getName()) || json.isNull(pk.getName())) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + pk.getName() + "'.");
            }
            Object key = value(pk, json);
            synchronized (RealmStore.class) {
                LinkedHashMap<Object, RealmObject> table = TABLES.get(clazz);
                object = table == null ? null : table.get(key);
            }
        }
        boolean created = object == null;
        if (created) object = newObject(clazz);
        for (Field f : fields(clazz)) {
            String name = f.getName();
            if (!json.has(name)) continue;
            Class<?> type = f.getType();
            if (RealmList.class.isAssignableFrom(type)) {
                RealmList<RealmObject> list = (RealmList<RealmObject>) f.get(object);
                if (list == null) {
                    list = new RealmList<>();
                    f.set(object, list);
                }
                list.clear();
                if (json.isNull(name)) continue;
                JSONArray array = json.getJSONArray(name);
                for (int i = 0; i < array.length(); i++) {
                    list.add(createOrUpdate((Class<? extends RealmObject>) elementType(f), array.getJSONObject(i)));
                }
            } else if (json.isNull(name)) {
                if (type.isPrimitive()) {
                    throw new IllegalArgumentException("Trying to set non-nullable field '" + name + "' to null.");
                }
                f.set(object, null);
            } else if (RealmObject.class.isAssignableFrom(type)) {
                f.set(object, createOrUpdate((Class<? extends RealmObject>) type, json.getJSONObject(name)));
            } else {
                f.set(object, value(f, json));
            }
        }
        if (created) add(object);
        return object;
    }

    private static Object value(Field f, JSONObject json) throws JSONException {
        String name = f.getName();
        if (f.getType() == int.class) return json.getInt(name);
        if (f.getType() == double.class) return json.getDouble(name);
        if (f.getType() == String.class) return json.getString(name);
        throw new IllegalArgumentException("Unsupported field type for '" + name + "': " + f.getType());
    }
}
