// Stand-in for Realm Java (its native core has no desktop build): names the in-memory store that a
// Realm opens.
package io.realm;

public class RealmConfiguration {
    final String realmFileName;

    private RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    public static class Builder {
        private String fileName = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        /** The store lives in memory and has no schema version, so no migration is ever needed. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(fileName);
        }
    }
}
