/*
 * Wraps a single-visitor reply: a success flag that stays false when missing, a server message,
 * and one visitor under "data" that reuses the list row type.
 */
package co.ixnotor.cloud.response.visitor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a visitor detail request.
 */
public class VisitorDetailResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataVisitorListResponse dataVisitorListResponse;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataVisitorListResponse getDataVisitorListResponse() {
        return dataVisitorListResponse;
    }
}
