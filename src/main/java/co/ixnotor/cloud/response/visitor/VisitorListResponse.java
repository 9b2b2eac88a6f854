/*
 * Holds one page of visitors: the rows plus the current and last page numbers.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of visitors.
 */
public class VisitorListResponse {
    /**
     * Both page numbers stay 0 when their keys are missing.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    /**
     * The nested "data" array; null rather than empty when absent.
     */
    @SerializedName("data")
    @Expose
    private List<DataVisitorListResponse> dataVisitorListResponseList;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<DataVisitorListResponse> getDataVisitorListResponseList() {
        return dataVisitorListResponseList;
    }
}
