/*
 * Gson target for the dashboard count reply; the data object is read into its own response class.
 */
package co.ixnotor.cloud.response.countdashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The dashboard counts for the signed-in user's dashboard type.
 */
public class CountDashboardResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Maps the JSON key "data"; it stays null when the reply has no data object.
     */
    @SerializedName("data")
    @Expose
    private DataCountDashboardResponse dataCountDashboardResponse;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataCountDashboardResponse getDataCountDashboardResponse() {
        return dataCountDashboardResponse;
    }
}
