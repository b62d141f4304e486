/*
 * Stand-in for Realm's RealmConfiguration, part of the small working replacement of the Realm members the app calls
 * (stubs/android/io/realm): the file (in the app's files dir, named by name(), "default.realm" unless set). The
 * store keeps whole objects with no schema, so the schema version and the migration are checked, not kept. Own code.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final File file;

    private RealmConfiguration(Builder b) {
        this.file = new File(b.directory, b.name);
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    File file() {
        return file;
    }

    public static class Builder {
        private final File directory;
        private String name = DEFAULT_REALM_NAME;

        /** The files dir of the context given to Realm.init. */
        public Builder() {
            if (Realm.applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            this.directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) throw new IllegalArgumentException("A non-null migration must be provided");
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
