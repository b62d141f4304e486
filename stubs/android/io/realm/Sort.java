/*
 * Stand-in for Realm's Sort, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm). Own code.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
