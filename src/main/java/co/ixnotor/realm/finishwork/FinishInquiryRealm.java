package co.ixnotor.realm.finishwork;

import io.realm.RealmObject;

/**
 * A local record that the signed-in staff member's finish of work on an inquiry was accepted.
 */
public class FinishInquiryRealm extends RealmObject {

    private String inquiryId;
    private String status;

    public void setInquiryId(String inquiryId) {
        this.inquiryId = inquiryId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
