/*
 * Wraps the reply for today's schedule; its "data" array becomes the list, which Gson leaves null,
 * not empty, when the key is missing.
 */
package co.ixnotor.cloud.response.inquiryscheduledtoday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The inquiries scheduled for today.
 */
public class InquiryScheduledTodayResponse {
    @SerializedName("data")
    @Expose
    private List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList;

    public List<DataInquiryScheduledTodayResponse> getDataInquiryScheduledTodayResponseList() {
        return dataInquiryScheduledTodayResponseList;
    }
}
