/*
 * Stand-in for Realm's @PrimaryKey (io.realm.annotations), part of the small working replacement of the Realm
 * members the app calls (Realm's own runtime needs Android's native library). Own code.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The field whose value names an object: copyToRealmOrUpdate replaces the object with the same value. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
