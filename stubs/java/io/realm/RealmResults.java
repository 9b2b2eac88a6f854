// Stand-in for Realm Java's query results: a list that can delete its objects from the store.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final List<RealmObject> store;

    RealmResults(List<RealmObject> store) {
        this.store = store;
    }

    public boolean deleteAllFromRealm() {
        boolean changed = store.removeAll(this);
        clear();
        return changed;
    }
}
