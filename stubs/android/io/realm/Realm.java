/*
 * Stand-in for Realm (io.realm.Realm), part of the small working replacement of the Realm members the app calls:
 * Realm's own runtime needs Android's native library, which can't run here. Own code.
 *
 * A Realm is one file of the app's files dir (RealmConfiguration: "default.realm" for getDefaultInstance) holding,
 * per model class, its objects. The objects live in memory, shared by every instance of the same file, and the
 * whole file is written (JSON) at each commit, so they are kept across app restarts. Queries return the held objects
 * themselves, so a setter called inside a transaction is stored by its commit.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {

    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Gson GSON = new Gson();

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    /** The objects of one file, by model class. */
    static final class Store {
        final File file;
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        boolean inTransaction;

        Store(File file) {
            this.file = file;
        }
    }

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration c;
        synchronized (Realm.class) {
            c = defaultConfiguration;
        }
        if (c == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return getInstance(c);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Store s = STORES.get(configuration.getPath());
        boolean loaded = s == null;
        if (loaded) {
            s = load(configuration.file());
            STORES.put(configuration.getPath(), s);
        }
        // Each call builds a new Realm over the shared store, while Realm hands back one cached
        // instance per thread and counts the opens that close undoes.
        Realm realm = new Realm(configuration, s);
        if (loaded) for (List<Object> t : s.tables.values()) for (Object o : t) ((RealmObject) o).realm = realm;
        return realm;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        closed = true;
    }

    /* ---------------------------------------------------------------- transactions */

    public void beginTransaction() {
        checkOpen();
        synchronized (store) {
            // Any other instance of the same file being in a write makes this throw, even on
            // another thread, while Realm makes another thread wait for the write lock and throws
            // only on the same thread.
            if (store.inTransaction) throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
            store.inTransaction = true;
        }
    }

    public void commitTransaction() {
        checkOpen();
        synchronized (store) {
            checkInTransaction();
            save(store);
            store.inTransaction = false;
        }
    }

    /** Drops what the open transaction changed: the objects are read again from the file. */
    public void cancelTransaction() {
        checkOpen();
        synchronized (store) {
            checkInTransaction();
            // The held objects are swapped for fresh ones read from the file, so objects fetched
            // before the cancel keep their realm but are no longer the stored ones, unlike Realm,
            // where they stay valid and show the rolled-back values.
            store.tables.clear();
            store.tables.putAll(load(store.file).tables);
            for (List<Object> t : store.tables.values()) for (Object o : t) ((RealmObject) o).realm = this;
            store.inTransaction = false;
        }
    }

    public boolean isInTransaction() {
        return store.inTransaction;
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /* ---------------------------------------------------------------- objects */

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        // The query runs over a copy of the table taken now, so later writes never show in its
        // results, unlike Realm's live, auto-updating RealmResults.
        return new RealmQuery<>(this, snapshot(clazz));
    }

    /** Stores a copy of the object and returns it; an object with the same primary key must not be there yet. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return copy(object, false);
    }

    /** Stores a copy of the object, in place of the one with the same primary key if there is one, and returns it. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean update) {
        checkOpen();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        Class<?> clazz = object.getClass();
        Field pk = primaryKey(clazz);
        if (update && pk == null) throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        E copy = (E) GSON.fromJson(GSON.toJsonTree(object), clazz);
        synchronized (store) {
            checkInTransaction();
            List<Object> table = store.tables.computeIfAbsent(clazz, k -> new ArrayList<>());
            // The copy is a plain object: its setters work outside a transaction and from any
            // thread, where Realm throws IllegalStateException for either.
            copy.realm = this;
            if (pk != null) {
                Object key = value(copy, pk);
                for (int i = 0; i < table.size(); i++) {
                    if (Objects.equals(value(table.get(i), pk), key)) {
                        // Realm throws RealmPrimaryKeyConstraintException here, not
                        // IllegalArgumentException.
                        if (!update) throw new IllegalArgumentException("Primary key value already exists: " + key + " (" + clazz.getSimpleName() + ")");
                        ((RealmObject) table.get(i)).realm = null;
                        table.set(i, copy);
                        return copy;
                    }
                }
            }
            table.add(copy);
        }
        return copy;
    }

    void remove(RealmObject object) {
        synchronized (store) {
            checkInTransaction();
            List<Object> table = store.tables.get(object.getClass());
            if (table != null) table.removeIf(o -> o == object);
            object.realm = null;
        }
    }

    private List<Object> snapshot(Class<?> clazz) {
        synchronized (store) {
            List<Object> table = store.tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private void checkInTransaction() {
        if (!store.inTransaction) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    /* ---------------------------------------------------------------- the file */

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    static Object value(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Store s) {
        JsonObject doc = new JsonObject();
        for (Map.Entry<Class<?>, List<Object>> t : s.tables.entrySet()) {
            JsonArray rows = new JsonArray();
            for (Object o : t.getValue()) rows.add(GSON.toJsonTree(o));
            doc.add(t.getKey().getName(), rows);
        }
        try {
            File parent = s.file.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(s.file.getPath() + ".tmp");
            Files.write(tmp.toPath(), GSON.toJson(doc).getBytes(StandardCharsets.UTF_8));
            if (!tmp.renameTo(s.file)) throw new IOException("can't replace " + s.file);
        } catch (IOException e) {
            throw new IllegalStateException("Realm file not written: " + s.file, e);
        }
    }

    private static Store load(File file) {
        Store s = new Store(file);
        if (!file.isFile()) return s;
        try {
            JsonObject doc = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : doc.entrySet()) {
                Class<?> clazz = Class.forName(t.getKey(), true, Realm.class.getClassLoader());
                List<Object> rows = new ArrayList<>();
                for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(GSON.fromJson(e, clazz));
                s.tables.put(clazz, rows);
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("Realm file not readable: " + file, e);
        }
        return s;
    }
}
