/*
 * Wraps the visitor list reply, whose "data" object is itself the paged VisitorListResponse with
 * its own "data" array.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a visitor list request.
 */
public class GeneralVisitorResponse {
    @SerializedName("data")
    @Expose
    private VisitorListResponse visitorListResponse;

    public VisitorListResponse getVisitorListResponse() {
        return visitorListResponse;
    }
}
