/*
 * Wraps the top-level inquiry detail reply: a success flag, a server message, and the "data"
 * object mapped to DataInquiryDetailResponse.
 */
package co.ixnotor.cloud.response.inquirydetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to an inquiry detail request.
 */
public class InquiryDetailResponse {
    /**
     * Gson leaves this false when the key is missing, so an absent flag reads as failure.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataInquiryDetailResponse dataInquiryDetailResponse;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataInquiryDetailResponse getDataInquiryDetailResponse() {
        return dataInquiryDetailResponse;
    }
}
