// Stand-in for the Realm database's RealmConfiguration: this app's build can't have the real
// library. The builder takes the calls MoeQuestApp chains and builds a configuration that holds
// nothing, since no database is ever opened.
package io.realm;

import android.content.Context;

public final class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
