/*
 * Holds the dashboard's inquiry counts, which Gson fills from a JSON response by reflection using
 * the SerializedName keys, since the class has no setters or constructor.
 */
package co.ixnotor.cloud.response.countdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataCountDashboardResponse {

    /**
     * Each count is kept as the raw JSON string, so callers must parse it themselves, and a key
     * missing from the JSON leaves its field null. Expose only matters when Gson is set to skip
     * fields without it.
     */
    @SerializedName("inquiry_awaiting_process")
    @Expose
    private String inquiryAwaitingProcess;
    @SerializedName("inquiry_awaiting_schedule")
    @Expose
    private String inquiryAwaitingSchedule;
    @SerializedName("inquiry_billing_pending")
    @Expose
    private String inquiryBillingPending;
    @SerializedName("inquiry_awaiting_approval")
    @Expose
    private String inquiryAwaitingApproval;
    @SerializedName("inquiry_overdue")
    @Expose
    private String inquiryOverdue;
    /**
     * Filled from the key inquiry_not_processed_yet, whose wording differs from the field and
     * getter names.
     */
    @SerializedName("inquiry_not_processed_yet")
    @Expose
    private String inquiryNotProcessYet;
    @SerializedName("inquiry_past_its_schedule")
    @Expose
    private String inquiryPastItsSchedule;
    @SerializedName("inquiry_not_started_yet")
    @Expose
    private String inquiryNotStartedYet;

    public String getInquiryAwaitingProcess() {
        return inquiryAwaitingProcess;
    }

    public String getInquiryAwaitingSchedule() {
        return inquiryAwaitingSchedule;
    }

    public String getInquiryBillingPending() {
        return inquiryBillingPending;
    }

    public String getInquiryAwaitingApproval() {
        return inquiryAwaitingApproval;
    }

    public String getInquiryOverdue() {
        return inquiryOverdue;
    }

    /**
     * Returns the inquiry_not_processed_yet value, or null when that key was absent.
     */
    public String getInquiryNotProcessYet() {
        return inquiryNotProcessYet;
    }

    public String getInquiryPastItsSchedule() {
        return inquiryPastItsSchedule;
    }

    public String getInquiryNotStartedYet() {
        return inquiryNotStartedYet;
    }
}
