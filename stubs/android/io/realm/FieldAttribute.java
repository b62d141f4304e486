/*
 * Stand-in for Realm's FieldAttribute, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm). Own code.
 */
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
