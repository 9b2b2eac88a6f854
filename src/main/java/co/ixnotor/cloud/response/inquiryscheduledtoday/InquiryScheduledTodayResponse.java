package co.ixnotor.cloud.response.inquiryscheduledtoday;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The inquiries scheduled for today.
 */
public class InquiryScheduledTodayResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    private List<DataInquiryScheduledTodayResponse> dataInquiryScheduledTodayResponseList;

    public boolean isSuccess() {
        return success;
    }

    public List<DataInquiryScheduledTodayResponse> getDataInquiryScheduledTodayResponseList() {
        return dataInquiryScheduledTodayResponseList;
    }
}
