// Stand-in for Realm Java's base class of stored objects.
package io.realm;

public abstract class RealmObject {
}
