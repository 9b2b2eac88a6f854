/*
 * Wraps the profile reply: a success flag, a server message, and the "data" object mapped to
 * DataProfileResponse.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile.
 */
public class ProfileResponse {
    /**
     * Stays false when the key is absent, so a reply without it reads as failure.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private DataProfileResponse dataProfileResponse;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataProfileResponse getDataProfileResponse() {
        return dataProfileResponse;
    }
}
