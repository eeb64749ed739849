// Stand-in for the Realm database's RealmMigration: this app's build can't have the real library.
// The app implements it for its configuration; nothing ever calls it here.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
