/*
 * Wraps the nested "user" object of one assignment so Gson can map it to UserResponse; getUser
 * returns null when that key is absent.
 */
package co.ixnotor.cloud.response.inquirydetail;

import co.ixnotor.cloud.response.profile.UserResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The assigned person's user.
 */
public class AssignStaffPicDetailResponse {
    @SerializedName("user")
    @Expose
    private UserResponse user;

    public UserResponse getUser() {
        return user;
    }
}
