package co.ixnotor.cloud.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a note or remark: success and a status word.
 */
public class GeneralNoteAndRemarkResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("status")
    @Expose
    private String status;

    public boolean isSuccess() {
        return success;
    }

    public String getStatus() {
        return status;
    }
}
