package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a visitor list request.
 */
public class GeneralVisitorResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("data")
    @Expose
    private VisitorListResponse visitorListResponse;

    public boolean isSuccess() {
        return success;
    }

    public VisitorListResponse getVisitorListResponse() {
        return visitorListResponse;
    }
}
