// Stand-in for Realm Java (its native library is built for Android devices only): an in-memory
// object store with only the calls this app makes.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static Context applicationContext;

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * The configuration is ignored and every instance shares one in-memory store, unlike Realm,
     * which opens the on-disk file the configuration names.
     */
    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getInstance.");
        }
        return new Realm();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (STORE) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        objects(object.getClass()).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(objects(type), type);
    }

    private List<RealmObject> objects(Class<?> type) {
        return STORE.computeIfAbsent(type, key -> new ArrayList<>());
    }
}
