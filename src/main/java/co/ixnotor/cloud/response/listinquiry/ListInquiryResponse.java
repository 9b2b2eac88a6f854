package co.ixnotor.cloud.response.listinquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of inquiries.
 */
public class ListInquiryResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    @SerializedName("data")
    @Expose
    private List<DataListInquiryResponse> dataListInquiryResponseList;

    public boolean isSuccess() {
        return success;
    }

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
