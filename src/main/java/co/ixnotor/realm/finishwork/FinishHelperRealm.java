/*
 * Keeps a local per-inquiry finish-of-work status in Realm on the instance passed in. It replaces
 * the record, reads it back and removes it, keyed by the "inquiryId" field.
 */
package co.ixnotor.realm.finishwork;

import io.realm.Realm;

import java.util.List;

/**
 * Reads and writes the local finish-of-work records, one per inquiry.
 */
public class FinishHelperRealm {

    private final Realm realm;

    public FinishHelperRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns the Realm query results for every record with this id, which are empty when none was
     * saved.
     */
    public List<FinishInquiryRealm> getFinishInquiryById(String inquiryId) {
        return realm.where(FinishInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll();
    }

    /**
     * Deletes and then inserts in one transaction, so at most one record per id remains. Two calls
     * for "1011" still leave one record, holding the second status.
     */
    public void updateFinishInquiry(String inquiryId, String status) {
        realm.executeTransaction(transactionRealm -> {
            transactionRealm.where(FinishInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().deleteAllFromRealm();
            FinishInquiryRealm finishInquiryRealm = new FinishInquiryRealm();
            finishInquiryRealm.setInquiryId(inquiryId);
            finishInquiryRealm.setStatus(status);
            transactionRealm.copyToRealm(finishInquiryRealm);
        });
    }

    /**
     * Removes every record for this id in a transaction. Nothing is deleted if none match.
     */
    public void deleteFinishInquiryByIdAndInquiryId(String inquiryId) {
        realm.executeTransaction(transactionRealm ->
                transactionRealm.where(FinishInquiryRealm.class).equalTo("inquiryId", inquiryId).findAll().deleteAllFromRealm());
    }
}
