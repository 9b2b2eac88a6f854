/*
 * Holds one page of an inquiry list: its rows plus the current and last page numbers taken from
 * the reply.
 */
package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of inquiries.
 */
public class ListInquiryResponse {
    /**
     * Both page numbers stay 0 when their keys are absent from the JSON.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    /**
     * Null rather than an empty list if "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private List<DataListInquiryResponse> dataListInquiryResponseList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<DataListInquiryResponse> getDataListInquiryResponseList() {
        return dataListInquiryResponseList;
    }
}
