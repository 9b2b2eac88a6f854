/*
 * Stores the start-of-work status of each inquiry locally in Realm, through the instance passed
 * in. Writes replace any earlier record for the same "inquiryId".
 */
package co.ixnotor.realm.startwork;

import io.realm.Realm;

import java.util.List;

/**
 * Reads and writes the local start-of-work records, one per inquiry.
 */
public class StartHelperRealm {

    private final Realm realm;

    public StartHelperRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Gives back the Realm query results matching this id. InquiryDetailActivityTest counts them
     * after a start of work.
     */
    public List<StartInquiryRealm> getStartInquiryById(String inquiryId) {
        return realm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
    }

    /**
     * Runs delete-then-copy as one transaction. A repeat call for an id leaves a single record
     * with the newest status instead of adding another.
     */
    public void updateStartInquiry(String inquiryId, String status) {
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().deleteAllFromRealm();
            StartInquiryRealm startInquiryRealm = new StartInquiryRealm();
            startInquiryRealm.setInquiryId(inquiryId);
            startInquiryRealm.setStatus(status);
            transactionRealm.copyToRealm(startInquiryRealm);
        });
    }

    /**
     * Deletes all records for the id. An unknown id changes nothing.
     */
    public void deleteStartInquiryByIdAndInquiryId(String inquiryId) {
        realm.executeTransaction(transactionRealm ->
                transactionRealm.where(StartInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().deleteAllFromRealm());
    }
}
