// Stand-in for the Realm database's DynamicRealm: this app's build can't have the real library.
// It only names the parameter type of RealmMigration.migrate; no instance is ever made.
package io.realm;

public final class DynamicRealm {

    private DynamicRealm() {
    }
}
