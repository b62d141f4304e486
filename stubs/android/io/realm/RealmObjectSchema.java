/*
 * Stand-in for Realm's RealmObjectSchema, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): a class name with its fields and the primary key. Own code.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fields.put(fieldName, fieldType);
        for (FieldAttribute a : attributes) {
            if (a == FieldAttribute.PRIMARY_KEY) {
                if (primaryKey != null) throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
                primaryKey = fieldName;
            }
        }
        return this;
    }

    public String getClassName() {
        return className;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }
}
