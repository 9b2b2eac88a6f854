package co.ixnotor.realm.attachment;

import io.realm.Realm;

/**
 * The local attachment store of the inquiry lists, on the shared Realm instance.
 */
public class AttachmentHelperRealm {

    private final Realm realm;

    public AttachmentHelperRealm(Realm realm) {
        this.realm = realm;
    }
}
