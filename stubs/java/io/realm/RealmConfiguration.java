// Stand-in for Realm Java's configuration: the in-memory store has one configuration.
package io.realm;

public class RealmConfiguration {

    public static class Builder {

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
