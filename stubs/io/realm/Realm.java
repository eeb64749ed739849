// Stand-in for the Realm database's Realm class: this app's build can't have the real library.
// It only keeps the default configuration the app sets at start-up; no database is opened.
package io.realm;

public final class Realm {

    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
