/*
 * Stand-in for Realm's RealmSchema, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm). The replacement keeps objects by their Java class, so a schema only records what a
 * migration declares. Own code.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema s = new RealmObjectSchema(className);
        classes.put(className, s);
        return s;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
