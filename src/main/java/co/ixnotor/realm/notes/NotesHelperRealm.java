package co.ixnotor.realm.notes;

import io.realm.Realm;

/**
 * The local notes store of the inquiry lists, on the shared Realm instance.
 */
public class NotesHelperRealm {

    private final Realm realm;

    public NotesHelperRealm(Realm realm) {
        this.realm = realm;
    }
}
